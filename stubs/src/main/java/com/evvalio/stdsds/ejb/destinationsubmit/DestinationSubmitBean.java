// Stand-in for the secure delivery system's destination submit service (the delivery system is a host of its own, not rebuilt): it holds the delivery packages handed to it, confirms each, deletes them on order and reports their delivery to the card, answering onto the queue of the delivery returns.
package com.evvalio.stdsds.ejb.destinationsubmit;

import com.evvalio.standardinfrastructure.ejb.messagebeans.BeanMessageSender;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageSendProperties;
import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.common.StagedPackage;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliveryPackageResult;
import com.evvalio.stdsds.ejb.destinationdelivery.OperationResult;
import com.evvalio.stdsds.ejb.destinationquery.DestinationQueryBean;
import com.evvalio.stdsds.ejb.exception.SdsException;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

/**
 * A package handed over with submit is held at its destination for its card (what the
 * destination query answers from) and confirmed with a SubmitDeliveryPackageReturn. The bean
 * listens on the queue the query slice sends its orders to (destination_delpkg): a
 * DeleteDeliveryPackage drops the package of its package id (at any destination) and is answered
 * with a DeleteDeliveryPackageReturn, failed when no such package is held; a DeliveryPackageResult
 * (the card's delivery of a package, as DeliverPackage reports it) drops the package and goes on
 * with the package's destination and its operations, each with the delivery's outcome. Answers go
 * onto the queue of the setting DestinationSubmitListenerBean.destination, with the correlation id
 * of the message answered.
 */
public class DestinationSubmitBean extends SessionMessageDrivenBean
{
    private static final Logger logger = Logger.getLogger(DestinationSubmitBean.class);

    /** The packages held, by package scope and id. */
    private static final Map<String, Held> held = new ConcurrentHashMap<String, Held>();

    /** A package held: where, for which card, and the operations it carries. */
    private static class Held
    {
        DestinationId destination;
        String cardId;
        StagedPackage stagedPackage;
        OperationResult[] operations;
    }

    /**
     * Holds the package at the destination for the card and confirms it. The card collects it
     * from the delivery system's queue, where DeliverPackage reports its delivery.
     * @param operations the operations the package carries (id, business application, card operation)
     */
    public static void submit(DestinationId destination, String cardId, StagedPackage stagedPackage, OperationResult[] operations)
    {
        stagedPackage.deliveryUrl = "queue://" + BeanProperty.getObject("destination_delpkg", "");
        Held holding = new Held();
        holding.destination = destination;
        holding.cardId = cardId;
        holding.stagedPackage = stagedPackage;
        holding.operations = operations;
        held.put(key(stagedPackage.packageId), holding);
        DestinationQueryBean.stage(destination, cardId, stagedPackage);
        logger.info("Delivery package " + key(stagedPackage.packageId) + " held for card " + cardId);
        SubmitDeliveryPackageReturn answer = new SubmitDeliveryPackageReturn();
        answer.packageId = stagedPackage.packageId;
        answer(answer, null);
    }

    /** {@inheritDoc} */
    public void processReceivedMessage(Message message) throws Exception
    {
        Object order = ((ObjectMessage)message).getObject();
        if (order instanceof DeleteDeliveryPackage)
        {
            DeleteDeliveryPackage delete = (DeleteDeliveryPackage)order;
            DeleteDeliveryPackageReturn answer = new DeleteDeliveryPackageReturn();
            answer.deletedPackageId = delete.packageId;
            answer.deleteRequestTrackingNo = delete.deleteRequestTrackingNo;
            if (drop(delete.packageId) == null)
            {
                answer.possibleException = new SdsException("No delivery package " + key(delete.packageId) + " is held");
            }
            answer(answer, message.getJMSCorrelationID());
        }
        else if (order instanceof DeliveryPackageResult)
        {
            DeliveryPackageResult result = (DeliveryPackageResult)order;
            Held delivered = drop(result.packageId);
            if (delivered == null)
            {
                logger.warn("No delivery package " + key(result.packageId) + " is held: its delivery result is dropped");
                return;
            }
            result.destinationId = delivered.destination;
            result.date = System.currentTimeMillis();
            result.operationResults = delivered.operations;
            for (OperationResult operation : result.operationResults)
            {
                operation.successful = result.successful;
                operation.resultCode = result.resultCode;
                operation.resultMessage = result.resultMessage;
            }
            answer(result, message.getJMSCorrelationID());
        }
        else
        {
            logger.warn("Message ignored: " + order);
        }
    }

    /** Holds the package of the id no more; gives it, or null when none was held. */
    private static Held drop(PackageId packageId)
    {
        Held dropped = held.remove(key(packageId));
        if (dropped != null)
        {
            DestinationQueryBean.unstage(dropped.destination, dropped.cardId, dropped.stagedPackage);
            logger.info("Delivery package " + key(packageId) + " dropped");
        }
        return dropped;
    }

    private static void answer(Serializable answer, String correlationId)
    {
        try
        {
            new BeanMessageSender(new MessageSendProperties(BeanProperty.getString("DestinationSubmitListenerBean.destination"), "Queue",
                null, null)).sendMessage(answer, correlationId, javax.jms.Message.DEFAULT_PRIORITY);
        }
        catch (Exception e)
        {
            logger.error("The delivery system's answer " + answer.getClass().getSimpleName() + " is not sent", e);
        }
    }

    private static String key(PackageId packageId)
    {
        return packageId.scope + "/" + packageId.id;
    }
}
