// Stand-in for the platform's PadMode: the padding the secure crypto engine applies to data before a key operation.
package com.evvalio.securecrypto;

public class PadMode
{
    /** The data is used as given. */
    public static final PadMode NoPadding = new PadMode("NoPadding");

    private final String name;

    private PadMode(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
