// Stand-in for the platform's Request: the persistent request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class Request implements ReportableRequest
{
    private BigDecimal primaryKey;
    private String trackingid;
    private ValueHolderInterface area = new ValueHolder();

    public Request()
    {
    }

    /**
     * A request of the tracking reference given, in the workflow context (which the persistent
     * requests keep in their workflow).
     */
    public Request(WorkflowContext workflowContext, String trackingId)
    {
        this.trackingid = trackingId;
    }

    /** Sets the request's tracking reference. */
    protected void setTrackingId(String trackingId)
    {
        this.trackingid = trackingId;
    }

    /** Sets the area the request belongs to. */
    public void setArea(Area area)
    {
        this.area.setValue(area);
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
