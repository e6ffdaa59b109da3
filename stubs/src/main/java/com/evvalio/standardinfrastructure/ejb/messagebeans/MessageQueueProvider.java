// Stand-in for the platform's MessageQueueProvider: where the connection factories and destinations of one messaging product come from.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;

/**
 * A messaging product's connection factories and destinations by name. Made by
 * AbstractMessageQueueProvider.getMessageQueueProvider; used through MessageUtils.
 */
public interface MessageQueueProvider
{
    /**
     * The connection factory of the name.
     * @param name the factory's name, e.g. "ivtQCF"
     * @param destinationType "Queue" or "Topic"
     */
    ConnectionFactory getConnectionFactory(String name, String destinationType) throws JMSException;

    /**
     * The destination of the name.
     * @param name the queue or topic name, e.g. "AMIXX.COMMBROKER.NEWCARD"
     * @param destinationType "Queue" or "Topic"
     */
    Destination getDestination(String name, String destinationType) throws JMSException;
}
