// Stand-in for the platform's AbstractIssuerConsignmentListener: a persistent issuer consignment listener (ISSUER_CONSIGNMENT_LISTENERS) that can pass each event on to the next listener of a chain.
package com.evvalio.pma.consignment.issuerconsignment.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;

public abstract class AbstractIssuerConsignmentListener implements IssuerConsignmentListener
{
    private BigDecimal primaryKey;
    private IssuerConsignmentListener consignmentListener;

    /** Sets the next listener of the chain, which sendIssuerConsignmentEvent passes events to. */
    public void setIssuerConsignmentListener(IssuerConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /** Passes the event to the next listener of the chain, when there is one. */
    public void sendIssuerConsignmentEvent(IssuerConsignmentEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        if (consignmentListener != null)
        {
            consignmentListener.haveIssuerConsignmentEvent(event, workflowContext);
        }
    }
}
