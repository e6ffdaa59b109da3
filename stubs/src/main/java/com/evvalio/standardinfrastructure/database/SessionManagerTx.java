// Stand-in for the platform's transactional session manager: each thread works in one unit of work of the "sessionManager_pma" session until it is committed or abandoned.
package com.evvalio.standardinfrastructure.database;

import com.evvalio.standardinfrastructure.appconfig.AppConfig;

import org.eclipse.persistence.sessions.UnitOfWork;

public class SessionManagerTx
{
    private static final ThreadLocal<UnitOfWork> current = new ThreadLocal<UnitOfWork>();

    /**
     * The thread's unit of work. The same one is returned until it has been committed or released;
     * then the next call acquires a new one.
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
     * The thread's unit of work when it has one that is still open, else null (none is acquired).
     */
    public static UnitOfWork currentUnitOfWork()
    {
        UnitOfWork uow = current.get();
        return uow != null && uow.isActive() ? uow : null;
    }

    /**
     * Commits the thread's unit of work, having first let go of it, so that what runs once it has
     * committed (post-commit listeners) works in a new one.
     */
    public static void commitUnitOfWork()
    {
        UnitOfWork uow = current.get();
        current.remove();
        if (uow != null && uow.isActive())
        {
            uow.commit();
        }
    }

    /**
     * Drops the thread's unit of work without committing it, so none of its changes are written.
     */
    public static void abandonUnitOfWork()
    {
        UnitOfWork uow = current.get();
        current.remove();
        if (uow != null && uow.isActive())
        {
            uow.release();
        }
    }
}
