// Stand-in for the platform's UploadConsignmentListener: told of each event in the life of an upload consignment.
package com.evvalio.pma.consignment.uploadconsignment.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface UploadConsignmentListener
{
    /**
     * Handles an event of the consignment; a WorkflowException fails the step that fired it.
     */
    void haveUploadConsignmentEvent(UploadConsignmentEvent event, WorkflowContext workflowContext) throws WorkflowException;
}
