// Stand-in for the platform's UploadConsignment: the persistent upload consignment, mapped to UPLOAD_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters and its inbound and results files.
package com.evvalio.pma.consignment.uploadconsignment;

import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

public class UploadConsignment extends ConsignmentStateMachine implements DistributedWorkflow, Workflow
{
    private Integer createdRequestsCount;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private UploadConsignmentData consignmentdata;
    private UploadConsignmentListener consignmentListener;
    private UploadConsignmentContext context;

    /** The consignment's inbound file. */
    public InboundRecovery getInboundRecovery()
    {
        return new InboundRecovery(sourceFilename);
    }

    /** The consignment's results file. */
    public OutgoingRecovery getOutgoingRecovery()
    {
        return new OutgoingRecovery(resultsFilename);
    }

    /** The name of the consignment's results file. */
    public String getResultsFilename()
    {
        return resultsFilename;
    }

    /** The header data of the consignment file. */
    public UploadConsignmentData getUploadConsignmentData()
    {
        return consignmentdata;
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
        return context == null ? 0 : context.getSuccessfulRequests();
    }

    /** Requests that ended in failure. */
    public int getFailedRequestsCount()
    {
        return context == null ? 0 : context.getFailedRequests();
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
