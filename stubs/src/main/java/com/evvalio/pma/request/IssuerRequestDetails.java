// Stand-in for the platform's IssuerRequestDetails: the issuer request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.pma.request.data.CardRequestDetails;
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
    private transient CardRequestDetails cardRequestDetails;

    public IssuerRequestDetails()
    {
    }

    /**
     * The details of an issuer's card request; each data store is kept as a store of its own kind.
     */
    public IssuerRequestDetails(CardRequestDetails cardRequestDetails, CardDetails cardDetails, DataStore fulfilmentData,
        ProductDetails productDetails, DataStore cardholderDetails, RequestParts requestParts, DataStore businessData,
        DataStore cardPersonalisationData)
    {
        this.cardRequestDetails = cardRequestDetails;
        this.carddetails = cardDetails;
        this.fulfilmentdata = fulfilmentData == null ? null : new FulfilmentDataStore(fulfilmentData);
        this.productdetails = productDetails;
        this.cardholderdetails = cardholderDetails == null ? null : new PersonalisationDataStore(cardholderDetails);
        this.productpartdatasets = requestParts;
        this.businessdata = businessData == null ? null : new BusinessDataStore(businessData);
        this.cardPersonalisationData = cardPersonalisationData == null ? null : new PersonalisationDataStore(cardPersonalisationData);
    }

    /** Where the request comes from and where its card goes (kept by the request itself). */
    public CardRequestDetails getCardRequestDetails()
    {
        return cardRequestDetails;
    }

    /** The cardholder's details: accounts and holder ids. */
    public PersonalisationDataStore getCardHolderDetails()
    {
        return cardholderdetails;
    }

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

    /** The parts the request acts on. */
    public RequestParts getProductPartData()
    {
        return productpartdatasets;
    }
}
