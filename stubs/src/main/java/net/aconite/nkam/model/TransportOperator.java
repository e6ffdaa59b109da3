// Stand-in for the platform's TransportOperator: the persistent transport operator, mapped to BUSINESS_ENTITIES, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class TransportOperator
{
    private String name;
    private String abbreviation;
    private String operatorId;
    private Boolean cvmkPreference;
    private BigDecimal id;

    /**
     * Builds the query that reads one TransportOperator whose operatorId is equal to the argument
     * "operatorId".
     */
    public static ReadObjectQuery createLocateByIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(TransportOperator.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("operatorId").equal(builder.getParameter("operatorId")));
        query.addArgument("operatorId");
        return query;
    }

    /**
     * Builds the query that reads one TransportOperator whose id is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(TransportOperator.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("id").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads the TransportOperators, in ascending order of id.
     */
    public static ReadAllQuery createLocateAllQuery()
    {
        ReadAllQuery query = new ReadAllQuery(TransportOperator.class);
        query.addAscendingOrdering("id");
        return query;
    }

    /**
     * Builds the query that reads the TransportOperators, in ascending order of name.
     */
    public static ReadAllQuery createLocateAllByNameQuery()
    {
        ReadAllQuery query = new ReadAllQuery(TransportOperator.class);
        query.addAscendingOrdering("name");
        return query;
    }
}
