// Stand-in for the platform's DuplicatePrimaryAccountException: more than one primary account has the account number.
package com.evvalio.pma.cardholder;

public class DuplicatePrimaryAccountException extends Exception
{
    /**
     * @param message what went wrong
     */
    public DuplicatePrimaryAccountException(String message)
    {
        super(message);
    }
}
