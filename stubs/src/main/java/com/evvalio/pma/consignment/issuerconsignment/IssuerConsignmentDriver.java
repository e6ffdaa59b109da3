// Stand-in for the platform's IssuerConsignmentDriver: what a context or request provider sees of the issuer consignment it reads.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentEvent;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface IssuerConsignmentDriver
{
    /** The consignment being read. */
    IssuerConsignment getConsignment();

    /** The consignment's inbound file (an FTPInboundRecovery when it is read by FTP). */
    InboundRecovery getInboundRecovery();

    /** The consignment's type: "create", "renew" or "replace". */
    String getConsignmentType();

    /** Sends the event to the consignment's listeners. */
    void sendIssuerConsignmentEvent(IssuerConsignmentEvent event) throws WorkflowException;

    /** Sets the consignment's header data. */
    void setConsignmentData(IssuerConsignmentData consignmentData);
}
