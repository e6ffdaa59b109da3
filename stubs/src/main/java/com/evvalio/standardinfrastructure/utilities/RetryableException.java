// Stand-in for the platform's RetryableException: a failure that may pass when the call is tried again.
package com.evvalio.standardinfrastructure.utilities;

public class RetryableException extends Exception
{
    public RetryableException(String message)
    {
        super(message);
    }
}
