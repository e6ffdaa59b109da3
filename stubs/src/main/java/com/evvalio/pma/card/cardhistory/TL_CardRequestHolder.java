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
}
