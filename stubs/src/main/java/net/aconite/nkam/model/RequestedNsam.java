// Stand-in for the platform's RequestedNsam: the persistent requested nsam, mapped to REQUESTED_NSAM_DEVICES, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class RequestedNsam
{
    private String deviceID;
    private String ncrsId;
    private String operatorId;
    private String deviceType;
    private String appVersion;
    private BigDecimal id;
    private String equipmentVendorId;
    private String readerVendorId;
    private Integer secureChannelCounter;
    private BigDecimal softcardID;
    private Integer apduCommandPosition;
    private Boolean tkfRequested;
    private Boolean tkfKLKGeneration;
    private Boolean tkfCVMKGeneration;

    /**
     * Builds the query that reads the RequestedNsams whose operatorId is equal to the argument
     * "operatorId", in ascending order of deviceID.
     */
    public static ReadAllQuery createLocateAllForBEQuery()
    {
        ReadAllQuery query = new ReadAllQuery(RequestedNsam.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("operatorId").equal(builder.getParameter("operatorId")));
        query.addAscendingOrdering("deviceID");
        query.addArgument("operatorId");
        return query;
    }

    /**
     * Builds the query that reads one RequestedNsam whose id is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(RequestedNsam.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("id").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads one RequestedNsam whose softcardID is equal to the argument
     * "softcardID".
     */
    public static ReadObjectQuery createLocateBySoftCardQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(RequestedNsam.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("softcardID").equal(builder.getParameter("softcardID")));
        query.addArgument("softcardID");
        return query;
    }

    /**
     * Builds the query that reads one RequestedNsam whose deviceID is equal to the argument
     * "deviceID".
     */
    public static ReadObjectQuery createLocateByDeviceIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(RequestedNsam.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("deviceID").equal(builder.getParameter("deviceID")));
        query.addArgument("deviceID");
        return query;
    }

    /**
     * Builds the query that reads one RequestedNsam whose operatorId is equal to the argument
     * "operatorId", in ascending order of deviceID.
     */
    public static ReadObjectQuery createLocateLowestDeviceID()
    {
        ReadObjectQuery query = new ReadObjectQuery(RequestedNsam.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("operatorId").equal(builder.getParameter("operatorId")));
        query.addOrdering(builder.get("deviceID").ascending());
        query.addArgument("operatorId");
        return query;
    }

    /** The requested device with the key given, or null. */
    public static RequestedNsam locateByOID(UnitOfWork uow, Long oid)
    {
        return (RequestedNsam)uow.readObject(RequestedNsam.class, new ExpressionBuilder().get("id").equal(new BigDecimal(oid.longValue())));
    }

    /** Links the device to the card issued for it. */
    public void setSoftcardID(BigDecimal softcardID)
    {
        this.softcardID = softcardID;
    }
}
