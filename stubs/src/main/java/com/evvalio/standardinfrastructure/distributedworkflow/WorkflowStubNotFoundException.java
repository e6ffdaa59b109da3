// Stand-in for the platform's WorkflowStubNotFoundException: an event was sent to a workflow stub that does not exist.
package com.evvalio.standardinfrastructure.distributedworkflow;

public class WorkflowStubNotFoundException extends Exception
{
    public WorkflowStubNotFoundException(String message)
    {
        super(message);
    }
}
