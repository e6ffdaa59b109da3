// Stand-in for the platform's RequestCreationException: a request could not be created (its code and message).
package com.evvalio.pma.request;

public class RequestCreationException extends Exception
{
    private final int errorCode;

    /**
     * @param errorCode the error's code
     * @param message the error text
     */
    public RequestCreationException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error's code. */
    public int getErrorCode()
    {
        return errorCode;
    }

    /** The error text. */
    public String getErrorMessage()
    {
        return getMessage();
    }
}
