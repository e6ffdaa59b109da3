// Stand-in for the platform's DeviceType: the persistent device type, mapped to DEVICE_TYPES, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class DeviceType
{
    private String name;
    private String abbreviation;
    private String deviceType;
    private String keyType;
    private BigDecimal id;

    /**
     * Builds the query that reads one DeviceType whose deviceType is equal to the argument
     * "deviceType".
     */
    public static ReadObjectQuery createLocateByIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(DeviceType.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("deviceType").equal(builder.getParameter("deviceType")));
        query.addArgument("deviceType");
        return query;
    }

    /**
     * Builds the query that reads one DeviceType whose abbreviation is equal to the argument
     * "abbreviation".
     */
    public static ReadObjectQuery createLocateByTLAQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(DeviceType.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("abbreviation").equal(builder.getParameter("abbreviation")));
        query.addArgument("abbreviation");
        return query;
    }

    /**
     * Builds the query that reads the DeviceTypes, in ascending order of abbreviation.
     */
    public static ReadAllQuery createLocateAllByTLAQuery()
    {
        ReadAllQuery query = new ReadAllQuery(DeviceType.class);
        query.addAscendingOrdering("abbreviation");
        return query;
    }

    /**
     * Builds the query that reads the DeviceTypes, in ascending order of name.
     */
    public static ReadAllQuery createLocateAllByNameQuery()
    {
        ReadAllQuery query = new ReadAllQuery(DeviceType.class);
        query.addAscendingOrdering("name");
        return query;
    }
}
