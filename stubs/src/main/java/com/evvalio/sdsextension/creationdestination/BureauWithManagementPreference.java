// Stand-in for the platform's BureauWithManagementPreference: the persistent bureau with management preference, mapped to BUREAUS, with the attributes the mappings name.
package com.evvalio.sdsextension.creationdestination;

import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class BureauWithManagementPreference implements CreationDestination
{
    private String destinationId;
    private String notes;
    private BigDecimal primaryKey;
    private String scope;
    private ValueHolderInterface componentSpecs = new ValueHolder(new HashMap());
    private ValueHolderInterface preferredDestinationStockReference = new ValueHolder(new HashMap());

    /**
     * Builds the query that reads one BureauWithManagementPreference whose destinationId is equal
     * to the argument "id" and scope is equal to the argument "scope".
     */
    public static ReadObjectQuery createLocateByIDAndScopeQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(BureauWithManagementPreference.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("destinationId").equal(builder.getParameter("id"))
            .and(builder.get("scope").equal(builder.getParameter("scope"))));
        query.addArgument("id");
        query.addArgument("scope");
        return query;
    }
}
