// Stand-in for the platform's PartAppOrder: the persistent part app order, mapped to PARTAPPORDER, with the attributes the mappings name.
package com.evvalio.pma.product;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;

public class PartAppOrder
{
    private String child;
    private String childId;
    private String childScope;
    private String childVn;
    private BigDecimal oid;
    private String order;
    private String parent;
    private String parentId;
    private String parentScope;
    private String parentVn;
    private String partType;
    private String platId;
    private String platScope;
    private String platVn;
    private String aid;

    /**
     * Builds the query that reads the PartAppOrders whose parentId is equal to the argument
     * "parentId", parentScope is equal to the argument "parentScope" and parentVn is equal to the
     * argument "parentVn", in ascending order of order.
     */
    public static ReadAllQuery createLocateByQ1Query()
    {
        ReadAllQuery query = new ReadAllQuery(PartAppOrder.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("parentId").equal(builder.getParameter("parentId"))
            .and(builder.get("parentScope").equal(builder.getParameter("parentScope")))
            .and(builder.get("parentVn").equal(builder.getParameter("parentVn"))));
        query.addAscendingOrdering("order");
        query.addArgument("parentId");
        query.addArgument("parentScope");
        query.addArgument("parentVn");
        return query;
    }

    /**
     * Builds the query that reads the PartAppOrders whose childId is equal to the argument
     * "childId", childScope is equal to the argument "childScope" and childVn is equal to the
     * argument "childVn", in ascending order of order.
     */
    public static ReadAllQuery createLocateByQ2Query()
    {
        ReadAllQuery query = new ReadAllQuery(PartAppOrder.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("childId").equal(builder.getParameter("childId"))
            .and(builder.get("childScope").equal(builder.getParameter("childScope")))
            .and(builder.get("childVn").equal(builder.getParameter("childVn"))));
        query.addAscendingOrdering("order");
        query.addArgument("childId");
        query.addArgument("childScope");
        query.addArgument("childVn");
        return query;
    }
}
