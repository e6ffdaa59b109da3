// Stand-in for the platform's BaseRequestWorkflow: the persistent base request workflow, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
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
}
