// Stand-in for the platform's IssuanceRecorder: a persistent card request listener (CARD_REQUEST_LISTENERS) of issuer consignments; here it only passes each event on.
package com.evvalio.pma.reports;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public class IssuanceRecorder extends AbstractCardRequestListener
{
    private String listenerid;

    /** Records nothing here; passes the event to the next listener of the chain. */
    public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        sendRequestEvent(event, workflowContext);
    }
}
