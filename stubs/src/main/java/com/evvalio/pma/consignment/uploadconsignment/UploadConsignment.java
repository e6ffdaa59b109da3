// Stand-in for the platform's UploadConsignment: the persistent upload consignment, mapped to UPLOAD_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.uploadconsignment;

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
}
