// Stand-in for the platform's DuplicateCardException: more than one card has the number looked up.
package com.evvalio.pma.card.exceptions;

public class DuplicateCardException extends Exception
{
    /** @param message which number, and how many cards have it */
    public DuplicateCardException(String message)
    {
        super(message);
    }
}
