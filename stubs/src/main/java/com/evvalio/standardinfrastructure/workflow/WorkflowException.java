// Stand-in for the platform's WorkflowException: a workflow or one of its listeners failed.
package com.evvalio.standardinfrastructure.workflow;

public class WorkflowException extends Exception
{
    public WorkflowException(String message)
    {
        super(message);
    }
}
