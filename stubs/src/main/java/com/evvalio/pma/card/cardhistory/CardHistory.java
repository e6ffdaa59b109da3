// Stand-in for the platform's CardHistory: the persistent card history, mapped to CARD_HISTORY, with the attributes the mappings name.
package com.evvalio.pma.card.cardhistory;

import com.evvalio.pma.request.Request;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class CardHistory
{
    private BigDecimal primaryKey;
    private ValueHolderInterface requests = new ValueHolder(new Vector());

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
