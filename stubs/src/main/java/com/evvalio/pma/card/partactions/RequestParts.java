// Stand-in for the platform's RequestParts: the persistent request parts, mapped to REQUEST_PARTS, with the attributes the mappings name.
package com.evvalio.pma.card.partactions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RequestParts
{
    private BigDecimal primaryKey;
    private List m_requestoperations = new ArrayList();
    private Vector m_requestpartdetails = new Vector();

    public RequestParts()
    {
    }

    /**
     * @param requestPartDetails the RequestPartDetails of each part of the request
     */
    public RequestParts(Vector requestPartDetails)
    {
        for (Iterator i = requestPartDetails.iterator(); i.hasNext();)
        {
            RequestPartDetails details = (RequestPartDetails)i.next();
            details.setRequestParts(this);
            m_requestpartdetails.add(details);
        }
    }

    /**
     * Adds the details of a part, replacing the details held for the same part id.
     * @return the details held before for the part id, or null
     */
    public RequestPartDetails addRequestPart(RequestPartDetails details)
    {
        RequestPartDetails previous = null;
        for (Iterator i = m_requestpartdetails.iterator(); i.hasNext();)
        {
            RequestPartDetails held = (RequestPartDetails)i.next();
            if (held.getProductPartId() == null ? details.getProductPartId() == null : held.getProductPartId().equals(details.getProductPartId()))
            {
                previous = held;
                i.remove();
                break;
            }
        }
        details.setRequestParts(this);
        m_requestpartdetails.add(details);
        return previous;
    }

    /** The RequestPartDetails of each part of the request. */
    public Iterator getRequestPartDetails()
    {
        return m_requestpartdetails.iterator();
    }
}
