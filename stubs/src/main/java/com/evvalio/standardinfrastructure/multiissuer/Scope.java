// Stand-in for the platform's Scope: the persistent scope, mapped to SCOPES, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class Scope
{
    private String name;
    private BigDecimal primaryKey;

    /** The scope's name. */
    public String getName()
    {
        return name;
    }

    /**
     * Builds the query that reads one Scope whose name is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Scope.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("name").equal(builder.getParameter("name")));
        query.addArgument("name");
        return query;
    }
}
