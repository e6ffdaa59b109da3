// Stand-in for the platform's Request: the persistent request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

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
