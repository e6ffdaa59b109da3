// Stand-in for the secure delivery system's StagedPackage: a delivery package held at a destination for a card, waiting to be collected.
package com.evvalio.stdsds.ejb.common;

import java.io.Serializable;

public class StagedPackage implements Serializable
{
    /** Where the card collects the package. */
    public String deliveryUrl;
    /** Whether the package must be installed. */
    public boolean forced;
    /** The package's id: the scope and tracking reference of its request. */
    public PackageId packageId;
}
