// Stand-in for the platform's UpdateRequestDetails: the update request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.ProductDetails;
import java.math.BigDecimal;

public class UpdateRequestDetails
{
    private BigDecimal primaryKey;
    private BusinessDataStore businessdata;
    private RequestParts productpartdatasets;
    private ProductDetails productdetails;
    private PlatformSpecificDataStore platformdata;
    private CardDetails carddetails;
    private PersonalisationDataStore cardholderdetails;

    /** The card holder's details. */
    public PersonalisationDataStore getCardHolderDetails()
    {
        return cardholderdetails;
    }

    /** The card's product. */
    public ProductDetails getProductDetails()
    {
        return productdetails;
    }

    /** The card's id, plastic number and stock reference. */
    public CardDetails getCardDetails()
    {
        return carddetails;
    }

    /** The update's business data. */
    public BusinessDataStore getBusinessData()
    {
        return businessdata;
    }

    /** The parts the update acts on. */
    public RequestParts getProductPartData()
    {
        return productpartdatasets;
    }
}
