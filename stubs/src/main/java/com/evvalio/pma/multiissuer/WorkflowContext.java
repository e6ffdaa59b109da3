// Stand-in for the platform's WorkflowContext: the persistent workflow context, mapped to WORKFLOW_CONTEXTS, with the attributes the mappings name.
package com.evvalio.pma.multiissuer;

import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.math.BigDecimal;

public class WorkflowContext
{
    private BigDecimal primaryKey;
    private BigDecimal stubOID;
    private BigDecimal dataContextOID;
    private Workflow workflow;
}
