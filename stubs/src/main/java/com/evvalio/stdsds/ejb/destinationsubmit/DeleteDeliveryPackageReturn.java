// Stand-in for the secure delivery system's DeleteDeliveryPackageReturn: the answer to a DeleteDeliveryPackage order.
package com.evvalio.stdsds.ejb.destinationsubmit;

import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.exception.SdsException;
import java.io.Serializable;

public class DeleteDeliveryPackageReturn implements Serializable
{
    /** The package the order deleted. */
    public PackageId deletedPackageId;
    /** The tracking reference of the request that deleted it. */
    public String deleteRequestTrackingNo;
    /** Why the delete failed, or null. */
    public SdsException possibleException;
}
