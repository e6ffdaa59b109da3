// Stand-in for the platform's MessageDisplay: a JMS message as readable text (headers, properties, body) for logs and alarms.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

public class MessageDisplay
{
    /**
     * The message's headers and properties, one per line, then its body: the text of a text
     * message, the length of a bytes message (its read position is left as it is), the class of
     * an object message's body, the names of a map message's entries. A part that cannot be read
     * shows why instead.
     */
    public static String stringifyJMSMessage(Message message)
    {
        if (message == null)
        {
            return "null";
        }
        StringBuilder text = new StringBuilder(message.getClass().getSimpleName());
        try
        {
            text.append("\nJMSMessageID     : ").append(message.getJMSMessageID());
            text.append("\nJMSType          : ").append(message.getJMSType());
            text.append("\nJMSCorrelationID : ").append(message.getJMSCorrelationID());
            text.append("\nJMSDestination   : ").append(message.getJMSDestination());
            text.append("\nJMSReplyTo       : ").append(message.getJMSReplyTo());
            text.append("\nJMSPriority      : ").append(message.getJMSPriority());
            text.append("\nJMSDeliveryMode  : ").append(message.getJMSDeliveryMode());
            text.append("\nJMSRedelivered   : ").append(message.getJMSRedelivered());
            text.append("\nJMSTimestamp     : ").append(message.getJMSTimestamp());
            text.append("\nJMSExpiration    : ").append(message.getJMSExpiration());
            Enumeration<?> names = message.getPropertyNames();
            while (names.hasMoreElements())
            {
                String name = (String) names.nextElement();
                text.append("\nProperty ").append(name).append(" = ").append(message.getObjectProperty(name));
            }
            text.append("\nBody             : ").append(body(message));
        }
        catch (JMSException e)
        {
            text.append("\n(cannot be read: ").append(e).append(')');
        }
        return text.toString();
    }

    private static String body(Message message) throws JMSException
    {
        if (message instanceof TextMessage)
        {
            return ((TextMessage) message).getText();
        }
        if (message instanceof BytesMessage)
        {
            return ((BytesMessage) message).getBodyLength() + " bytes";
        }
        if (message instanceof ObjectMessage)
        {
            Object object = ((ObjectMessage) message).getObject();
            return object == null ? "null" : "a " + object.getClass().getName();
        }
        if (message instanceof MapMessage)
        {
            StringBuilder names = new StringBuilder("entries");
            Enumeration<?> entries = ((MapMessage) message).getMapNames();
            while (entries.hasMoreElements())
            {
                names.append(' ').append(entries.nextElement());
            }
            return names.toString();
        }
        return "none";
    }
}
