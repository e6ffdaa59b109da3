// Stand-in for the secure delivery system's SubmitDeliveryPackageReturn: the answer to a package submitted to a destination (an exception when it was refused).
package com.evvalio.stdsds.ejb.destinationsubmit;

import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.exception.SdsException;
import java.io.Serializable;

public class SubmitDeliveryPackageReturn implements Serializable
{
    /** The package submitted. */
    public PackageId packageId;
    /** Why the submission was refused, or null when it was accepted. */
    public SdsException possibleException;
}
