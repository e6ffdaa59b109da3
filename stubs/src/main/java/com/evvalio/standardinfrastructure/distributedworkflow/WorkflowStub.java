// Stand-in for the platform's WorkflowStub: the persistent workflow stub, mapped to WORKFLOW_STUBS, with the attributes the mappings name; the stub of the workflow running in the thread.
package com.evvalio.standardinfrastructure.distributedworkflow;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class WorkflowStub implements WorkflowData
{
    private static final ThreadLocal<WorkflowStub> running = new ThreadLocal<WorkflowStub>();

    private Integer complete;
    private Boolean forked;
    private Integer forkedChildrenCount;
    private Boolean fullyForked;
    private Integer joinedChildrenCount;
    private BigDecimal lastAppliedMessageID;
    private Timestamp lastTransactionTimestamp;
    private Boolean listening;
    private String tokenID;
    private Integer nodeType;
    private Boolean parked;
    private BigDecimal primaryKey;
    private Integer priority;
    private String serviceName;
    private Boolean suspended;
    private Integer timeOutInMinutes;
    private Boolean timingOut;
    private ValueHolderInterface parent = new ValueHolder();
    private String correlationID;
    private ValueHolderInterface workflow = new ValueHolder();

    public WorkflowStub()
    {
    }

    /**
     * The stub of the workflow given, not yet complete.
     * @param workflow the workflow (a consignment or a request) the stub runs
     * @param priority the workflow's priority
     * @param correlationID the correlation id of the message that started the workflow
     */
    WorkflowStub(DistributedWorkflow workflow, int priority, String correlationID)
    {
        this.workflow.setValue(workflow);
        this.priority = Integer.valueOf(priority);
        this.correlationID = correlationID;
        this.complete = Integer.valueOf(0);
        this.serviceName = System.getProperty("ServiceName");
    }

    /** The workflow the stub runs. */
    public DistributedWorkflow getWorkflow()
    {
        return (DistributedWorkflow)workflow.getValue();
    }

    /** Marks the stub's workflow as complete: it listens no more. */
    public void setComplete()
    {
        complete = Integer.valueOf(1);
        listening = Boolean.FALSE;
        lastTransactionTimestamp = new Timestamp(System.currentTimeMillis());
    }

    /**
     * Makes the stub's workflow wait for events (WorkflowServices.sendWorkflowEvent): the engine
     * leaves it incomplete when its run ends.
     */
    public void listen()
    {
        listening = Boolean.TRUE;
    }

    /** Whether the stub's workflow waits for events. */
    public boolean isListening()
    {
        return Boolean.TRUE.equals(listening);
    }

    /** The stub of the workflow running in this thread, or null when none runs. */
    public static WorkflowData getInstance()
    {
        return running.get();
    }

    /**
     * Makes the stub the one whose workflow runs in this thread (null when its run ends); the
     * workflow engine calls this around each run.
     */
    public static void setInstance(WorkflowStub stub)
    {
        if (stub == null)
        {
            running.remove();
        }
        else
        {
            running.set(stub);
        }
    }

    /** The stub's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** Whether the stub's workflow has completed. */
    public boolean isComplete()
    {
        return complete != null && complete.intValue() != 0;
    }

    /** {@inheritDoc} */
    public String getCorrelationID()
    {
        return correlationID;
    }

    /** Ends the stub's workflow: it completes and listens no more. */
    public void cancel()
    {
        complete = Integer.valueOf(1);
        listening = Boolean.FALSE;
    }
}
