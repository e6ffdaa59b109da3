// Stand-in for the platform's CardPersonalisationException: the card has no personalisation data item of the name given.
package com.evvalio.pma.card.exceptions;

public class CardPersonalisationException extends Exception
{
    public CardPersonalisationException(String message)
    {
        super(message);
    }
}
