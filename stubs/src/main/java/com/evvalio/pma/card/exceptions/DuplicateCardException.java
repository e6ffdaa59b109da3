// Stand-in for the platform's DuplicateCardException: more than one card has the card id given.
package com.evvalio.pma.card.exceptions;

public class DuplicateCardException extends Exception
{
    public DuplicateCardException(String message)
    {
        super(message);
    }
}
