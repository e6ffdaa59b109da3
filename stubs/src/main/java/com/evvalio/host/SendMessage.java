// Stand-in for the application server's console for its queues: puts a message on a queue of the running start's broker, as the platform's other systems would, and shows what comes back on a reply queue.
package com.evvalio.host;

import com.evvalio.standardinfrastructure.ejb.messagebeans.AbstractMessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageUtils;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Arguments: the queue, the JMS type, the file whose text is sent, and optionally the reply queue.
 * The message goes on the queue of the broker of the setting pma.broker.url, with the reply queue
 * as its JMSReplyTo; with a reply queue, each message that arrives on it is shown, until none has
 * come for the wait (the system property wait, in seconds; 10 by default). With the queue alone,
 * nothing is sent and the messages on that queue are shown.
 */
public class SendMessage
{
    /**
     * Sends the file's text and shows the replies.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length != 1 && args.length < 3)
        {
            System.err.println("Arguments: <queue> <JMS type> <file> [<reply queue>], or <queue> to show its messages");
            System.exit(1);
        }
        MessageQueueProvider provider = AbstractMessageQueueProvider.getMessageQueueProvider(null);
        Connection connection = MessageUtils.getConnection(MessageUtils.getConnectionFactory(provider, null, "Queue"), null, null);
        try
        {
            Session session = MessageUtils.createSession(connection, false, Session.AUTO_ACKNOWLEDGE);
            Destination replies = args.length != 3 ? MessageUtils.getDestination(provider, args[args.length - 1], "Queue") : null;
            MessageConsumer consumer = replies == null ? null : session.createConsumer(replies);
            connection.start();
            if (args.length > 1)
            {
                TextMessage message = session.createTextMessage(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8));
                message.setJMSType(args[1]);
                message.setJMSReplyTo(replies);
                session.createProducer(MessageUtils.getDestination(provider, args[0], "Queue")).send(message);
                System.out.println("Sent " + args[1] + " message " + message.getJMSMessageID() + " to " + args[0]);
            }
            long wait = Long.getLong("wait", 10L) * 1000L;
            for (Message reply = consumer == null ? null : consumer.receive(wait); reply != null; reply = consumer.receive(wait))
            {
                System.out.println(MessageDisplay.stringifyJMSMessage(reply));
            }
        }
        finally
        {
            connection.close();
        }
    }
}
