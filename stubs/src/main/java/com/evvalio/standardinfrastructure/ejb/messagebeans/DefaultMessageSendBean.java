// Stand-in for the platform's DefaultMessageSend bean: sends text messages onto the queue that the settings name for the reference name its home is bound under.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * The bean behind each DefaultMessageSend reference: the start binds it once per reference name
 * with EJBHomeFactory.bindSessionBean(name, DefaultMessageSendHome.class,
 * DefaultMessageSendBean.class). Its queue is the setting "name.destination", e.g.
 * ejb/IssuerMessageSender.destination = AMIXX.COMMBROKER.NEWCARD. Messages are sent as a
 * BeanMessageSender sends them: persistent, at once.
 */
public class DefaultMessageSendBean implements SessionBean
{
    private static final Logger logger = Logger.getLogger(DefaultMessageSendBean.class);

    /** The end of the setting that names a sender's queue: reference name + this. */
    public static final String DESTINATION_SUFFIX = ".destination";

    private SessionContext context;
    private BeanMessageSender sender;

    /** {@inheritDoc} */
    public void setSessionContext(SessionContext context)
    {
        this.context = context;
    }

    /**
     * Finds the queue of the reference name the bean's home is bound under.
     * @throws CreateException when the home is not bound or no queue is set for its name
     */
    public void ejbCreate() throws CreateException
    {
        String name = EJBHomeFactory.getFactory().nameOf(context.getEJBHome());
        if (name == null)
        {
            throw new CreateException("The home of this DefaultMessageSend bean is not bound");
        }
        String destination = BeanProperty.getString(name + DESTINATION_SUFFIX);
        sender = new BeanMessageSender(new MessageSendProperties(destination, "Queue", null, null));
        logger.debug(name + " sends onto " + destination);
    }

    /**
     * Sends a text message onto the bean's queue.
     * @param text the body
     * @param jmsType the JMS type
     * @param priority the JMS priority, 0 to 9
     * @param correlationId the JMS correlation id, or null
     * @return the message id
     * @throws MessageDrivenException when the message cannot be sent
     */
    public String sendMessage(String text, String jmsType, int priority, String correlationId)
            throws MessageDrivenException
    {
        return sender.sendMessage(text, jmsType, priority, correlationId);
    }

    /** {@inheritDoc} */
    public void ejbRemove()
    {
    }

    /** {@inheritDoc} */
    public void ejbActivate()
    {
    }

    /** {@inheritDoc} */
    public void ejbPassivate()
    {
    }
}
