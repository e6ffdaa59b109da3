// Stand-in for the application server's transaction manager: a container transaction is the thread's unit of work of the session manager, committed or abandoned by the outermost call.
package com.evvalio.host;

import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;

/**
 * A message-driven bean's transaction and the session bean calls made inside it share one unit
 * of work: only the outermost begin and commit or rollback act on it.
 */
public class UnitOfWorkTransaction implements ContainerTransaction
{
    private final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

    /** {@inheritDoc} */
    public void begin()
    {
        depth.get()[0]++;
    }

    /** Commits the thread's unit of work when the outermost call ends. */
    public void commit()
    {
        if (--depth.get()[0] == 0)
        {
            try
            {
                SessionManagerTx.getUnitOfWork().commit();
            }
            finally
            {
                SessionManagerTx.abandonUnitOfWork();
            }
        }
    }

    /** Drops the thread's unit of work when the outermost call ends; an inner call leaves it to its caller. */
    public void rollback()
    {
        if (--depth.get()[0] == 0)
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }
}
