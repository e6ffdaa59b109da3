// Stand-in for the application server's transaction manager: a container transaction is the thread's unit of work of the session manager, committed or abandoned by the outermost call.
package com.evvalio.host;

import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

/**
 * A message-driven bean's transaction and the session bean calls made inside it share one unit
 * of work: only the outermost begin and commit or rollback act on it. The afterCompletion of a
 * session bean called inside is run when the outermost call ends, with its outcome.
 */
public class UnitOfWorkTransaction implements ContainerTransaction
{
    private static final Logger logger = Logger.getLogger(UnitOfWorkTransaction.class);

    private final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);
    private final ThreadLocal<List<Completion>> completions = ThreadLocal.withInitial(ArrayList::new);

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
            boolean committed = false;
            try
            {
                SessionManagerTx.commitUnitOfWork();
                committed = true;
            }
            finally
            {
                SessionManagerTx.abandonUnitOfWork();
                complete(committed);
            }
        }
    }

    /** Drops the thread's unit of work when the outermost call ends; an inner call leaves it to its caller. */
    public void rollback()
    {
        if (--depth.get()[0] == 0)
        {
            SessionManagerTx.abandonUnitOfWork();
            complete(false);
        }
    }

    /**
     * Runs the afterCompletion at once when the call was the outermost one, else keeps it until
     * the outermost call ends; it then gets true only if both the call and the outermost one
     * committed.
     */
    public void afterCompletion(boolean committed, Consumer<Boolean> afterCompletion)
    {
        if (depth.get()[0] <= 0)
        {
            afterCompletion.accept(Boolean.valueOf(committed));
        }
        else
        {
            completions.get().add(new Completion(committed, afterCompletion));
        }
    }

    private void complete(boolean committed)
    {
        List<Completion> pending = new ArrayList<Completion>(completions.get());
        completions.get().clear();
        for (Completion completion : pending)
        {
            try
            {
                completion.afterCompletion.accept(Boolean.valueOf(committed && completion.committed));
            }
            catch (RuntimeException e)
            {
                // The transaction has ended: a failure here cannot undo it.
                logger.error("afterCompletion failed after the transaction ended", e);
            }
        }
    }

    /** An afterCompletion waiting for the outermost call, with its own call's outcome. */
    private static class Completion
    {
        final boolean committed;
        final Consumer<Boolean> afterCompletion;

        Completion(boolean committed, Consumer<Boolean> afterCompletion)
        {
            this.committed = committed;
            this.afterCompletion = afterCompletion;
        }
    }
}
