/*
 * Starts an in-memory broker, fills one queue with three kinds of message, runs the flush tool's
 * main, and checks the printed ids and that the queue is empty.
 */
package com.evvalio.stdpma.ejbimpl.utility;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Message;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The flush tool empties its queues on the broker of the settings and prints each message's id,
 * whatever the message's kind.
 */
public class FlushJMSQueuesTest
{
    private BrokerService broker;
    private Connection connection;
    private PrintStream console;

    @Before
    public void startBroker() throws Exception
    {
        // The broker is named "flush", with no persistence and no JMX. The vm URL with
        // create=false then reaches this broker rather than making a new one.
        broker = new BrokerService();
        broker.setBrokerName("flush");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        // The tool finds the broker through this property, so it must be set before main runs.
        System.setProperty("pma.broker.url", "vm://flush?create=false");
        connection = new ActiveMQConnectionFactory("vm://flush?create=false").createConnection();
        connection.start();
        // System.out is kept because the test redirects it; stopBroker puts it back.
        console = System.out;
    }

    @After
    public void stopBroker() throws Exception
    {
        System.setOut(console);
        System.clearProperty("pma.broker.url");
        connection.close();
        broker.stop();
    }

    @Test
    public void drainsTheQueuesAndPrintsTheMessageIds() throws Exception
    {
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        // Text, bytes and object messages go to the same queue, each with its own correlation id,
        // so every line of output can be matched to one message.
        MessageProducer producer = session.createProducer(session.createQueue("AMIXX.COMMBROKER.NEWCARD"));
        // Text, bytes and object messages alike.
        Message first = session.createTextMessage("first");
        first.setJMSCorrelationID("C1");
        producer.send(first);
        Message second = session.createBytesMessage();
        second.setJMSCorrelationID("C2");
        producer.send(second);
        Message third = session.createObjectMessage("third");
        third.setJMSCorrelationID("C3");
        producer.send(third);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so everything the tool prints is in the buffer when main returns.
        System.setOut(new PrintStream(printed, true));

        FlushJMSQueues.main(new String[0]);

        String output = printed.toString();
        // The message id is set on the sent object by the send, so it can be compared with the
        // tool's output.
        assertTrue(output, output.contains("Message/Correlation ID = " + first.getJMSMessageID() + "/C1"));
        assertTrue(output, output.contains("Message/Correlation ID = " + second.getJMSMessageID() + "/C2"));
        assertTrue(output, output.contains("Message/Correlation ID = " + third.getJMSMessageID() + "/C3"));
        // Output for DATACARD.COMMBROKER.WEB is expected even though the test sent nothing to that
        // queue.
        assertTrue(output, output.contains("Flushing queue DATACARD.COMMBROKER.WEB"));
        // No message within 500 ms shows the tool drained the queue.
        assertNull(session.createConsumer(session.createQueue("AMIXX.COMMBROKER.NEWCARD")).receive(500));
    }
}
