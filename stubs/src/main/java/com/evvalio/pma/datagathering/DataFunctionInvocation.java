// Stand-in for the platform's DataFunctionInvocation: the persistent data function invocation, mapped to DATA_FUNCTION_INVOCATIONS, with the attributes the mappings name.
package com.evvalio.pma.datagathering;

import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import java.math.BigDecimal;

public class DataFunctionInvocation implements DistributedWorkflow
{
    private Boolean isNeeded;
    private Boolean isPrimary;
    private BigDecimal primaryKey;
    private Integer state;
    private DataGatheringError error;
    private OperationExtension classifier;
    private WorkflowContext context;
    private DataGatheringEngine engine;
    private SourcedFunction function;
    private SimpleDataStore outputs;
}
