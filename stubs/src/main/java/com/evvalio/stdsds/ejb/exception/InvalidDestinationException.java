// Stand-in for the platform's InvalidDestinationException: no destination has the scope and id given.
package com.evvalio.stdsds.ejb.exception;

public class InvalidDestinationException extends SdsException
{
    public InvalidDestinationException(String message)
    {
        super(message);
    }
}
