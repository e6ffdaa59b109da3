package com.evvalio.stdpma;

/**
 * Checked exception raised when an XML document cannot be read, validated or written.
 */
public class XMLException extends Exception
{
    public XMLException( String msg )
    {
        super(msg);
    }

    public XMLException( Throwable cause )
    {
        super(cause);
    }

    /**
     * The error code may be null; the message then falls back to the cause's text, so that
     * getMessage() never returns null while there is a cause.
     */
    public XMLException( String errorCode, Throwable cause )
    {
        super(errorCode != null ? errorCode : String.valueOf(cause), cause);
    }
}
