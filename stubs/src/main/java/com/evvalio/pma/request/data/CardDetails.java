// Stand-in for the platform's CardDetails: the persistent card details, mapped to CARD_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.request.data;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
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
    public CardDetails()
    {
    }

    /**
     * @param cardId the card's id, or null before the card exists
     * @param plasticNumber the card's plastic number
     * @param stockReference the card stock
     * @param businessData the card's business data (validity, bureau, name...)
     */
    public CardDetails(String cardId, String plasticNumber, String stockReference, DataStore businessData)
    {
        m_cardId = cardId;
        m_plasticnumber = plasticNumber;
        m_stockreference = stockReference;
        m_businessdata = businessData == null ? null : new BusinessDataStore(businessData);
    }

    /**
     * The details of an existing card, by its id.
     * @param cardId the card's id
     */
    public CardDetails(String cardId)
    {
        m_cardId = cardId;
    }

    /** The card's plastic number. */
    public String getPlasticNumber()
    {
        return m_plasticnumber;
    }

    /** The card's business data. */
    public BusinessDataStore getBusinessData()
    {
        return m_businessdata;
    }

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

    /** The card's id, or null before the card exists. */
    public String getCardId()
    {
        return m_cardId;
    }
}
