// Stand-in for the platform's EquipmentVendor: the persistent equipment vendor, mapped to EQUIPMENT_VENDORS, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class EquipmentVendor
{
    private String name;
    private String vendorId;
    private Integer sortOrder;
    private String status;
    private BigDecimal id;

    /**
     * Builds the query that reads one EquipmentVendor whose vendorId is equal to the argument
     * "vendorId".
     */
    public static ReadObjectQuery createLocateByIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(EquipmentVendor.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("vendorId").equal(builder.getParameter("vendorId")));
        query.addArgument("vendorId");
        return query;
    }

    /**
     * Builds the query that reads the EquipmentVendors, in ascending order of name.
     */
    public static ReadAllQuery createLocateAllByNameQuery()
    {
        ReadAllQuery query = new ReadAllQuery(EquipmentVendor.class);
        query.addAscendingOrdering("name");
        return query;
    }
}
