// Stand-in for the platform's DuplicateTrnException: the tracking reference is already in use.
package com.evvalio.pma.miscellaneous;

public class DuplicateTrnException extends Exception
{
    /**
     * @param message what went wrong
     */
    public DuplicateTrnException(String message)
    {
        super(message);
    }
}
