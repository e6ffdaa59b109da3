// Stand-in for the platform's JMS TestClient: the base of the console test clients; sends text messages to a queue on the broker and reads replies from another.
package com.evvalio.standardinfrastructure.jms;

import com.evvalio.standardinfrastructure.ejb.messagebeans.AbstractMessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageUtils;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * A client sends to the queue of the setting "SimpleClassName.send_destination" and reads from
 * the queue of "SimpleClassName.receive_destination" (e.g. IssueCardTestClient.send_destination),
 * on the broker of the setting pma.broker.url; a system property of the same name overrides
 * each. Each message sent names the receive queue as its JMSReplyTo. The connection is made on
 * first use and closed by the quit command.
 */
public class TestClient
{
    /** The end of the setting naming the queue a client sends to. */
    public static final String SEND_SUFFIX = ".send_destination";

    /** The end of the setting naming the queue a client reads from. */
    public static final String RECEIVE_SUFFIX = ".receive_destination";

    private static final String HELP_CMD = "help";
    private static final String RECEIVE_CMD = "receive";
    private static final String QUIT_CMD = "quit";

    private Connection connection;
    private Session session;
    private MessageProducer producer;
    private MessageConsumer consumer;
    private Destination receiveQueue;

    /**
     * Prints the prompt and reads the answer, trimmed.
     * @throws EOFException at the end of the input
     */
    public static String getData(String prompt, PrintStream out, BufferedReader in) throws IOException
    {
        out.print(prompt + " : ");
        out.flush();
        String line = in.readLine();
        if (line == null)
        {
            throw new EOFException("End of input");
        }
        return line.trim();
    }

    /** Sends a text message of the JMS type, with no correlation id. */
    public void sendTextMessage(String text, String type) throws JMSException, MessageDrivenException
    {
        sendTextMessage(text, type, null);
    }

    /**
     * Sends a text message of the JMS type and correlation id to the send queue, and prints its
     * message id.
     */
    public void sendTextMessage(String text, String type, String correlationId)
            throws JMSException, MessageDrivenException
    {
        connect();
        TextMessage message = session.createTextMessage(text);
        message.setJMSType(type);
        message.setJMSCorrelationID(correlationId);
        message.setJMSReplyTo(receiveQueue);
        producer.send(message);
        System.out.println("Sent " + type + " message " + message.getJMSMessageID());
    }

    /** The next message on the receive queue, waiting for it as long as it takes. */
    public Message receiveMessage() throws JMSException, MessageDrivenException
    {
        connect();
        return consumer.receive();
    }

    /**
     * The commands every client has: help (lists the client's commands, then these), receive
     * (waits for the next message on the receive queue and prints it) and quit.
     * @param task the command typed
     * @param commands the client's own commands, for help
     * @return true for quit: the client ends
     */
    public boolean doTask(String task, String[] commands) throws JMSException, MessageDrivenException
    {
        if (task.equalsIgnoreCase(QUIT_CMD) || task.equalsIgnoreCase("exit"))
        {
            if (connection != null)
            {
                connection.close();
                connection = null;
            }
            return true;
        }
        if (task.equalsIgnoreCase(RECEIVE_CMD))
        {
            System.out.println(MessageDisplay.stringifyJMSMessage(receiveMessage()));
        }
        else if (task.equalsIgnoreCase(HELP_CMD))
        {
            System.out.println("Commands:");
            for (String command : commands)
            {
                System.out.println("  " + command);
            }
            System.out.println("  " + RECEIVE_CMD + " [waits for the next message on the receive queue and shows it]");
            System.out.println("  " + QUIT_CMD);
        }
        else
        {
            System.out.println("Unknown command '" + task + "' : enter 'help'");
        }
        return false;
    }

    private void connect() throws JMSException, MessageDrivenException
    {
        if (connection != null)
        {
            return;
        }
        MessageQueueProvider provider = AbstractMessageQueueProvider.getMessageQueueProvider(null);
        Connection opened = MessageUtils.getConnection(MessageUtils.getConnectionFactory(provider, null, "Queue"),
                null, null);
        try
        {
            session = MessageUtils.createSession(opened, false, Session.AUTO_ACKNOWLEDGE);
            producer = session.createProducer(MessageUtils.getDestination(provider, queue(SEND_SUFFIX), "Queue"));
            receiveQueue = MessageUtils.getDestination(provider, queue(RECEIVE_SUFFIX), "Queue");
            consumer = session.createConsumer(receiveQueue);
            opened.start();
        }
        catch (JMSException | MessageDrivenException e)
        {
            opened.close();
            throw e;
        }
        connection = opened;
    }

    private String queue(String suffix) throws MessageDrivenException
    {
        String name = (String) BeanProperty.getObject(getClass().getSimpleName() + suffix, null);
        if (name == null)
        {
            throw new MessageDrivenException("No queue set: " + getClass().getSimpleName() + suffix);
        }
        return name;
    }
}
