// Stand-in for the platform's UpdateRequestDetails: the update request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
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

    /** Transient: the request's card request details, taken by the request when it is created. */
    private transient CardRequestDetails cardrequestdetails;

    /** Empty details, as the persistence builds them before reading a row. */
    public UpdateRequestDetails()
    {
    }

    /**
     * The details of an update: each data store given is kept as a store of its own kind.
     * @param cardRequestDetails the request's tracking reference, source, destination and forced flag
     * @param cardDetails the card to update (by its id)
     * @param productDetails the product (version) asked for
     * @param cardHolderDetails the card holder's details (CARDHOLDEREMAIL)
     * @param requestParts the actions on the product's parts
     * @param platformData the update's platform data
     * @param businessData the update's business data
     */
    public UpdateRequestDetails(CardRequestDetails cardRequestDetails, CardDetails cardDetails, ProductDetails productDetails,
        DataStore cardHolderDetails, RequestParts requestParts, DataStore platformData, DataStore businessData)
    {
        this.cardrequestdetails = cardRequestDetails;
        this.carddetails = cardDetails;
        this.productdetails = productDetails;
        this.cardholderdetails = cardHolderDetails == null ? null : new PersonalisationDataStore(cardHolderDetails);
        this.productpartdatasets = requestParts;
        this.platformdata = platformData == null ? null : new PlatformSpecificDataStore(platformData);
        this.businessdata = businessData == null ? null : new BusinessDataStore(businessData);
    }

    /** The request's card request details given at construction (null once read back). */
    CardRequestDetails getCardRequestDetails()
    {
        return cardrequestdetails;
    }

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
