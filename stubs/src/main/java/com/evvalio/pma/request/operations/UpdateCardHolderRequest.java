// Stand-in for the platform's UpdateCardHolderRequest: the persistent update card holder request, mapped to REQUESTS, with the attributes the mappings name; gives the cards of a card holder a new e-mail address.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;
import java.sql.Timestamp;
import java.util.List;

public class UpdateCardHolderRequest extends Request
{
    private RequestDescription requestdescription;

    /**
     * A new request of the tracking reference, registered in the context's unit of work.
     * @throws NonUniqueTrackingNumberException when the scope has a request of the tracking reference
     */
    public static UpdateCardHolderRequest create(WorkflowContext workflowContext, String trackingId)
        throws NonUniqueTrackingNumberException
    {
        UpdateCardHolderRequest request = new UpdateCardHolderRequest();
        request.requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), "Card holder update requested");
        return register(workflowContext, trackingId, request);
    }

    /** Gives each card the e-mail address. */
    public void process(WorkflowContext workflowContext, List<SoftCard> cards, String email)
    {
        requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), "E-mail set to " + email);
        for (SoftCard card : cards)
        {
            card.updateEmail(email);
        }
    }

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
