// Stand-in for the platform's workflow engine run loop: runs each started workflow stub, one at a time, on the engine's own thread, in a unit of work of its own, with the handler registered for the stub's kind of workflow.
package com.evvalio.standardinfrastructure.distributedworkflow;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentWorkflow;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentWorkflow;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentWorkflow;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequestWorkflow;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * The engine: WorkflowServices.processWorkflow submits a stub's key; the engine thread reads the
 * stub in a new unit of work of the thread (SessionManagerTx), makes it the running stub
 * (WorkflowStub.getInstance), runs the handler registered for the class of the stub's workflow
 * (or a superclass), marks the stub complete (unless the run left it listening for events) and
 * commits, all inside one container transaction
 * (the session beans the run calls join it; what is sent after commit is sent then). When the
 * handler throws, the unit of work is released and nothing of the run is kept. Handlers are registered below, one per kind of
 * workflow (register adds more).
 */
public class WorkflowRunner
{
    private static final Logger logger = Logger.getLogger(WorkflowRunner.class);

    /** Runs one kind of workflow. */
    public interface Handler
    {
        /**
         * Runs the workflow of the stub, in the thread's unit of work (committed afterwards by the
         * engine).
         * @param stub the running stub (as read in the unit of work)
         * @param workflow the stub's workflow (as read in the unit of work)
         */
        void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception;
    }

    private static final Map<Class<?>, Handler> handlers = new ConcurrentHashMap<Class<?>, Handler>();
    private static final AtomicInteger pending = new AtomicInteger();
    private static final ExecutorService engine = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "workflow-engine");
        thread.setDaemon(true);
        return thread;
    });

    static
    {
        register(IssuerConsignment.class, new IssuerConsignmentWorkflow());
        register(AccountDeletionConsignment.class, new AccountDeletionConsignmentWorkflow());
        register(UploadConsignment.class, new UploadConsignmentWorkflow());
        register(UpdateCardRequest.class, new UpdateCardRequestWorkflow());
    }

    private WorkflowRunner()
    {
    }

    /** Registers the handler of the workflows of the class (and its subclasses). */
    public static void register(Class<?> workflowClass, Handler handler)
    {
        handlers.put(workflowClass, handler);
    }

    /** Queues the run of the stub of that key on the engine thread. */
    public static void submit(final BigDecimal stubOID)
    {
        pending.incrementAndGet();
        engine.execute(() -> {
            try
            {
                run(stubOID);
            }
            finally
            {
                synchronized (pending)
                {
                    pending.decrementAndGet();
                    pending.notifyAll();
                }
            }
        });
    }

    /**
     * Waits until no submitted workflow is left to run, at most the time given.
     * @return whether the engine is idle
     */
    public static boolean awaitIdle(long timeoutMillis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (pending)
        {
            while (pending.get() > 0)
            {
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                {
                    return false;
                }
                pending.wait(left);
            }
        }
        return true;
    }

    private static void run(BigDecimal stubOID)
    {
        // The run is one container transaction: the session beans it calls (message senders)
        // join it instead of committing the run's unit of work themselves.
        ContainerTransaction transaction = EJBHomeFactory.getFactory().getContainerTransaction();
        try
        {
            transaction.begin();
            UnitOfWork uow = SessionManagerTx.getUnitOfWork();
            WorkflowStub stub = WorkflowFinder.findWorkflow(uow, stubOID);
            if (stub == null)
            {
                logger.error("No workflow stub " + stubOID + " to run");
                return;
            }
            DistributedWorkflow workflow = stub.getWorkflow();
            Handler handler = handlerOf(workflow == null ? null : workflow.getClass());
            if (handler == null)
            {
                logger.error("No handler for the workflow of stub " + stubOID + ": " + workflow);
                return;
            }
            WorkflowStub.setInstance(stub);
            logger.info("Running workflow stub " + stubOID + " : " + workflow.getClass().getSimpleName());
            handler.run(stub, workflow);
            if (!stub.isListening())
            {
                stub.setComplete();
            }
            SessionManagerTx.commitUnitOfWork();
            logger.info("Workflow stub " + stubOID + (stub.isListening() ? " waits for events" : " completed"));
        }
        catch (Throwable t)
        {
            logger.error("Workflow stub " + stubOID + " failed; its run is rolled back", t);
        }
        finally
        {
            WorkflowStub.setInstance(null);
            // Ends the container transaction; the run's unit of work was committed above, or is
            // dropped here.
            transaction.rollback();
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    private static Handler handlerOf(Class<?> workflowClass)
    {
        for (Class<?> c = workflowClass; c != null; c = c.getSuperclass())
        {
            Handler handler = handlers.get(c);
            if (handler != null)
            {
                return handler;
            }
        }
        return null;
    }
}
