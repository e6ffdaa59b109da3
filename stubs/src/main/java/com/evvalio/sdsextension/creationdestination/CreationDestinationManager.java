// Stand-in for the platform's CreationDestinationManager: the creation destination manager; here only the static factory of the locate-by-id-and-scope query that toplinkproject registers.
package com.evvalio.sdsextension.creationdestination;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class CreationDestinationManager
{
    /**
     * Builds the query that reads one CreationDestination whose destinationId is equal to the
     * argument "id" and scope is equal to the argument "scope".
     */
    public static ReadObjectQuery createLocateByIDAndScopeQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(CreationDestination.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("destinationId").equal(builder.getParameter("id"))
            .and(builder.get("scope").equal(builder.getParameter("scope"))));
        query.addArgument("id");
        query.addArgument("scope");
        return query;
    }
}
