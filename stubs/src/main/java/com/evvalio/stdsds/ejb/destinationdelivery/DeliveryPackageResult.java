// Stand-in for the secure delivery system's DeliveryPackageResult: the result of delivering a package to its destination, sent back as an object message.
package com.evvalio.stdsds.ejb.destinationdelivery;

import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.PackageId;
import java.io.Serializable;

public class DeliveryPackageResult implements Serializable
{
    /** The package delivered. */
    public PackageId packageId;
    /** Where it was delivered. */
    public DestinationId destinationId;
    /** Whether the delivery succeeded. */
    public boolean successful;
    /** The delivery's result code. */
    public int resultCode;
    /** The delivery's result message, or null. */
    public String resultMessage;
    /** When the package was applied, in milliseconds since 1970. */
    public long date;
    /** The outcome of each of the package's operations. */
    public OperationResult[] operationResults;
}
