// Stand-in for the platform's AbstractMessageQueueProvider: finds the provider named by a class name; a name that is not on the class path gets the ActiveMQ broker of the settings.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import com.evvalio.standardinfrastructure.ejb.messagebeans.mqproviders.ActiveMQMessageQueueProvider;

import org.apache.log4j.Logger;

/**
 * Base of the message queue providers, and the place to get one. The product's own providers
 * (the IBM MQ one the project names, say) are not here: the stand-in host has one broker,
 * ActiveMQ on the URL of the setting pma.broker.url, and its provider serves every name that
 * does not load.
 */
public abstract class AbstractMessageQueueProvider implements MessageQueueProvider
{
    private static final Logger logger = Logger.getLogger(AbstractMessageQueueProvider.class);

    /**
     * The provider of the class name: a new instance of the class when it is on the class path,
     * else the provider of the host's ActiveMQ broker (also for a null or empty name).
     * @param className the provider's class, e.g. the container_mq_provider system property
     * @throws MessageDrivenException when the class loads but is not a provider or cannot be made
     */
    public static MessageQueueProvider getMessageQueueProvider(String className) throws MessageDrivenException
    {
        if (className != null && className.trim().length() > 0)
        {
            try
            {
                Class<?> providerClass = Class.forName(className.trim());
                if (!MessageQueueProvider.class.isAssignableFrom(providerClass))
                {
                    throw new MessageDrivenException(className + " is not a MessageQueueProvider");
                }
                return (MessageQueueProvider) providerClass.getConstructor().newInstance();
            }
            catch (ClassNotFoundException e)
            {
                logger.debug("Message queue provider " + className + " is not on the class path: using the host's broker");
            }
            catch (ReflectiveOperationException e)
            {
                throw new MessageDrivenException("Cannot make the message queue provider " + className + " : " + e, e);
            }
        }
        return new ActiveMQMessageQueueProvider();
    }
}
