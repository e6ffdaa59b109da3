// Stand-in for the platform's message queue providers: the ActiveMQ broker of the stand-in host, at the URL of the setting pma.broker.url.
package com.evvalio.standardinfrastructure.ejb.messagebeans.mqproviders;

import com.evvalio.standardinfrastructure.ejb.messagebeans.AbstractMessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;

import java.util.Arrays;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.log4j.Logger;

/**
 * One broker for every connection factory name: pma.broker.url (system property, else the
 * settings), tcp://localhost:61616 when unset. Object messages may carry the project's and the
 * platform's classes (packages com.evvalio) besides the JDK's. A queue consumer fetches each
 * message from the broker when it receives (prefetch 0), so receiveNoWait gets any message that
 * is on the queue, as with a queue manager; listeners need a prefetch of 1 or more (see
 * MessageDrivenContainer).
 */
public class ActiveMQMessageQueueProvider extends AbstractMessageQueueProvider
{
    private static final Logger logger = Logger.getLogger(ActiveMQMessageQueueProvider.class);

    /** The setting naming the broker. */
    public static final String BROKER_URL = "pma.broker.url";

    /** The broker when the setting is not set. */
    public static final String DEFAULT_BROKER_URL = "tcp://localhost:61616";

    /** {@inheritDoc} The name only shows in the log: all factories reach the same broker. */
    public ConnectionFactory getConnectionFactory(String name, String destinationType)
    {
        String url = (String) BeanProperty.getObject(BROKER_URL, DEFAULT_BROKER_URL);
        logger.debug("Connection factory " + name + " : broker " + url);
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(url);
        factory.setTrustedPackages(Arrays.asList("com.evvalio", "java.lang", "java.util", "java.math",
                "javax.security", "org.apache.activemq"));
        factory.getPrefetchPolicy().setQueuePrefetch(0);
        return factory;
    }

    /**
     * {@inheritDoc}
     * @throws JMSException when the type is neither Queue nor Topic
     */
    public Destination getDestination(String name, String destinationType) throws JMSException
    {
        if (destinationType == null || destinationType.equalsIgnoreCase("Queue"))
        {
            return new ActiveMQQueue(name);
        }
        if (destinationType.equalsIgnoreCase("Topic"))
        {
            return new ActiveMQTopic(name);
        }
        throw new JMSException("Unknown destination type " + destinationType + " for " + name);
    }
}
