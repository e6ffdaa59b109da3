// Stand-in for the platform's AccountDeletionConsignment: the persistent account deletion consignment, mapped to ACC_DEL_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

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
}
