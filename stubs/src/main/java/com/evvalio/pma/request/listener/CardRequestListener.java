// Stand-in for the platform's CardRequestListener: told of each event in the life of a card request.
package com.evvalio.pma.request.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface CardRequestListener
{
    /**
     * Handles an event of the request; a WorkflowException fails the step that fired it.
     */
    void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException;
}
