// Stand-in for the platform's SCIHashParams: the hash the secure crypto engine applies to a message before signing it.
package com.evvalio.securecrypto.generickeyvalue;

public class SCIHashParams
{
    /** The message is signed as given (already hashed and padded). */
    public static final SCIHashParams NO_HASH = new SCIHashParams("NO_HASH");

    private final String name;

    private SCIHashParams(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
