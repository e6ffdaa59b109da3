// Stand-in for the platform's BaseRequestWorkflow: the persistent base request workflow, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.math.BigDecimal;

public class BaseRequestWorkflow extends Request implements Workflow
{
    private BigDecimal _owner;
    private WorkflowContext workflowContext;
}
