// Stand-in for the platform's Request: the persistent request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.sessions.UnitOfWork;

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

    /**
     * The card request (issue, update or script) with the tracking id whose area lies in the
     * scope, or null when there is none.
     */
    public static CardRequest locateCardRequest(UnitOfWork uow, Scope scope, String trackingId)
    {
        ExpressionBuilder request = new ExpressionBuilder();
        Vector requests = uow.readAllObjects(Request.class,
            request.get("trackingid").equal(trackingId).and(request.get("area").get("scope").equal(scope)));
        for (Iterator i = requests.iterator(); i.hasNext();)
        {
            Object found = i.next();
            if (found instanceof CardRequest)
            {
                return (CardRequest)found;
            }
        }
        return null;
    }
}
