// Stand-in for the platform's MessageDrivenException: a message could not be built, sent or received.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

public class MessageDrivenException extends Exception
{
    public MessageDrivenException(String message)
    {
        super(message);
    }

    public MessageDrivenException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
