// Stand-in for the platform's SessionMessageDrivenBean: the base of the message-driven beans; onMessage hands each message to processReceivedMessage, and replies go out on the session the message came in on.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.log4j.Logger;

/**
 * A bean is attached to its queue by a MessageDrivenContainer, which calls
 * setMessageDrivenContext and ejbCreate once, then onMessage for each message inside a
 * transaction: committed when onMessage returns, rolled back (and the message delivered again)
 * when it throws. While a message is processed, getSession gives the transacted session it came
 * in on, so a reply sent with sendMessage leaves only if the transaction commits.
 */
public abstract class SessionMessageDrivenBean implements MessageDrivenBean, MessageListener
{
    private static final Logger logger = Logger.getLogger(SessionMessageDrivenBean.class);

    private MessageDrivenContext messageDrivenContext;
    private String queueName;
    private Session session;
    private Destination replyTo;

    /**
     * Does the bean's work on one message. Returning commits the transaction and removes the
     * message from the queue; throwing rolls both back.
     */
    public abstract void processReceivedMessage(Message message) throws Exception;

    /** {@inheritDoc} */
    public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext)
    {
        this.messageDrivenContext = messageDrivenContext;
    }

    /** Called once, after setMessageDrivenContext and before the first message. */
    public void ejbCreate()
    {
        logger.debug(getClass().getName() + " created on " + queueName);
    }

    /** {@inheritDoc} */
    public void ejbRemove()
    {
        logger.debug(getClass().getName() + " removed from " + queueName);
    }

    /**
     * Hands the message to processReceivedMessage. A failure is thrown on as an EJBException (a
     * RuntimeException as it is), so that the container rolls back.
     */
    public void onMessage(Message message)
    {
        logger.trace(getClass().getName() + " : onMessage - enter");
        try
        {
            processReceivedMessage(message);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new EJBException(e);
        }
        logger.trace(getClass().getName() + " : onMessage - exit");
    }

    /** The name of the queue the bean is attached to. */
    public String getQueueName()
    {
        return queueName;
    }

    /**
     * The session the message being processed came in on, for building replies; the replies
     * sent with sendMessage go to the message's JMSReplyTo.
     * @throws JMSException when no message is being processed
     */
    public Session getSession(Message message) throws JMSException
    {
        if (session == null)
        {
            throw new IllegalStateException("No message is being processed by " + getClass().getName());
        }
        replyTo = message.getJMSReplyTo();
        return session;
    }

    /**
     * Sends the message to the JMSReplyTo of the message given to getSession, on that session:
     * it leaves when the transaction commits. The delivery mode and expiration are the message's
     * own (a JMSExpiration of 0 never expires).
     * @param message a message built on the session
     * @param session the session from getSession
     * @param priority the JMS priority, 0 to 9
     * @throws MessageDrivenException when the request named no JMSReplyTo or the send fails
     */
    public void sendMessage(Message message, Session session, int priority) throws MessageDrivenException
    {
        if (replyTo == null)
        {
            throw new MessageDrivenException("The message being processed names no JMSReplyTo : " + queueName);
        }
        try
        {
            long expiration = message.getJMSExpiration();
            long timeToLive = expiration == 0 ? Message.DEFAULT_TIME_TO_LIVE
                    : Math.max(1, expiration - System.currentTimeMillis());
            MessageProducer producer = session.createProducer(replyTo);
            producer.send(message, message.getJMSDeliveryMode(), priority, timeToLive);
            producer.close();
            logger.debug("Reply " + message.getJMSMessageID() + " sent to " + replyTo);
        }
        catch (JMSException e)
        {
            throw new MessageDrivenException("Cannot send the reply to " + replyTo + " : " + e, e);
        }
    }

    /** The container names the bean's queue, before ejbCreate. */
    void setQueueName(String queueName)
    {
        this.queueName = queueName;
    }

    /** Runs onMessage with the session the message came in on. */
    void deliver(Message message, Session session)
    {
        this.session = session;
        this.replyTo = null;
        try
        {
            onMessage(message);
        }
        finally
        {
            this.session = null;
            this.replyTo = null;
        }
    }
}
