// Stand-in for the platform's WorkflowEngineBean: builds the stub of a workflow in the caller's unit of work; the workflow runs once WorkflowServices.processWorkflow hands the stub to the engine.
package com.evvalio.standardinfrastructure.distributedworkflow;

import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;

import java.math.BigDecimal;

import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowEngineBean
{
    private WorkflowEngineBean()
    {
    }

    /**
     * Registers a stub for the workflow (a consignment or a request, already registered) in the
     * thread's unit of work, gives it its key now, and names it in the workflow's context, so the
     * workflow and its requests find the stub (and its correlation id) when they run.
     * @param workflow the consignment or request the stub runs
     * @param priority the workflow's priority
     * @param correlationID the correlation id of the message that started the workflow
     * @return the registered stub
     */
    public static WorkflowStub createWorkflowStub(Object workflow, int priority, String correlationID)
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        WorkflowStub stub = (WorkflowStub)uow.registerObject(new WorkflowStub((DistributedWorkflow)workflow, priority, correlationID));
        uow.assignSequenceNumber(stub);
        BigDecimal oid = stub.getPrimaryKey();
        WorkflowContext context = null;
        if (workflow instanceof ConsignmentStateMachine)
        {
            context = ((ConsignmentStateMachine)workflow).getWorkflowContext();
        }
        else if (workflow instanceof BaseRequestWorkflow)
        {
            context = ((BaseRequestWorkflow)workflow).getWorkflowContext();
        }
        if (context != null)
        {
            context.setStubOID(oid);
        }
        return stub;
    }
}
