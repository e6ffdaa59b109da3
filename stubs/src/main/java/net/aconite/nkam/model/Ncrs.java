// Stand-in for the platform's Ncrs: the persistent ncrs, mapped to NCRSS, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class Ncrs
{
    private String name;
    private String ncrsId;
    private String wsdlUrl;
    private Integer sortOrder;
    private Boolean active;
    private BigDecimal id;

    /**
     * Builds the query that reads the Ncrss, in ascending order of id.
     */
    public static ReadAllQuery createLocateAllQuery()
    {
        ReadAllQuery query = new ReadAllQuery(Ncrs.class);
        query.addAscendingOrdering("id");
        return query;
    }

    /**
     * Builds the query that reads the Ncrss, in ascending order of name.
     */
    public static ReadAllQuery createLocateAllByNameQuery()
    {
        ReadAllQuery query = new ReadAllQuery(Ncrs.class);
        query.addAscendingOrdering("name");
        return query;
    }

    /**
     * Builds the query that reads one Ncrs whose id is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Ncrs.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("id").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads one Ncrs whose ncrsId is equal to the argument "ncrsId".
     */
    public static ReadObjectQuery createLocateByIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Ncrs.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("ncrsId").equal(builder.getParameter("ncrsId")));
        query.addArgument("ncrsId");
        return query;
    }
}
