// Stand-in for the platform's RequestReportAdaptor: what the card record report reads of a request that has ended, whatever its type.
package com.evvalio.pma.request.adaptor;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.standardinfrastructure.datastorage.DataStore;

/**
 * Each request type has its adaptor, which hands its request's parts to this constructor.
 */
public abstract class RequestReportAdaptor
{
    private final String requestTypeId;
    private final String trackingReferenceNumber;
    private final SoftCard softCard;
    private final ProductDetails productDetails;
    private final CardRequestDetails cardRequestDetails;
    private final CardDetails cardDetails;
    private final DataStore cardPersonalisationData;

    /**
     * @param requestTypeId "CREATE", "RENEW", "REPLACE" or "UPDATE"
     * @param trackingReferenceNumber the request's tracking reference
     * @param softCard the request's card
     * @param productDetails the requested product
     * @param cardRequestDetails where the request comes from and where the card goes
     * @param cardDetails the card's id, plastic number and stock reference
     * @param cardPersonalisationData the card's personalisation data
     */
    protected RequestReportAdaptor(String requestTypeId, String trackingReferenceNumber, SoftCard softCard,
        ProductDetails productDetails, CardRequestDetails cardRequestDetails, CardDetails cardDetails,
        DataStore cardPersonalisationData)
    {
        this.requestTypeId = requestTypeId;
        this.trackingReferenceNumber = trackingReferenceNumber;
        this.softCard = softCard;
        this.productDetails = productDetails;
        this.cardRequestDetails = cardRequestDetails;
        this.cardDetails = cardDetails;
        this.cardPersonalisationData = cardPersonalisationData;
    }

    /** "CREATE", "RENEW", "REPLACE" or "UPDATE". */
    public String getRequestTypeId()
    {
        return requestTypeId;
    }

    /** The request's tracking reference. */
    public String getTrackingReferenceNumber()
    {
        return trackingReferenceNumber;
    }

    /** The request's card. */
    public SoftCard getSoftCard()
    {
        return softCard;
    }

    /** The requested product. */
    public ProductDetails getProductDetails()
    {
        return productDetails;
    }

    /** Where the request comes from and where the card goes. */
    public CardRequestDetails getCardRequestDetails()
    {
        return cardRequestDetails;
    }

    /** The card's id, plastic number and stock reference. */
    public CardDetails getCardDetails()
    {
        return cardDetails;
    }

    /** The card's personalisation data. */
    public DataStore getCardPersonalisationData()
    {
        return cardPersonalisationData;
    }
}
