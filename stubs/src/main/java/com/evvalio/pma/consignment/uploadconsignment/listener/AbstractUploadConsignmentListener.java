// Stand-in for the platform's AbstractUploadConsignmentListener: a persistent upload consignment listener (UPLOAD_CONSIGNMENT_LISTENERS) that can pass each event on to the next listener of a chain.
package com.evvalio.pma.consignment.uploadconsignment.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;

public abstract class AbstractUploadConsignmentListener implements UploadConsignmentListener
{
    private BigDecimal primaryKey;
    private UploadConsignmentListener consignmentListener;

    /** Sets the next listener of the chain, which sendUploadConsignmentEvent passes events to. */
    public void setUploadConsignmentListener(UploadConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /** Passes the event to the next listener of the chain, when there is one. */
    public void sendUploadConsignmentEvent(UploadConsignmentEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        if (consignmentListener != null)
        {
            consignmentListener.haveUploadConsignmentEvent(event, workflowContext);
        }
    }
}
