// Stand-in for the platform's AbstractCardRequestListener: a persistent card request listener (CARD_REQUEST_LISTENERS) that can pass each event on to the next listener of a chain.
package com.evvalio.pma.request.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;

public abstract class AbstractCardRequestListener implements CardRequestListener
{
    private BigDecimal primaryKey;
    private CardRequestListener requestListener;

    /** Sets the next listener of the chain, which sendRequestEvent passes events to. */
    public void setRequestListener(CardRequestListener listener)
    {
        requestListener = listener;
    }

    /** Whether the listener has a next listener to pass events to. */
    public boolean hasRequestListener()
    {
        return requestListener != null;
    }

    /** Passes the event to the next listener of the chain, when there is one. */
    public void sendRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        if (requestListener != null)
        {
            requestListener.haveRequestEvent(event, workflowContext);
        }
    }
}
