// Stand-in for the platform's PersistentWorkflowMessage: the persistent workflow message, mapped to WORKFLOW_MESSAGES, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.distributedworkflow;

import java.math.BigDecimal;

public class PersistentWorkflowMessage
{
    private Boolean claimed;
    private BigDecimal primaryKey;
    private WorkflowMessage wm;
    private WorkflowStub sourceWorkflow;
}
