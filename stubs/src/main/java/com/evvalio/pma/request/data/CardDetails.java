// Stand-in for the platform's CardDetails: the persistent card details, mapped to CARD_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.request.data;

import com.evvalio.pma.datastorage.BusinessDataStore;
import java.math.BigDecimal;

public class CardDetails
{
    private String m_cardId;
    private String m_plasticnumber;
    private String m_stockreference;
    private BigDecimal primaryKey;
    private BusinessDataStore m_businessdata;

    /** The card's stock reference. */
    public String getStockReference()
    {
        return m_stockreference;
    }

    /** Gives the card a new plastic number. */
    public void updatePlasticNumber(String plasticNumber)
    {
        m_plasticnumber = plasticNumber;
    }

    /** Gives the card a new stock reference. */
    public void updateStockReference(String stockReference)
    {
        m_stockreference = stockReference;
    }
}
