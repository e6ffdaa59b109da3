// Stand-in for the platform's RequestCreationException: a request cannot be created.
package com.evvalio.pma.request;

public class RequestCreationException extends Exception
{
    public RequestCreationException(String message)
    {
        super(message);
    }
}
