// Stand-in for the platform's ParkWorkflowException: a resource the workflow needs is unavailable, so the workflow is parked to be retried.
package com.evvalio.standardinfrastructure.utilities;

public class ParkWorkflowException extends Exception
{
    /** An exception with the reason given. */
    public ParkWorkflowException(String message)
    {
        super(message);
    }
}
