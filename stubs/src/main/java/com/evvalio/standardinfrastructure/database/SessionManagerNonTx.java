// Stand-in for the platform's non-transactional session manager: a thread's own unit of work of the "sessionManager_pma" session, which the caller commits and then releases.
package com.evvalio.standardinfrastructure.database;

import com.evvalio.standardinfrastructure.appconfig.AppConfig;

import org.eclipse.persistence.sessions.UnitOfWork;

public class SessionManagerNonTx
{
    private static final ThreadLocal<UnitOfWork> current = new ThreadLocal<UnitOfWork>();

    /**
     * The thread's unit of work, acquired on first use and kept until release (or until it is
     * committed).
     */
    public static UnitOfWork getUnitOfWork()
    {
        UnitOfWork uow = current.get();
        if (uow == null || !uow.isActive())
        {
            uow = ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getUnitOfWork();
            current.set(uow);
        }
        return uow;
    }

    /**
     * Releases the thread's unit of work; changes not committed before are dropped.
     */
    public static void release()
    {
        UnitOfWork uow = current.get();
        current.remove();
        if (uow != null && uow.isActive())
        {
            uow.release();
        }
    }
}
