// Stand-in for the platform's DefaultMessageSend: the remote interface of a bean that sends text messages onto its queue.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface DefaultMessageSend extends EJBObject
{
    /**
     * Sends a text message onto the bean's queue.
     * @param text the body
     * @param jmsType the JMS type, e.g. "NewCardRejectRecord"
     * @param priority the JMS priority, 0 to 9
     * @param correlationId the JMS correlation id, or null
     * @return the message id
     * @throws MessageDrivenException when the message cannot be sent
     */
    String sendMessage(String text, String jmsType, int priority, String correlationId)
            throws MessageDrivenException, RemoteException;
}
