// Stand-in for the device side of the secure delivery system (a card collecting a staged delivery package), played by the user: reports the delivery of a package to the delivery system.
package com.evvalio.stdsds.ejb.destinationdelivery;

import com.evvalio.standardinfrastructure.ejb.messagebeans.BeanMessageSender;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageSendProperties;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.stdsds.ejb.common.PackageId;

/**
 * DeliverPackage scope tracking-reference [result-code result-message]: sends the
 * DeliveryPackageResult of the package of the scope and tracking reference (those of its request)
 * onto the delivery system's queue (the setting destination_delpkg) on the broker of
 * pma.broker.url: successful, or failed with the code and message given. The delivery system adds
 * the package's destination and the application updates it carried, and passes it on.
 */
public class DeliverPackage
{
    /**
     * Sends the result the arguments give.
     * @param args the scope and tracking reference, then for a failed delivery its code and message
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length != 2 && args.length != 4)
        {
            System.err.println("Usage: DeliverPackage scope tracking-reference [result-code result-message]");
            System.exit(1);
        }
        DeliveryPackageResult result = new DeliveryPackageResult();
        result.packageId = new PackageId();
        result.packageId.scope = args[0];
        result.packageId.id = args[1];
        result.successful = args.length == 2;
        if (!result.successful)
        {
            result.resultCode = Integer.parseInt(args[2]);
            result.resultMessage = args[3];
        }
        String queue = BeanProperty.getString("destination_delpkg");
        new BeanMessageSender(new MessageSendProperties(queue, "Queue", null, null)).sendMessage(result, null, javax.jms.Message.DEFAULT_PRIORITY);
        System.out.println("Delivery of " + args[0] + "/" + args[1] + (result.successful ? " (successful)" : " (failed)")
            + " sent to " + queue);
    }
}
