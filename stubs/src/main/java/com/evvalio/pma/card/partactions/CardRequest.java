// Stand-in for the platform's CardRequest: a request on a card (issue, update, script), which the descriptors and mappings name.
package com.evvalio.pma.card.partactions;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.data.CardRequestDetails;
import java.util.Iterator;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import java.math.BigDecimal;

public interface CardRequest
{
    /** Where the request comes from and where its card goes. */
    CardRequestDetails getCardRequestDetails();

    /** The request's card, or null before it has one. */
    SoftCard getSoftCard();

    /** Records the request's error: its minor code and message. */
    void setErrorReport(int minorCode, String message);

    /** The parts of the card's product the request acts on. */
    RequestParts getProductPartDetails();

    /** The request's state transitions (RequestStateTransition), in their order. */
    Iterator getRequestStateTransitions();

    /** The request's state (see CardRequestStateTable). */
    int getState();

    /** Sets the request's state. */
    void setState(int state);

    /** The key of the workflow stub that runs the request, or null. */
    BigDecimal getWorkflowStubOID();

    /** The personalisation data the request gives the card, or null when it gives none. */
    DataStore getCardPersonalisationData();
}
