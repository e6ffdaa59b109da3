// Stand-in for the platform's SharedWorkflowContext: the workflow context a consignment workflow shares with the providers it runs.
package com.evvalio.pma.multiissuer;

public class SharedWorkflowContext
{
    private final WorkflowContext workflowContext;

    /**
     * @param workflowContext the context of the consignment's workflow
     */
    public SharedWorkflowContext(WorkflowContext workflowContext)
    {
        this.workflowContext = workflowContext;
    }

    /** The context of the consignment's workflow. */
    public WorkflowContext getWorkflowContext()
    {
        return workflowContext;
    }
}
