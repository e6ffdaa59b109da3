// Stand-in for the platform's Area: the persistent area, mapped to AREAS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class Area
{
    private String name;
    private BigDecimal primaryKey;
    private Scope scope;

    /** The scope the area belongs to. */
    public Scope getScope()
    {
        return scope;
    }

    /**
     * Builds the query that reads one Area whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Area.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads the Areas whose scope is equal to the argument "scope", in
     * ascending order of name.
     */
    public static ReadAllQuery createLocateByScopeQuery()
    {
        ReadAllQuery query = new ReadAllQuery(Area.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("scope").equal(builder.getParameter("scope")));
        query.addAscendingOrdering("name");
        query.addArgument("scope");
        return query;
    }

    /**
     * Builds the query that reads one Area whose scope is equal to the argument "scope" and name is
     * equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByScopeAndNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Area.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("scope").equal(builder.getParameter("scope"))
            .and(builder.get("name").equal(builder.getParameter("name"))));
        query.addArgument("scope");
        query.addArgument("name");
        return query;
    }

    /** The area's name. */
    public String getName()
    {
        return name;
    }
}
