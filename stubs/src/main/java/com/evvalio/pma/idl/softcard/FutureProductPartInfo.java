// Stand-in for the platform's IDL FutureProductPartInfo: a part of the card's product and what may be done to it.
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public class FutureProductPartInfo implements Serializable
{
    public ProductPartInfo part;
    /** Time until the part can be ready, in milliseconds. */
    public long tillReady;
    /** Time to install the part, in milliseconds. */
    public long toInstall;
    public PartAction[] allowableActions = new PartAction[0];
}
