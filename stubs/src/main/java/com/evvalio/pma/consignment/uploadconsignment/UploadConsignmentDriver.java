// Stand-in for the platform's UploadConsignmentDriver: what a context or request provider sees of the upload consignment it reads.
package com.evvalio.pma.consignment.uploadconsignment;

import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface UploadConsignmentDriver
{
    /** The consignment being read. */
    UploadConsignment getConsignment();

    /** The consignment's inbound file. */
    InboundRecovery getInboundRecovery();

    /** Sets the consignment's header data. */
    void setUploadConsignmentData(UploadConsignmentData uploadConsignmentData);

    /** Sends the event to the consignment's listeners. */
    void sendUploadConsignmentEvent(UploadConsignmentEvent event) throws WorkflowException;
}
