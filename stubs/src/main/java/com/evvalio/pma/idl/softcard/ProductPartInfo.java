// Stand-in for the platform's IDL ProductPartInfo: a product part's id, version, name, type and size.
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public class ProductPartInfo implements Serializable
{
    public String id;
    public String version;
    public String name;
    public String type;
    /** Size in bytes. */
    public long memory;
}
