// Stand-in for the secure delivery system's CancelDeliveryPackageReturn: the answer to a CancelDeliveryPackage order.
package com.evvalio.stdsds.ejb.destinationsubmit;

import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.exception.SdsException;
import java.io.Serializable;

public class CancelDeliveryPackageReturn implements Serializable
{
    /** The package the order cancelled. */
    public PackageId cancelledPackageId;
    /** The tracking reference of the request that cancelled it. */
    public String cancelRequestTrackingNo;
    /** Why the cancel failed, or null. */
    public SdsException possibleException;
}
