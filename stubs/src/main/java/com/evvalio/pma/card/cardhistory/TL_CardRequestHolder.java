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

    public TL_CardRequestHolder()
    {
    }

    /**
     * The holder of the request at the index of the card's history.
     */
    TL_CardRequestHolder(Request request, int orderingIndex, CardHistory cardHistory)
    {
        this.request = request;
        this.ordering_index = Integer.valueOf(orderingIndex);
        this.tl_cardhistory = cardHistory;
    }

    /** The request held. */
    public Request getRequest()
    {
        return request;
    }
}
