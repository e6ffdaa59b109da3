// Stand-in for the platform's MessageSendProperties: where a BeanMessageSender sends (destination, its type, connection factory, provider class).
package com.evvalio.standardinfrastructure.ejb.messagebeans;

public class MessageSendProperties
{
    private final String destination;
    private final String destinationType;
    private final String connectionFactory;
    private final String mqProviderClassName;

    /**
     * @param destination the queue or topic name
     * @param destinationType "Queue" or "Topic"
     * @param connectionFactory the connection factory's name, e.g. "ivtQCF"
     * @param mqProviderClassName the message queue provider's class (see AbstractMessageQueueProvider)
     */
    public MessageSendProperties(String destination, String destinationType, String connectionFactory,
            String mqProviderClassName)
    {
        this.destination = destination;
        this.destinationType = destinationType;
        this.connectionFactory = connectionFactory;
        this.mqProviderClassName = mqProviderClassName;
    }

    /** The queue or topic name. */
    public String getDestination()
    {
        return destination;
    }

    /** "Queue" or "Topic". */
    public String getDestinationType()
    {
        return destinationType;
    }

    /** The connection factory's name. */
    public String getConnectionFactory()
    {
        return connectionFactory;
    }

    /** The message queue provider's class name. */
    public String getMqProviderClassName()
    {
        return mqProviderClassName;
    }
}
