// Stand-in for the platform's DataGatheringEngine: the persistent data gathering engine, mapped to DATA_GATHERING_ENGINES, with the attributes the mappings name. Data gathering (running the sourced functions of data sources) is not rebuilt here: each owner's operation data is an empty store.
package com.evvalio.pma.datagathering;

import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.CardOperation;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine is given, for a card operation, the owners (product, parts, applications) whose
 * sourced functions supply data; after gathering, each owner's data for the operation is read with
 * getOperationData. No data source runs here, so that data is an empty store.
 */
public class DataGatheringEngine implements DistributedWorkflow
{
    private Boolean isFailed;
    private BigDecimal primaryKey;
    private Integer state;
    private DataGatheringError error;
    private WorkflowContext context;
    private DataGatheringNode root;
    private List invocations = new ArrayList();
    private transient Map<List<Object>, DataStore> operationData = new HashMap<List<Object>, DataStore>();

    protected DataGatheringEngine()
    {
    }

    /**
     * @param context the context the gathering runs in
     * @param root the node (card) the data is gathered for
     * @param requestData data the request supplies, or null
     */
    public DataGatheringEngine(WorkflowContext context, DataGatheringNode root, DataStore requestData)
    {
        this.context = context;
        this.root = root;
    }

    /** Adds the secondary sourced functions the supplier gives the owner for the operation. */
    public void addSecondarySourcedFunctions(CardOperation operation, OperationSupplier supplier, OperationExtension owner)
    {
        register(operation, owner);
    }

    /** Adds the primary sourced function the supplier gives the owner for the operation. */
    public void addPrimarySourcedFunction(CardOperation operation, OperationSupplier supplier, OperationExtension owner)
    {
        register(operation, owner);
    }

    /** Prepares the gathering; nothing to prepare here. */
    public void initialise(boolean fresh)
    {
        state = Integer.valueOf(0);
    }

    /** Runs the added sourced functions; none runs here. */
    public void gather()
    {
        state = Integer.valueOf(1);
    }

    /** The data gathered for the owner in the operation: an empty store here. */
    public DataStore getOperationData(CardOperation operation, OperationExtension owner)
    {
        DataStore data = operationData.get(key(operation, owner));
        return data == null ? new SimpleDataStore() : data;
    }

    private void register(CardOperation operation, OperationExtension owner)
    {
        if (!operationData.containsKey(key(operation, owner)))
        {
            operationData.put(key(operation, owner), new SimpleDataStore());
        }
    }

    private static List<Object> key(CardOperation operation, OperationExtension owner)
    {
        List<Object> key = new ArrayList<Object>();
        key.add(operation);
        key.add(owner);
        return key;
    }
}
