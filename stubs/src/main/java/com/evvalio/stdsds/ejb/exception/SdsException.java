// Stand-in for the platform's SdsException: the secure delivery system failed a call.
package com.evvalio.stdsds.ejb.exception;

public class SdsException extends Exception
{
    private int code;

    public SdsException(String message)
    {
        super(message);
    }

    /** A failure with the delivery system's error code. */
    public SdsException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    /** The delivery system's error code, 0 when none was given. */
    public int getCode()
    {
        return code;
    }
}
