// Stand-in for the platform's workflow services: the unit of work the running workflow works in, and the messages it sends once that unit of work has committed.
package com.evvalio.standardinfrastructure.distributedworkflow;

import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.request.DeliveryEventHandler;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.SessionEvent;
import org.eclipse.persistence.sessions.SessionEventAdapter;
import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowServices
{
    private static final Logger logger = Logger.getLogger(WorkflowServices.class);

    /**
     * The unit of work of the workflow running in this thread: the thread's transactional one.
     */
    public static UnitOfWork getUnitOfWork()
    {
        return SessionManagerTx.getUnitOfWork();
    }

    /**
     * Starts the stub's workflow on the engine (WorkflowRunner): once the thread's open unit of
     * work (the caller's container transaction) commits, or at once when there is none open. A
     * unit of work that is rolled back or released starts nothing.
     * @param stub the stub WorkflowEngineBean.createWorkflowStub made
     */
    public static void processWorkflow(WorkflowStub stub)
    {
        final BigDecimal oid = stub.getPrimaryKey();
        final UnitOfWork open = SessionManagerTx.currentUnitOfWork();
        if (open == null)
        {
            WorkflowRunner.submit(oid);
            return;
        }
        open.getEventManager().addListener(new SessionEventAdapter()
        {
            public void postCommitUnitOfWork(SessionEvent event)
            {
                open.getEventManager().removeListener(this);
                WorkflowRunner.submit(oid);
            }
        });
    }

    /**
     * Sends the message through the sender once the running workflow's unit of work has committed;
     * nothing is sent when it is rolled back or released. The message is held in memory only until
     * then (not stored).
     * @param sender the bean that sends the message
     * @param senderName the name the sender is bound under
     * @param stub the stub of the workflow that sends the message
     * @param text the message body
     * @param jmsType the JMS type
     * @param priority the JMS priority
     * @param correlationID the JMS correlation id
     */
    public static void addPersistentPostCommitMessage(final DefaultMessageSend sender, final String senderName, WorkflowStub stub,
        final String text, final String jmsType, final int priority, final String correlationID)
    {
        final UnitOfWork uow = getUnitOfWork();
        uow.getEventManager().addListener(new SessionEventAdapter()
        {
            public void postCommitUnitOfWork(SessionEvent event)
            {
                uow.getEventManager().removeListener(this);
                try
                {
                    sender.sendMessage(text, jmsType, priority, correlationID);
                }
                catch (Exception e)
                {
                    logger.error("Post-commit message " + jmsType + " through " + senderName + " not sent", e);
                }
            }
        });
    }

    /** Cancels the workflow of the stub, if the stub exists, in the transaction's unit of work. */
    public static void cancelStub(BigDecimal stubOID)
    {
        if (stubOID == null)
        {
            return;
        }
        WorkflowStub stub = WorkflowFinder.findWorkflow(getUnitOfWork(), stubOID);
        if (stub != null)
        {
            stub.cancel();
            logger.debug("Workflow stub " + stubOID + " cancelled");
        }
    }

    /**
     * Delivers an event to the waiting workflow of the stub, in the thread's unit of work: a card
     * request waiting on the delivery system takes events 101 and 115 (DeliveryEventHandler).
     * @param stubOID the key of the waiting workflow's stub
     * @param eventId the event
     * @param data the event's data
     * @throws WorkflowStubNotFoundException when no stub of the key waits (none, or complete)
     * @throws WorkflowException when the workflow fails to take the event
     */
    public static void sendWorkflowEvent(BigDecimal stubOID, int eventId, Object data)
        throws WorkflowStubNotFoundException, WorkflowException
    {
        WorkflowStub stub = stubOID == null ? null : WorkflowFinder.findWorkflow(getUnitOfWork(), stubOID);
        if (stub == null || stub.isComplete())
        {
            throw new WorkflowStubNotFoundException("No workflow waits under stub " + stubOID);
        }
        DistributedWorkflow workflow = stub.getWorkflow();
        if (!(workflow instanceof CardRequest))
        {
            throw new WorkflowException("The workflow of stub " + stubOID + " takes no event " + eventId);
        }
        DeliveryEventHandler.handle(stub, (CardRequest)workflow, eventId, data);
    }
}
