// Stand-in for the platform's DeleteDeliveryPackageRequest: the persistent delete delivery package request, mapped to REQUESTS, with the attributes the mappings name; deletes the delivery package of a card request not yet delivered.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DeliveryPackageAlreadyDeliveredException;
import com.evvalio.pma.card.exceptions.DeliveryPackageForcedException;
import com.evvalio.pma.card.exceptions.DeliveryPackageNotFoundException;
import com.evvalio.pma.card.exceptions.DeliveryPackageNotLastAddedException;
import com.evvalio.pma.card.exceptions.ProductNotFoundException;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.sds.idl.destination.CCancelPackageException;
import java.sql.Timestamp;

public class DeleteDeliveryPackageRequest extends Request
{
    private RequestDescription requestdescription;

    /**
     * A new request of the tracking reference, registered in the context's unit of work.
     * @throws RequestCreationException (a NonUniqueTrackingNumberException) when the scope has a request of the tracking reference
     */
    public static DeleteDeliveryPackageRequest create(WorkflowContext workflowContext, String trackingId)
        throws RequestCreationException
    {
        DeleteDeliveryPackageRequest request = new DeleteDeliveryPackageRequest();
        request.requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), "Delivery package deletion requested");
        return register(workflowContext, trackingId, request);
    }

    /**
     * Deletes the delivery package of the card request of the tracking reference: the product it
     * puts on the card is taken off the card's manifest, the card request ends (state 200) and this
     * request is recorded in the card's history.
     * @throws DeliveryPackageNotFoundException when no card request has the tracking reference
     * @throws DeliveryPackageForcedException when the package is forced
     * @throws DeliveryPackageAlreadyDeliveredException when the package has been delivered or the request has ended
     * @throws DeliveryPackageNotLastAddedException when a later package exists for the card
     * @throws ProductNotFoundException when the card has no product of the request
     * @throws CCancelPackageException when the request's delivery was cancelled
     */
    public void process(WorkflowContext workflowContext, String trackingId)
        throws DeliveryPackageNotFoundException, DeliveryPackageNotLastAddedException,
        DeliveryPackageAlreadyDeliveredException, ProductNotFoundException, CCancelPackageException,
        DeliveryPackageForcedException
    {
        CardRequest request = Request.locateCardRequest(workflowContext, trackingId);
        if (request == null)
        {
            throw new DeliveryPackageNotFoundException("No delivery package " + trackingId);
        }
        if (request.getCardRequestDetails() != null && request.getCardRequestDetails().getForced())
        {
            throw new DeliveryPackageForcedException("Delivery package " + trackingId + " is forced");
        }
        if (request.getState() == CardRequestStateTable.FAILED)
        {
            throw new CCancelPackageException("Delivery of " + trackingId + " was cancelled");
        }
        if (request.getState() >= CardRequestStateTable.DELIVERED)
        {
            throw new DeliveryPackageAlreadyDeliveredException("Delivery package " + trackingId + " delivered or ended");
        }
        SoftCard card = request.getSoftCard();
        ManifestProduct product = card == null ? null : card.getManifestProductViaRequestTrackingId(trackingId);
        if (product == null)
        {
            throw new ProductNotFoundException("No product of " + trackingId + " on the card");
        }
        if (card.getManifestProduct() != product)
        {
            throw new DeliveryPackageNotLastAddedException("A later delivery package than " + trackingId + " exists");
        }
        card.getCardManifest().removeProduct(product);
        request.setState(CardRequestStateTable.ENDED);
        requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()),
            "Delivery package " + trackingId + " deleted");
        if (card.getCardHistory() != null)
        {
            card.getCardHistory().addRequest(this);
        }
    }

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
