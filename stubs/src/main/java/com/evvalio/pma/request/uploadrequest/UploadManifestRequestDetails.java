// Stand-in for the platform's UploadManifestRequestDetails: the upload manifest request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.standardinfrastructure.datastorage.DataStore;

public class UploadManifestRequestDetails
{
    private String trackingreference;
    private String issuingsystem;
    private String bureauscope;
    private String bureauid;
    private Integer chipstatus;
    private Integer productionstatus;
    private String datacontextid;
    private String datacontextscope;
    private BusinessDataStore businessdata;
    private PersonalisationDataStore cardPersonalisationData;
    private CardDetails carddetails;
    private PersonalisationDataStore cardholderdetails;
    private FulfilmentDataStore fulfilmentdata;
    private ProductDetails productdetails;
    private RequestParts productpartdatasets;
    private SimpleDataStore platformdata;

    public UploadManifestRequestDetails()
    {
    }

    /**
     * The details of an imported card, each data store kept as a store of its own kind.
     * @param trackingReference the request's tracking reference
     * @param issuingSystem the issuer
     * @param bureauScope the scope of the bureau that made the card
     * @param bureauId the bureau
     * @param cardDetails the card's id, plastic number, stock reference and business data
     * @param fulfilmentData the card's fulfilment data
     * @param chipStatus the chip's status (1 valid, 2 suspended, 3 cancelled, 0 other)
     * @param productDetails the card's product
     * @param cardPersonalisationData the card's personalisation data
     * @param requestParts the card's business applications
     * @param platformData the card's platform data
     * @param cardholderDetails the card holder's accounts and ids
     * @param businessData the request's business data
     * @param productionStatus the product's production status
     * @param dataContextId the data context
     * @param dataContextScope its scope
     */
    public UploadManifestRequestDetails(String trackingReference, String issuingSystem, String bureauScope, String bureauId,
        CardDetails cardDetails, DataStore fulfilmentData, int chipStatus, ProductDetails productDetails,
        DataStore cardPersonalisationData, RequestParts requestParts, SimpleDataStore platformData, DataStore cardholderDetails,
        DataStore businessData, int productionStatus, String dataContextId, String dataContextScope)
    {
        this.trackingreference = trackingReference;
        this.issuingsystem = issuingSystem;
        this.bureauscope = bureauScope;
        this.bureauid = bureauId;
        this.carddetails = cardDetails;
        this.fulfilmentdata = fulfilmentData == null ? null : new FulfilmentDataStore(fulfilmentData);
        this.chipstatus = Integer.valueOf(chipStatus);
        this.productdetails = productDetails;
        this.cardPersonalisationData = cardPersonalisationData == null ? null : new PersonalisationDataStore(cardPersonalisationData);
        this.productpartdatasets = requestParts;
        this.platformdata = platformData;
        this.cardholderdetails = cardholderDetails == null ? null : new PersonalisationDataStore(cardholderDetails);
        this.businessdata = businessData == null ? new BusinessDataStore() : new BusinessDataStore(businessData);
        this.productionstatus = Integer.valueOf(productionStatus);
        this.datacontextid = dataContextId;
        this.datacontextscope = dataContextScope;
    }

    /** The card's business applications: the parts of its product it carries. */
    public RequestParts getProductPartData()
    {
        return productpartdatasets;
    }

    /** The request's tracking reference. */
    public String getTrackingReference()
    {
        return trackingreference;
    }

    /** The card's id, plastic number, stock reference and business data. */
    public CardDetails getCardDetails()
    {
        return carddetails;
    }

    /** The card's product. */
    public ProductDetails getProductDetails()
    {
        return productdetails;
    }

    /** The card holder's accounts and ids. */
    public PersonalisationDataStore getCardHolderDetails()
    {
        return cardholderdetails;
    }

    /** The request's business data (where its processing state is kept). */
    public BusinessDataStore getBusinessData()
    {
        return businessdata;
    }

    /** The card's personalisation data. */
    public PersonalisationDataStore getCardPersonalisationData()
    {
        return cardPersonalisationData;
    }

    /** The chip's status (1 valid, 2 suspended, 3 cancelled, 0 other). */
    public int getChipStatus()
    {
        return chipstatus == null ? 0 : chipstatus.intValue();
    }
}
