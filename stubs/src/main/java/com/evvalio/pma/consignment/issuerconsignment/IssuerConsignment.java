// Stand-in for the platform's IssuerConsignment: the persistent issuer consignment, mapped to ISSUER_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

public class IssuerConsignment extends ConsignmentStateMachine implements CardRequestListener, DistributedWorkflow, Workflow
{
    private String consignmentType;
    private Integer createdRequestsCount;
    private String requestMessage;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private IssuerConsignmentData consignmentdata;
    private IssuerConsignmentListener consignmentListener;
    private IssuerConsignmentContext context;
    private CardRequestListener requestListener;
}
