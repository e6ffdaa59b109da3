// Stand-in for the platform's WorkflowData: what a listener sees of the workflow running in its thread.
package com.evvalio.standardinfrastructure.distributedworkflow;

public interface WorkflowData
{
    /** The correlation id of the message that started the workflow. */
    String getCorrelationID();
}
