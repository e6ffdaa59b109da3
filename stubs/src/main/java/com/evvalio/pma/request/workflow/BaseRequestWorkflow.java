// Stand-in for the platform's BaseRequestWorkflow: the persistent base request workflow, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class BaseRequestWorkflow extends Request implements Workflow
{
    /** The name of the error's minor code in a request's result store. */
    protected static final String RESULT_MINOR_CODE = "ResultMinorCode";
    /** The name of the error's message in a request's result store. */
    protected static final String RESULT_MESSAGE = "ResultMessage";

    /** The workflow state of a request waiting for the SDS to be notified. */
    public static final int AWAITING_SDS_STATE = 100;
    /** The workflow state of a request waiting on an event. */
    public static final int AWAITING_EVENT_STATE = 2000;
    /** The workflow states in which a request has ended. */
    public static final int[] END_STATES = { CardRequestStateTable.DELIVERED, CardRequestStateTable.ENDED, CardRequestStateTable.FAILED };

    private BigDecimal _owner;
    private WorkflowContext workflowContext;

    /** Sets the context the request's workflow runs in. */
    protected void setWorkflowContext(WorkflowContext workflowContext)
    {
        this.workflowContext = workflowContext;
    }

    /** Makes the engine of the id (a number, e.g. "3") the owner of the request's workflow. */
    public void setOwnerId(String ownerId)
    {
        _owner = ownerId == null ? null : new BigDecimal(ownerId);
    }

    /** The context the request's workflow runs in. */
    public WorkflowContext getWorkflowContext()
    {
        return workflowContext;
    }

    /**
     * Records the request's result, the minor code and message of an error, in the result store
     * the holder holds, making the store when there is none yet.
     */
    protected static void storeResult(ValueHolderInterface result, int minorCode, String message)
    {
        SimpleDataStore store = (SimpleDataStore)result.getValue();
        if (store == null)
        {
            store = new SimpleDataStore();
            result.setValue(store);
        }
        store.addElement(new SimpleDataStoreElement(RESULT_MINOR_CODE, Integer.valueOf(minorCode)));
        store.addElement(new SimpleDataStoreElement(RESULT_MESSAGE, message));
    }

    /** The named value of the result store the holder holds, or null. */
    protected static Object resultValue(ValueHolderInterface result, String name)
    {
        SimpleDataStore store = (SimpleDataStore)result.getValue();
        DataStoreElement element = store == null ? null : store.getElement(name);
        return element == null ? null : element.getValue();
    }

    /** The request's workflow state; a plain request workflow keeps none and is in state 0. */
    public int getState()
    {
        return 0;
    }

    /** The request's priority; a plain request workflow keeps none and has priority 0. */
    public long getPriority()
    {
        return 0;
    }

    /** Whether the request's workflow has ended (its state is one of END_STATES). */
    public boolean isComplete()
    {
        for (int i = 0; i < END_STATES.length; i++)
        {
            if (getState() == END_STATES[i])
            {
                return true;
            }
        }
        return false;
    }

    /** Whether the request's workflow waits on an event (state AWAITING_EVENT_STATE). */
    public boolean awaitingEvent()
    {
        return getState() == AWAITING_EVENT_STATE;
    }

    /** Whether the request is stored (has a key). */
    public boolean isPersistent()
    {
        return getPrimaryKey() != null;
    }

    /** The engine resources the workflow holds: none while it is stored, between steps. */
    public String[] getRequiredResources()
    {
        return new String[0];
    }
}
