// Stand-in for the platform's Request: the persistent request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.sessions.UnitOfWork;

public class Request implements ReportableRequest
{
    private BigDecimal primaryKey;
    private String trackingid;
    private ValueHolderInterface area = new ValueHolder();

    /** An empty request, as the persistence builds it before reading a row. */
    public Request()
    {
    }

    /** A request of the tracking reference. */
    protected Request(String trackingId)
    {
        this.trackingid = trackingId;
    }

    /**
     * Whether a request (of any kind) of the tracking reference exists, in the database or
     * registered in the unit of work.
     */
    public static boolean checkTrackingReferenceExists(UnitOfWork uow, String trackingId)
    {
        return !QueryUtils.readAllObjects(uow, Request.class, new ExpressionBuilder().get("trackingid").equal(trackingId))
                .isEmpty();
    }

    /** The request's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The request's tracking reference. */
    public String getTrackingId()
    {
        return trackingid;
    }

    /** The area the request belongs to. */
    public Area getArea()
    {
        return (Area)area.getValue();
    }
}
