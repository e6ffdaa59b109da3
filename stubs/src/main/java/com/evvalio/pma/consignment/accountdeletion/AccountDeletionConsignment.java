// Stand-in for the platform's AccountDeletionConsignment: the persistent account deletion consignment, mapped to ACC_DEL_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters and its inbound and results files.
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

/**
 * The inbound and outgoing recoveries are not stored: set to null, each is made again from the
 * source file name and the current results file name when next asked for.
 */
public class AccountDeletionConsignment extends ConsignmentStateMachine implements DistributedWorkflow, Workflow
{
    private Integer createdRequestsCount;
    private Integer failedRequestsCount;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer successfulRequestsCount;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private AccountDeletionConsignmentData consignmentData;
    private AccountDeletionConsignmentListener consignmentListener;
    private AccountDeletionConsignmentContext context;
    private String requestMessage;
    private transient InboundRecovery inboundRecovery;
    private transient OutgoingRecovery outgoingRecovery;

    /** The consignment's inbound file. */
    public InboundRecovery getInboundRecovery()
    {
        if (inboundRecovery == null)
        {
            inboundRecovery = new InboundRecovery(sourceFilename);
        }
        return inboundRecovery;
    }

    /** Replaces the consignment's inbound file; null makes it again from the source file name. */
    public void setInboundRecovery(InboundRecovery inboundRecovery)
    {
        this.inboundRecovery = inboundRecovery;
    }

    /** The consignment's results file. */
    public OutgoingRecovery getOutgoingRecovery()
    {
        if (outgoingRecovery == null || !String.valueOf(resultsFilename).equals(outgoingRecovery.getOutgoingFilename()))
        {
            outgoingRecovery = new OutgoingRecovery(resultsFilename);
        }
        return outgoingRecovery;
    }

    /** Replaces the consignment's results file; null makes it again from the results file name. */
    public void setOutgoingRecovery(OutgoingRecovery outgoingRecovery)
    {
        this.outgoingRecovery = outgoingRecovery;
    }

    /** The name of the consignment's current results file. */
    public String getResultsFilename()
    {
        return resultsFilename;
    }

    /** Names the consignment's next results file. */
    public void setResultsFilename(String resultsFilename)
    {
        this.resultsFilename = resultsFilename;
    }

    /** The header data of the consignment file or request. */
    public AccountDeletionConsignmentData getAccountDeletionConsignmentData()
    {
        return consignmentData;
    }

    /** Requests created. */
    public int getCreatedRequestsCount()
    {
        return count(createdRequestsCount);
    }

    /** Requests validated. */
    public int getValidatedRequestsCount()
    {
        return count(validatedRequestsCount);
    }

    /** Requests that ended successfully. */
    public int getSuccessfulRequestsCount()
    {
        return count(successfulRequestsCount);
    }

    /** Requests that ended in failure. */
    public int getFailedRequestsCount()
    {
        return count(failedRequestsCount);
    }

    /** Requests in the consignment's file. */
    public int getProvidedRequestsCount()
    {
        return count(providedRequestsCount);
    }

    /** The source of the consignment's requests (file or single request). */
    public String getRequestSourceID()
    {
        return requestSourceID;
    }
}
