// Stand-in for the platform's SetCardStatusRequest: the persistent set card status request, mapped to REQUESTS, with the attributes the mappings name; moves a card to a new status and records itself in the card's history.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.card.CardStatus;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.card.exceptions.InvalidCardStatusException;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.listener.RequestListener;
import java.sql.Timestamp;

public class SetCardStatusRequest extends Request
{
    private RequestDescription requestdescription;
    private transient RequestListener listener;

    /**
     * A new request of the tracking reference, registered in the context's unit of work.
     * @throws NonUniqueTrackingNumberException when the scope has a request of the tracking reference
     */
    public static SetCardStatusRequest create(WorkflowContext workflowContext, String trackingId)
        throws NonUniqueTrackingNumberException, RequestCreationException
    {
        SetCardStatusRequest request = new SetCardStatusRequest();
        request.requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), "Card status change requested");
        return register(workflowContext, trackingId, request);
    }

    /** The listener told once the request is processed, or null for none. */
    public void setListener(RequestListener listener)
    {
        this.listener = listener;
    }

    /**
     * Moves the card to the status, records the request in the card's history and tells the
     * listener.
     * @throws InvalidCardStatusException when the status is none a card can have, or the card is cancelled
     * @throws RequestProcessingException when no card has the id
     */
    public void process(WorkflowContext workflowContext, String cardId, int status, String reason)
        throws DuplicateCardException, InvalidCardStatusException, RequestProcessingException
    {
        SoftCard card = SoftCard.locateByCardId(workflowContext, cardId);
        if (card == null)
        {
            throw new RequestProcessingException("No card " + cardId);
        }
        if (!CardStatus.validStatus(status) || card.getCardStatus() == CardStatus.CANCELLED)
        {
            throw new InvalidCardStatusException("Card " + cardId + " cannot move from "
                + CardStatus.getDescription(card.getCardStatus()) + " to " + CardStatus.getDescription(status));
        }
        card.updateCardStatus(status);
        requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()),
            "Card status set to " + CardStatus.getDescription(status) + (reason == null || reason.length() == 0 ? "" : ": " + reason));
        card.getCardHistory().addRequest(this);
        if (listener != null)
        {
            listener.requestProcessed(this);
        }
    }

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
