// Stand-in for the secure delivery system's CancelDeliveryPackage: the order, sent as an object message, to cancel a package held at a destination.
package com.evvalio.stdsds.ejb.destinationsubmit;

import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.common.User;
import java.io.Serializable;

public class CancelDeliveryPackage implements Serializable
{
    public User user;
    public DestinationId destinationId;
    public PackageId packageId;
    public String cancelRequestTrackingNo;
}
