// Stand-in for the part of the platform's card request workflow that waits on the delivery system: event 101 (package stored by the delivery system) and event 115 (the package's delivery result, or its cancellation) move a waiting request on; the result ends it and its listener is told.
package com.evvalio.pma.request;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import org.apache.log4j.Logger;

/**
 * 101: the delivery system holds the request's package: the request is with it (state SENT, in
 * which the query slice deletes the package through the delivery system) and goes on waiting.
 * 115: the request takes the delivery result; it is DELIVERED when the delivery succeeded, else
 * FAILED with the result's code and message as its error; a cancelled delivery (the answer to a
 * cancel or delete of the package, whose message is the cancelling request's tracking reference)
 * ENDS it unsuccessfully, an update request recording that its delivery is cancelled and by which
 * request; an update that failed or was cancelled takes its product off the card again, one that
 * succeeded has its staged delivery satisfied; its own
 * listener (an update's or an issue's request listener) gets a request event of type 1,
 * successful or not; its workflow then ends (the stub completes). Other events are logged and
 * ignored.
 */
public class DeliveryEventHandler
{
    /** The delivery system stored the request's package. */
    public static final int PACKAGE_STORED = 101;
    /** The delivery system returned the result of the package's delivery. */
    public static final int DELIVERY_RESULT = 115;

    private static final Logger logger = Logger.getLogger(DeliveryEventHandler.class);

    private DeliveryEventHandler()
    {
    }

    /**
     * Delivers the event to the request that the stub's workflow runs, in the thread's unit of work.
     * @param stub the request's stub, still waiting
     * @param request the request
     * @param eventId 101 or 115
     * @param data the ResultOfStagedDelivery of a 115
     */
    public static void handle(WorkflowStub stub, CardRequest request, int eventId, Object data) throws WorkflowException
    {
        if (eventId == PACKAGE_STORED)
        {
            request.setState(CardRequestStateTable.SENT);
            logger.info("Request " + ((Request)request).getTrackingId() + " stored by the delivery system");
            return;
        }
        if (eventId != DELIVERY_RESULT)
        {
            logger.warn("Event " + eventId + " for request " + ((Request)request).getTrackingId() + " ignored");
            return;
        }
        ResultOfStagedDelivery result = (ResultOfStagedDelivery)data;
        boolean cancelled = result != null && result.isCancelled();
        boolean successful = result != null && result.isSuccessful() && !cancelled;
        CardRequestListener listener = null;
        if (request instanceof UpdateCardRequest)
        {
            ((UpdateCardRequest)request).setStagedDeliveryResult(result);
            if (cancelled)
            {
                ((UpdateCardRequest)request).setDeliveryCancelled(result.getResultMessage());
            }
            listener = ((UpdateCardRequest)request).getRequestListener();
            SoftCard card = request.getSoftCard();
            ManifestProduct staged = card == null ? null : card.getManifestProductViaRequestTrackingId(((Request)request).getTrackingId());
            if (!successful && staged != null)
            {
                card.getCardManifest().removeProduct(staged);
            }
            else if (staged != null && staged.getStagedDelivery() != null)
            {
                staged.getStagedDelivery().setSatisfied();
            }
        }
        else if (request instanceof IssuerCardRequest)
        {
            ((IssuerCardRequest)request).setStagedDeliveryResult(result);
            listener = ((IssuerCardRequest)request).getRequestListener();
        }
        if (successful)
        {
            request.setState(CardRequestStateTable.DELIVERED);
        }
        else if (cancelled)
        {
            request.setErrorReport(result.getResultCode(), "Delivery cancelled by request " + result.getResultMessage());
            request.setState(CardRequestStateTable.ENDED);
        }
        else
        {
            request.setErrorReport(result == null ? -1 : result.getResultCode(), result == null ? "No delivery result" : result.getResultMessage());
            request.setState(CardRequestStateTable.FAILED);
        }
        WorkflowStub running = (WorkflowStub)WorkflowStub.getInstance();
        WorkflowStub.setInstance(stub);
        try
        {
            if (listener != null)
            {
                listener.haveRequestEvent(new CardRequestEvent((Request)request, 1, successful),
                    ((BaseRequestWorkflow)request).getWorkflowContext());
            }
            stub.setComplete();
        }
        finally
        {
            WorkflowStub.setInstance(running);
        }
        logger.info("Request " + ((Request)request).getTrackingId() + " delivery " + (successful ? "succeeded" : cancelled ? "cancelled" : "failed"));
    }
}
