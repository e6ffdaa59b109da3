// Stand-in for the platform's AccountDeletionConsignmentListener: told of each event in the life of an account deletion consignment, and of each results file written.
package com.evvalio.pma.consignment.accountdeletion.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface AccountDeletionConsignmentListener
{
    /**
     * Handles an event of the consignment; a WorkflowException fails the step that fired it.
     */
    void haveAccountDeletionConsignmentEvent(AccountDeletionConsignmentEvent event, WorkflowContext workflowContext)
        throws WorkflowException;

    /**
     * Handles the event that one results file of the consignment has been written and sent.
     */
    void haveAccountDeletionConsignmentBatchFileEvent(AccountDeletionConsignmentEvent event, WorkflowContext workflowContext)
        throws WorkflowException;
}
