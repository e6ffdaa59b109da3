// Stand-in for the platform's CardOperation: the persistent card operation, mapped to CARD_OPERATIONS, with the attributes the mappings name.
package com.evvalio.pma.operation;

import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class CardOperation implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;

    /**
     * Builds the query that reads one CardOperation whose primaryKey is equal to the argument
     * "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(CardOperation.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The operation that reports an issued card in the scope, or null when it has none. */
    public static CardOperation getReportIssueOperation(Scope scope)
    {
        return locate("ReportIssue", scope);
    }

    /** The operation that reports an updated card in the scope, or null when it has none. */
    public static CardOperation getReportUpdateOperation(Scope scope)
    {
        return locate("ReportUpdate", scope);
    }

    /** The operation of the id given whose area is in the scope. */
    private static CardOperation locate(String id, Scope scope)
    {
        ExpressionBuilder operation = new ExpressionBuilder();
        return (CardOperation)WorkflowServices.getUnitOfWork().readObject(CardOperation.class,
            operation.get("mark").get("id").equal(id).and(operation.get("mark").get("area").get("scope").equal(scope)));
    }

    /** The operation's id. */
    public String getId()
    {
        return mark == null ? null : mark.getId();
    }
}
