/*
 * Checked exception that carries only a message.
 */
package com.evvalio.stdpma;

public class ESPErrorException extends Exception
{
    public ESPErrorException( String msg )
    {
        super(msg);    
    }
}
