// Stand-in for the platform's WorkflowFinder: the workflow finder: a stub by its key, and the static factories of the named workflow queries that toplinkproject registers.
package com.evvalio.standardinfrastructure.distributedworkflow;

import java.math.BigDecimal;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowFinder
{
    /**
     * The workflow stub with the key given, or null when there is none.
     */
    public static WorkflowStub findWorkflow(UnitOfWork uow, BigDecimal oid)
    {
        ReadObjectQuery query = new ReadObjectQuery(WorkflowStub.class, new ExpressionBuilder().get("primaryKey").equal(oid));
        // A stub registered in this unit of work and not yet committed is found too.
        query.conformResultsInUnitOfWork();
        return (WorkflowStub)uow.executeQuery(query);
    }

    /**
     * Builds the query that reads one WorkflowStub whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateWorkflowQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(WorkflowStub.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads the PersistentWorkflowMessages whose wm.targetWorkflowOID is
     * equal to the argument "workflowOID" and claimed is false, in ascending order of primaryKey.
     */
    public static ReadAllQuery createLocateNextMessagesQuery()
    {
        ReadAllQuery query = new ReadAllQuery(PersistentWorkflowMessage.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("wm").get("targetWorkflowOID").equal(builder.getParameter("workflowOID"))
            .and(builder.get("claimed").equal(Boolean.FALSE)));
        query.addAscendingOrdering("primaryKey");
        query.addArgument("workflowOID");
        return query;
    }

    /**
     * Builds the query that reads one PersistentWorkflowMessage whose wm.targetWorkflowOID is equal
     * to the argument "workflowOID" and claimed is false, in ascending order of primaryKey.
     */
    public static ReadObjectQuery createLocateNextMessageQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(PersistentWorkflowMessage.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("wm").get("targetWorkflowOID").equal(builder.getParameter("workflowOID"))
            .and(builder.get("claimed").equal(Boolean.FALSE)));
        query.addOrdering(builder.get("primaryKey").ascending());
        query.addArgument("workflowOID");
        return query;
    }

    /**
     * Builds the query that reads one PersistentWorkflowMessage whose primaryKey is equal to the
     * argument "oid".
     */
    public static ReadObjectQuery createLocateWorkflowMessageQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(PersistentWorkflowMessage.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads the PersistentWorkflowMessages whose sourceWorkflow is equal to
     * the argument "stub" and wm.targetWorkflowOID is null, in ascending order of primaryKey.
     */
    public static ReadAllQuery createGetNonWorkflowMessagesSentFromStubQuery()
    {
        ReadAllQuery query = new ReadAllQuery(PersistentWorkflowMessage.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("sourceWorkflow").equal(builder.getParameter("stub"))
            .and(builder.get("wm").get("targetWorkflowOID").isNull()));
        query.addAscendingOrdering("primaryKey");
        query.addArgument("stub");
        return query;
    }
}
