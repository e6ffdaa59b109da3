// Stand-in for the platform's IDL name/value pair.
package com.evvalio.pma.idl;

import java.io.Serializable;

public class NV implements Serializable
{
    public String name;
    public String value;

    public NV()
    {
    }

    public NV(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
