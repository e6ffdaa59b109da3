package com.evvalio.standardinfrastructure.ejb.messagebeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An attached bean gets each message inside a transaction: a failure rolls back the transaction
 * and the reply sent on the message's session, and the message comes again.
 */
public class MessageDrivenContainerTest
{
    /** Echoes the text to the request's JMSReplyTo, then fails on the first delivery. */
    public static class EchoBean extends SessionMessageDrivenBean
    {
        public void processReceivedMessage(Message message) throws Exception
        {
            Session session = getSession(message);
            TextMessage reply = session.createTextMessage("echo:" + ((TextMessage) message).getText());
            reply.setJMSCorrelationID(message.getJMSMessageID());
            sendMessage(reply, session, 4);
            if (!message.getJMSRedelivered())
            {
                throw new Exception("first delivery fails");
            }
        }
    }

    private final List<String> transactions = new ArrayList<String>();
    private BrokerService broker;
    private MessageDrivenContainer container;
    private Connection connection;

    @Before
    public void startBroker() throws Exception
    {
        broker = new BrokerService();
        broker.setBrokerName("mdb");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        System.setProperty("pma.broker.url", "vm://mdb?create=false");
        connection = new ActiveMQConnectionFactory("vm://mdb?create=false").createConnection();
        connection.start();
    }

    @After
    public void stopBroker() throws Exception
    {
        if (container != null)
        {
            container.close();
        }
        System.clearProperty("pma.broker.url");
        connection.close();
        broker.stop();
    }

    @Test
    public void aFailedMessageIsRolledBackAndComesAgain() throws Exception
    {
        container = new MessageDrivenContainer(new ContainerTransaction()
        {
            public void begin()
            {
                transactions.add("begin");
            }

            public void commit()
            {
                transactions.add("commit");
            }

            public void rollback()
            {
                transactions.add("rollback");
            }
        });
        container.attach(new EchoBean(), "TEST.REQUESTS");
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Queue replies = session.createTemporaryQueue();
        TextMessage request = session.createTextMessage("hello");
        request.setJMSReplyTo(replies);
        session.createProducer(session.createQueue("TEST.REQUESTS")).send(request);

        MessageConsumer consumer = session.createConsumer(replies);
        TextMessage reply = (TextMessage) consumer.receive(10000);

        assertEquals("echo:hello", reply.getText());
        assertEquals(request.getJMSMessageID(), reply.getJMSCorrelationID());
        assertNull(consumer.receive(300));
        assertEquals("[begin, rollback, begin, commit]", transactions.toString());
    }
}
