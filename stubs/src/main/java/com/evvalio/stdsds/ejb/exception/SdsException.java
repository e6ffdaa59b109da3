// Stand-in for the platform's SdsException: the secure delivery system failed a call.
package com.evvalio.stdsds.ejb.exception;

public class SdsException extends Exception
{
    public SdsException(String message)
    {
        super(message);
    }
}
