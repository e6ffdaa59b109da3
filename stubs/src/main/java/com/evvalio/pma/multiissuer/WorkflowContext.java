// Stand-in for the platform's WorkflowContext: the persistent workflow context, mapped to WORKFLOW_CONTEXTS, with the attributes the mappings name; a workflow's unit of work and data context.
package com.evvalio.pma.multiissuer;

import com.evvalio.stdsds.ejb.common.User;
import com.evvalio.stdsds.ejb.common.Role;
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
    /** The data context given at construction (not mapped: the mapping keeps its key). */
    private transient DataContext dataContext;

    /** An empty context, as read from the database. */
    public WorkflowContext()
    {
    }

    /** The context of work in the data context. */
    public WorkflowContext(DataContext dataContext)
    {
        this.dataContext = dataContext;
        this.dataContextOID = dataContext == null ? null : dataContext.getPrimaryKey();
    }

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

    /** The workflow (consignment or request) that runs in this context, or null. */
    public Workflow getWorkflow()
    {
        return workflow;
    }

    /** Names the workflow (consignment or request) that runs in this context. */
    public void setWorkflow(Workflow workflow)
    {
        this.workflow = workflow;
    }

    /**
     * Asks the database to check the unit of work's constraints at commit rather than per
     * statement. The unit of work here writes its objects in dependency order at commit, so
     * there is nothing to defer.
     */
    public void setConstraintsDeferred(UnitOfWork uow)
    {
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
        if (dataContext != null)
        {
            return dataContext;
        }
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

    /** The scope the data context's cards and requests are kept in, or null when no data context is set. */
    public Scope getCardAndRequestLocationScope()
    {
        DataContext dataContext = getDataContext();
        if (dataContext == null || dataContext.getCardAndRequestArea() == null)
        {
            return null;
        }
        return dataContext.getCardAndRequestArea().getScope();
    }

    /**
     * The user the work is done for at the delivery system: the data context, by name, with a
     * role in the data context's scope.
     */
    public User getUser()
    {
        DataContext dataContext = getDataContext();
        User user = new User();
        Role role = new Role();
        role.scope = dataContext == null || dataContext.getScope() == null ? null : dataContext.getScope().getName();
        role.roleName = dataContext == null ? null : dataContext.getName();
        user.name = role.roleName;
        user.roles = new Role[] { role };
        return user;
    }
}
