// Stand-in for the platform's ImportedDeviceList: the persistent imported device list, mapped to IMPORTED_DEVICE_LISTS, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class ImportedDeviceList
{
    private String samType;
    private String chipID;
    private String deviceType;
    private String certificateSerialNo;
    private String operatorId;
    private Integer importStatus;
    private BigDecimal id;

    /**
     * Builds the query that reads one ImportedDeviceList whose samType is equal to the argument
     * "samType" and chipID is equal to the argument "chipID".
     */
    public static ReadObjectQuery createLocateBySAMTypeAndCardIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(ImportedDeviceList.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("samType").equal(builder.getParameter("samType"))
            .and(builder.get("chipID").equal(builder.getParameter("chipID"))));
        query.addArgument("samType");
        query.addArgument("chipID");
        return query;
    }

    /**
     * Builds the query that reads the ImportedDeviceLists, in ascending order of id.
     */
    public static ReadAllQuery createLocateAllQuery()
    {
        ReadAllQuery query = new ReadAllQuery(ImportedDeviceList.class);
        query.addAscendingOrdering("id");
        return query;
    }

    /**
     * Builds the query that reads the ImportedDeviceLists whose importStatus is 0, in ascending
     * order of id.
     */
    public static ReadAllQuery createLocateUnverifiedQuery()
    {
        ReadAllQuery query = new ReadAllQuery(ImportedDeviceList.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("importStatus").equal(Integer.valueOf(0)));
        query.addAscendingOrdering("id");
        return query;
    }
}
