// Stand-in for the platform's ExtensionException: an extension (card broker, registry entry...) failed or was refused.
package com.evvalio.pma.extension;

public class ExtensionException extends Exception
{
    public ExtensionException(String message)
    {
        super(message);
    }
}
