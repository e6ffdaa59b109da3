// Stand-in for the platform's IssuerConsignmentListener: told of each event in the life of an issuer consignment.
package com.evvalio.pma.consignment.issuerconsignment.listener;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface IssuerConsignmentListener
{
    /**
     * Handles an event of the consignment; a WorkflowException fails the step that fired it.
     */
    void haveIssuerConsignmentEvent(IssuerConsignmentEvent event, WorkflowContext workflowContext) throws WorkflowException;
}
