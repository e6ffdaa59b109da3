// Stand-in for the platform's AbstractCardRequestListener: the persistent abstract card request listener, mapped to CARD_REQUEST_LISTENERS, with the attributes the mappings name.
package com.evvalio.pma.request.listener;

import java.math.BigDecimal;

public abstract class AbstractCardRequestListener implements CardRequestListener
{
    private BigDecimal primaryKey;
    private CardRequestListener requestListener;
}
