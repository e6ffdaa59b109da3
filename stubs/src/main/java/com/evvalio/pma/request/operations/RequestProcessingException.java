// Stand-in for the platform's RequestProcessingException: an operation request failed while processing.
package com.evvalio.pma.request.operations;

public class RequestProcessingException extends Exception
{
    public RequestProcessingException(String message)
    {
        super(message);
    }
}
