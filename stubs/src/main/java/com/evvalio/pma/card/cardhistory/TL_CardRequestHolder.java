// Stand-in for the platform's TL_CardRequestHolder: the persistent tl card request holder, mapped to REQUEST_HOLDERS, with the attributes the mappings name.
package com.evvalio.pma.card.cardhistory;

import com.evvalio.pma.request.Request;
import java.math.BigDecimal;

public class TL_CardRequestHolder
{
    private BigDecimal primaryKey;
    private Integer ordering_index;
    private Request request;
    private CardHistory tl_cardhistory;

    /** An empty holder, as the persistence builds it before reading a row. */
    public TL_CardRequestHolder()
    {
    }

    /** Holds the request at the position of the history. */
    public TL_CardRequestHolder(CardHistory history, Request request, int index)
    {
        this.tl_cardhistory = history;
        this.request = request;
        this.ordering_index = Integer.valueOf(index);
    }

    /** The request held. */
    public Request getRequest()
    {
        return request;
    }

    /** The position of the request in the history. */
    public int getOrderingIndex()
    {
        return ordering_index == null ? 0 : ordering_index.intValue();
    }
}
