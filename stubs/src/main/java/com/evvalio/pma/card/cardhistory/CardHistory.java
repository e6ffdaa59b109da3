// Stand-in for the platform's CardHistory: the persistent card history, mapped to CARD_HISTORY, with the attributes the mappings name.
package com.evvalio.pma.card.cardhistory;

import java.util.Iterator;
import com.evvalio.pma.request.Request;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class CardHistory
{
    private BigDecimal primaryKey;
    private ValueHolderInterface requests = new ValueHolder(new Vector());

    /** Adds the request to the card's history, after those before. */
    public void addRequest(Request request)
    {
        Vector holders = (Vector)requests.getValue();
        holders.add(new TL_CardRequestHolder(request, holders.size(), this));
    }

    /** The requests in the card's history, in order. */
    public Vector getRequests()
    {
        Vector result = new Vector();
        for (Iterator i = ((Vector)requests.getValue()).iterator(); i.hasNext();)
        {
            result.add(((TL_CardRequestHolder)i.next()).getRequest());
        }
        return result;
    }
}
