// Stand-in for the platform's AbstractAccountDeletionConsignmentListener: a persistent account deletion consignment listener (ACC_DEL_CONSIGNMENT_LISTENERS) that can pass each event on to the next listener of a chain.
package com.evvalio.pma.consignment.accountdeletion.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;

public abstract class AbstractAccountDeletionConsignmentListener implements AccountDeletionConsignmentListener
{
    private BigDecimal primaryKey;
    private AccountDeletionConsignmentListener consignmentListener;

    /** Sets the next listener of the chain, which the send methods pass events to. */
    public void setAccountDeletionConsignmentListener(AccountDeletionConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /** Passes the event to the next listener's haveAccountDeletionConsignmentEvent, when there is one. */
    public void sendAccountDeletionConsignmentEvent(AccountDeletionConsignmentEvent event, WorkflowContext workflowContext)
        throws WorkflowException
    {
        if (consignmentListener != null)
        {
            consignmentListener.haveAccountDeletionConsignmentEvent(event, workflowContext);
        }
    }

    /** Passes the event to the next listener's haveAccountDeletionConsignmentBatchFileEvent, when there is one. */
    public void sendAccountDeletionConsignmentBatchFileEvent(AccountDeletionConsignmentEvent event, WorkflowContext workflowContext)
        throws WorkflowException
    {
        if (consignmentListener != null)
        {
            consignmentListener.haveAccountDeletionConsignmentBatchFileEvent(event, workflowContext);
        }
    }
}
