// Stand-in for the platform's workflow services: the unit of work the running workflow works in.
package com.evvalio.standardinfrastructure.distributedworkflow;

import com.evvalio.standardinfrastructure.database.SessionManagerTx;

import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowServices
{
    /**
     * The unit of work of the workflow running in this thread: the thread's transactional one.
     */
    public static UnitOfWork getUnitOfWork()
    {
        return SessionManagerTx.getUnitOfWork();
    }
}
