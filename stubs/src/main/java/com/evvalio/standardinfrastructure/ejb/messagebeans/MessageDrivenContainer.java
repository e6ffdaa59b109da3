// Stand-in for the application server's message-driven bean container: attaches beans to their queues on the broker and runs each message inside a transaction.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;

/**
 * The start's part for message-driven beans. attach gives the bean its context and calls
 * ejbCreate, then listens on the bean's queue with a transacted session of its own, so one bean
 * takes one message at a time. Each message runs as: transaction begin, the bean's onMessage
 * (processReceivedMessage), transaction commit, then the session's commit (the message leaves
 * the queue and the replies sent on the session go out). When onMessage throws, the bean called
 * setRollbackOnly or the commit fails, it is transaction rollback and the session's rollback
 * instead: the replies are dropped and the broker delivers the message again (ActiveMQ: up to
 * six times, then to the queue ActiveMQ.DLQ). The queues are on the broker of the setting
 * pma.broker.url (see AbstractMessageQueueProvider).
 */
public class MessageDrivenContainer
{
    private static final Logger logger = Logger.getLogger(MessageDrivenContainer.class);

    /** The end of the setting that names a bean's queue: the bean class's simple name + this. */
    public static final String DESTINATION_SUFFIX = ".destination";

    private final ContainerTransaction transaction;
    private final List<SessionMessageDrivenBean> beans = new ArrayList<SessionMessageDrivenBean>();
    private MessageQueueProvider provider;
    private Connection connection;

    /**
     * A container with no bean yet.
     * @param transaction what is done to the resources (the unit of work, say) around each message
     */
    public MessageDrivenContainer(ContainerTransaction transaction)
    {
        this.transaction = transaction;
    }

    /**
     * Attaches the bean to the queue that the setting "SimpleClassName.destination" names, e.g.
     * DestinationSubmitListenerBean.destination = AMIXX.COMMBROKER.DELIVERY.
     * @throws CreateException when the setting is not set
     * @throws MessageDrivenException when the broker cannot be reached
     */
    public void attach(SessionMessageDrivenBean bean) throws CreateException, MessageDrivenException
    {
        attach(bean, BeanProperty.getString(bean.getClass().getSimpleName() + DESTINATION_SUFFIX));
    }

    /**
     * Attaches the bean to the queue: setMessageDrivenContext, ejbCreate, then its messages.
     * @throws MessageDrivenException when the broker cannot be reached
     */
    public synchronized void attach(SessionMessageDrivenBean bean, String queueName) throws MessageDrivenException
    {
        try
        {
            if (connection == null)
            {
                provider = AbstractMessageQueueProvider.getMessageQueueProvider(null);
                ConnectionFactory factory = MessageUtils.getConnectionFactory(provider, null, "Queue");
                if (factory instanceof ActiveMQConnectionFactory)
                {
                    // A listener takes one message at a time; the others stay on the queue.
                    ((ActiveMQConnectionFactory) factory).getPrefetchPolicy().setQueuePrefetch(1);
                }
                connection = MessageUtils.getConnection(factory, null, null);
            }
            PlainMessageDrivenContext context = new PlainMessageDrivenContext();
            bean.setQueueName(queueName);
            bean.setMessageDrivenContext(context);
            bean.ejbCreate();
            Session session = MessageUtils.createSession(connection, true, Session.SESSION_TRANSACTED);
            MessageConsumer consumer = session.createConsumer(MessageUtils.getDestination(provider, queueName, "Queue"));
            consumer.setMessageListener(new Delivery(bean, context, session));
            beans.add(bean);
            connection.start();
            logger.info("Attached " + bean.getClass().getName() + " to " + queueName);
        }
        catch (JMSException e)
        {
            throw new MessageDrivenException("Cannot attach " + bean.getClass().getName() + " to " + queueName + " : " + e, e);
        }
    }

    /** Stops the deliveries, calls each bean's ejbRemove and closes the connection. */
    public synchronized void close()
    {
        if (connection == null)
        {
            return;
        }
        try
        {
            connection.close();
        }
        catch (JMSException e)
        {
            logger.warn("Cannot close the connection: " + e);
        }
        for (SessionMessageDrivenBean bean : beans)
        {
            bean.ejbRemove();
        }
        beans.clear();
        connection = null;
    }

    /** The listener of one bean's queue. */
    private class Delivery implements MessageListener
    {
        private final SessionMessageDrivenBean bean;
        private final PlainMessageDrivenContext context;
        private final Session session;

        Delivery(SessionMessageDrivenBean bean, PlainMessageDrivenContext context, Session session)
        {
            this.bean = bean;
            this.context = context;
            this.session = session;
        }

        /** {@inheritDoc} */
        public void onMessage(Message message)
        {
            String name = bean.getClass().getSimpleName() + " (" + bean.getQueueName() + ")";
            boolean committed = false;
            context.beginDelivery();
            try
            {
                transaction.begin();
                bean.deliver(message, session);
                if (context.getRollbackOnly())
                {
                    logger.info(name + " : the message was marked for rollback");
                }
                else
                {
                    transaction.commit();
                    committed = true;
                }
            }
            catch (Throwable t)
            {
                logger.error(name + " : the message failed and is rolled back", t);
            }
            finally
            {
                context.endDelivery();
            }
            if (!committed)
            {
                transaction.rollback();
                rollbackSession(name);
                return;
            }
            try
            {
                session.commit();
            }
            catch (JMSException e)
            {
                logger.error(name + " : cannot commit the session; the message will come again", e);
                rollbackSession(name);
            }
        }

        private void rollbackSession(String name)
        {
            try
            {
                session.rollback();
            }
            catch (JMSException e)
            {
                logger.error(name + " : cannot roll back the session", e);
            }
        }
    }
}
