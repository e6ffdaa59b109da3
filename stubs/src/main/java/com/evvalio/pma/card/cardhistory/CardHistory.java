// Stand-in for the platform's CardHistory: the persistent card history, mapped to CARD_HISTORY, with the attributes the mappings name.
package com.evvalio.pma.card.cardhistory;

import java.util.List;
import java.util.Iterator;
import java.util.Comparator;
import java.util.Collections;
import java.util.ArrayList;
import com.evvalio.pma.request.Request;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class CardHistory
{
    private BigDecimal primaryKey;
    private ValueHolderInterface requests = new ValueHolder(new Vector());

    /** The card's requests, oldest first. */
    public Iterator getRequests()
    {
        List holders = new ArrayList((Vector)requests.getValue());
        Collections.sort(holders, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((TL_CardRequestHolder)a).getOrderingIndex() - ((TL_CardRequestHolder)b).getOrderingIndex();
            }
        });
        List result = new ArrayList();
        for (Object holder : holders)
        {
            result.add(((TL_CardRequestHolder)holder).getRequest());
        }
        return result.iterator();
    }

    /**
     * Adds the request to the end of the history: a new holder of the request, ordered after the
     * holders already there.
     */
    public void addRequest(Request request)
    {
        Vector holders = (Vector)requests.getValue();
        holders.add(new TL_CardRequestHolder(this, request, holders.size()));
    }
}
