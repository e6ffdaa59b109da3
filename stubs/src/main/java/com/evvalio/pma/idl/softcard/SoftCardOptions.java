// Stand-in for the platform's IDL available options structure: the card's product, its installed parts and what may be done to each part.
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public class SoftCardOptions implements Serializable
{
    public long cardMemory;
    public long availableMemory;
    public String id;
    public String version;
    public String name;
    public CurrentProductPartInfo[] currentState = new CurrentProductPartInfo[0];
    public FutureProductPartInfo[] futureState = new FutureProductPartInfo[0];
}
