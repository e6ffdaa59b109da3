// Stand-in for the platform's InvalidCardStatusException: the card cannot move to the status asked for.
package com.evvalio.pma.card.exceptions;

public class InvalidCardStatusException extends Exception
{
    public InvalidCardStatusException(String message)
    {
        super(message);
    }
}
