// Stand-in for the platform's MessageUtils: connection factories, connections, sessions and destinations through a MessageQueueProvider.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;

public class MessageUtils
{
    /**
     * The provider's connection factory of the name.
     * @param destinationType "Queue" or "Topic"
     */
    public static ConnectionFactory getConnectionFactory(MessageQueueProvider provider, String name,
            String destinationType) throws JMSException
    {
        return provider.getConnectionFactory(name, destinationType);
    }

    /**
     * A new connection from the factory, with the user and password when a user is given. The
     * caller starts it to receive, and closes it.
     */
    public static Connection getConnection(ConnectionFactory factory, String user, String password) throws JMSException
    {
        return user == null ? factory.createConnection() : factory.createConnection(user, password);
    }

    /**
     * A new session of the connection (a QueueSession, for connections to queues). A transacted
     * session ignores the acknowledge mode.
     */
    public static Session createSession(Connection connection, boolean transacted, int acknowledgeMode) throws JMSException
    {
        return connection.createSession(transacted, acknowledgeMode);
    }

    /**
     * The provider's destination of the name.
     * @param destinationType "Queue" or "Topic"
     */
    public static Destination getDestination(MessageQueueProvider provider, String name, String destinationType)
            throws JMSException
    {
        return provider.getDestination(name, destinationType);
    }
}
