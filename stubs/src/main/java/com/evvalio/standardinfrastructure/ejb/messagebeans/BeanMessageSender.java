// Stand-in for the platform's BeanMessageSender: sends one text or object message onto the destination of its MessageSendProperties.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.log4j.Logger;

/**
 * Each send opens a connection, sends one persistent message outside any transaction (it is on
 * the destination when the call returns) and closes the connection.
 */
public class BeanMessageSender
{
    private static final Logger logger = Logger.getLogger(BeanMessageSender.class);

    private final MessageSendProperties properties;

    /** A sender onto the destination of the properties. */
    public BeanMessageSender(MessageSendProperties properties)
    {
        this.properties = properties;
    }

    /**
     * Sends a text message.
     * @param text the body
     * @param jmsType the JMS type, e.g. "DeleteDeliveryPackageResponse"
     * @param priority the JMS priority, 0 to 9
     * @param correlationId the JMS correlation id, or null
     * @return the message id
     * @throws MessageDrivenException when the message cannot be sent
     */
    public String sendMessage(String text, String jmsType, int priority, String correlationId)
            throws MessageDrivenException
    {
        return send(text, jmsType, correlationId, priority);
    }

    /**
     * Sends an object message.
     * @param data the body
     * @param correlationId the JMS correlation id, or null
     * @param priority the JMS priority, 0 to 9
     * @return the message id
     * @throws MessageDrivenException when the message cannot be sent
     */
    public String sendMessage(Serializable data, String correlationId, int priority) throws MessageDrivenException
    {
        return send(data, null, correlationId, priority);
    }

    private String send(Serializable body, String jmsType, String correlationId, int priority)
            throws MessageDrivenException
    {
        String destinationName = properties.getDestination();
        logger.trace("sendMessage " + jmsType + " to " + destinationName + " - enter");
        MessageQueueProvider provider = AbstractMessageQueueProvider.getMessageQueueProvider(
                properties.getMqProviderClassName());
        Connection connection = null;
        try
        {
            connection = MessageUtils.getConnection(MessageUtils.getConnectionFactory(provider,
                    properties.getConnectionFactory(), properties.getDestinationType()), null, null);
            Session session = MessageUtils.createSession(connection, false, Session.AUTO_ACKNOWLEDGE);
            Destination destination = MessageUtils.getDestination(provider, destinationName,
                    properties.getDestinationType());
            Message message = body instanceof String ? session.createTextMessage((String) body)
                    : session.createObjectMessage(body);
            message.setJMSType(jmsType);
            message.setJMSCorrelationID(correlationId);
            MessageProducer producer = session.createProducer(destination);
            producer.send(message, DeliveryMode.PERSISTENT, priority, Message.DEFAULT_TIME_TO_LIVE);
            logger.debug("Sent " + message.getJMSMessageID() + " (" + jmsType + ") to " + destinationName);
            return message.getJMSMessageID();
        }
        catch (JMSException e)
        {
            throw new MessageDrivenException("Cannot send the message to " + destinationName + " : " + e, e);
        }
        finally
        {
            close(connection);
        }
    }

    private static void close(Connection connection)
    {
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (JMSException e)
            {
                logger.warn("Cannot close the connection: " + e);
            }
        }
    }
}
