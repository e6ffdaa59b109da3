// Stand-in for the platform's AccountDeletionConsignmentDriver: what a context or request provider sees of the account deletion consignment it reads (its files, its data, its listeners).
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

public interface AccountDeletionConsignmentDriver
{
    /** The consignment being read. */
    AccountDeletionConsignment getConsignment();

    /** The consignment's inbound file (also for a single request, which names none on disk). */
    InboundRecovery getInboundRecovery();

    /** Sets the consignment's header data. */
    void setAccountDeletionConsignmentData(AccountDeletionConsignmentData consignmentData);

    /** Tells the consignment's listeners of the event. */
    void sendAccountDeletionConsignmentEvent(AccountDeletionConsignmentEvent event) throws WorkflowException;
}
