// Stand-in for the platform's DataGatheringEngine: the persistent data gathering engine, mapped to DATA_GATHERING_ENGINES, with the attributes the mappings name.
package com.evvalio.pma.datagathering;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DataGatheringEngine implements DistributedWorkflow
{
    private Boolean isFailed;
    private BigDecimal primaryKey;
    private Integer state;
    private DataGatheringError error;
    private WorkflowContext context;
    private DataGatheringNode root;
    private List invocations = new ArrayList();
}
