// Stand-in for the platform's WorkflowContext: the persistent workflow context, mapped to WORKFLOW_CONTEXTS, with the attributes the mappings name; a workflow's unit of work and data context.
package com.evvalio.pma.multiissuer;

import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowContext
{
    private BigDecimal primaryKey;
    private BigDecimal stubOID;
    private BigDecimal dataContextOID;
    private Workflow workflow;

    /** The unit of work of the workflow running in this thread. */
    public UnitOfWork getUnitOfWork()
    {
        return WorkflowServices.getUnitOfWork();
    }

    /** Sets the data context the workflow works in (null for none). */
    public void setDataContext(DataContext dataContext)
    {
        dataContextOID = dataContext == null ? null : dataContext.getPrimaryKey();
    }

    /** Names the workflow stub that runs in this context. */
    public void setStubOID(BigDecimal stubOID)
    {
        this.stubOID = stubOID;
    }

    /**
     * A new context for a workflow started from this one (a consignment's request): the same data
     * context, no stub yet.
     */
    public WorkflowContext copyContext()
    {
        WorkflowContext copy = new WorkflowContext();
        copy.dataContextOID = dataContextOID;
        return copy;
    }

    /** The key of the workflow stub that runs in this context, or null. */
    public BigDecimal getStubOID()
    {
        return stubOID;
    }

    /** The data context the workflow works in, or null when none is set. */
    public DataContext getDataContext()
    {
        if (dataContextOID == null)
        {
            return null;
        }
        return (DataContext)getUnitOfWork().readObject(DataContext.class, new ExpressionBuilder().get("primaryKey").equal(dataContextOID));
    }

    /** The scope of the data context's products, or null when no data context is set. */
    public Scope getProductLocationScope()
    {
        DataContext dataContext = getDataContext();
        return dataContext == null ? null : dataContext.getProductScope();
    }
}
