// Stand-in for the platform's IssuerRequestDetails: the issuer request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.ProductDetails;

public class IssuerRequestDetails
{
    private BusinessDataStore businessdata;
    private PersonalisationDataStore cardPersonalisationData;
    private CardDetails carddetails;
    private PersonalisationDataStore cardholderdetails;
    private FulfilmentDataStore fulfilmentdata;
    private ProductDetails productdetails;
    private RequestParts productpartdatasets;

    /** The request's business data (issuer id, business product, stock reference...). */
    public BusinessDataStore getBusinessData()
    {
        return businessdata;
    }

    /** The card's personalisation data. */
    public PersonalisationDataStore getCardPersonalisationData()
    {
        return cardPersonalisationData;
    }

    /** The details of the card: id, plastic number, stock reference. */
    public CardDetails getCardDetails()
    {
        return carddetails;
    }

    /** The requested product. */
    public ProductDetails getProductDetails()
    {
        return productdetails;
    }

    /** The parts of the product the request acts on. */
    public RequestParts getProductPartDetails()
    {
        return productpartdatasets;
    }
}
