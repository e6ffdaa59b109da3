// Stand-in for the platform's ConsignmentStateMachine: the persistent consignment state machine, mapped to CONSIGNMENTS, with the attributes the mappings name and what all consignments share.
package com.evvalio.pma.consignment.statemachine;

import com.evvalio.pma.consignment.Consignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public abstract class ConsignmentStateMachine implements Consignment
{
    private Integer completed;
    private Boolean creationComplete;
    private Integer noOfServers;
    private BigDecimal primaryKey;
    private Boolean processingComplete;
    private Integer serverId;
    private Integer stateNumber;
    private Boolean terminalError;
    private Boolean validationComplete;
    private ValueHolderInterface area = new ValueHolder();
    private WorkflowContext workflowContext;

    /** Sets the context the consignment's workflow runs in. */
    protected void setWorkflowContext(WorkflowContext workflowContext)
    {
        this.workflowContext = workflowContext;
    }

    /** Sets which of the servers sharing consignments runs this one, and how many share them. */
    protected void setServer(int serverId, int noOfServers)
    {
        this.serverId = Integer.valueOf(serverId);
        this.noOfServers = Integer.valueOf(noOfServers);
    }

    /** Sets the area the consignment belongs to. */
    public void setArea(Area area)
    {
        this.area.setValue(area);
    }

    /** Marks the consignment as stopped on an error that ends it. */
    public void setTerminalError(boolean terminalError)
    {
        this.terminalError = Boolean.valueOf(terminalError);
    }

    /** Records the stages the consignment's workflow has passed (validation, creation, processing). */
    public void setStages(boolean validationComplete, boolean creationComplete, boolean processingComplete)
    {
        this.validationComplete = Boolean.valueOf(validationComplete);
        this.creationComplete = Boolean.valueOf(creationComplete);
        this.processingComplete = Boolean.valueOf(processingComplete);
        this.completed = Integer.valueOf(processingComplete ? 1 : 0);
    }

    /** The consignment's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The area the consignment belongs to. */
    public Area getArea()
    {
        return (Area)area.getValue();
    }

    /** The context the consignment's workflow runs in. */
    public WorkflowContext getWorkflowContext()
    {
        return workflowContext;
    }

    /** Whether the consignment stopped on an error that ends it. */
    public boolean hasTerminalError()
    {
        return Boolean.TRUE.equals(terminalError);
    }

    /**
     * The correlation id of the workflow stub that runs the consignment (the one its workflow
     * context names), or null when there is none.
     */
    public String getCorrelationID()
    {
        if (workflowContext == null || workflowContext.getStubOID() == null)
        {
            return null;
        }
        WorkflowStub stub = WorkflowFinder.findWorkflow(workflowContext.getUnitOfWork(), workflowContext.getStubOID());
        return stub == null ? null : stub.getCorrelationID();
    }

    /** Whether the consignment has completed: its completed column is set and not 0. */
    public boolean isComplete()
    {
        return completed != null && completed.intValue() != 0;
    }

    /** Whether all its requests are created and the consignment waits for them to end. */
    public boolean isWaiting()
    {
        return !isComplete() && Boolean.TRUE.equals(creationComplete);
    }

    /** The server that owns the consignment's workflow. */
    public Integer getOwnerId()
    {
        return serverId;
    }

    /** The int value of a counter column, 0 when it is null. */
    protected static int count(Integer value)
    {
        return value == null ? 0 : value.intValue();
    }
}
