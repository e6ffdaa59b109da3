// Stand-in for the platform's AccessViolationException: the user may not use the destination.
package com.evvalio.stdsds.ejb.exception;

public class AccessViolationException extends SdsException
{
    public AccessViolationException(String message)
    {
        super(message);
    }
}
