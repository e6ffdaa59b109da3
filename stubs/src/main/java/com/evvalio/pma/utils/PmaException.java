// Stand-in for the platform's PmaException: an application error carrying a numeric code and a message.
package com.evvalio.pma.utils;

public class PmaException extends Exception
{
    private final int errorCode;

    public PmaException(int errorCode, String errorMessage)
    {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return getMessage();
    }
}
