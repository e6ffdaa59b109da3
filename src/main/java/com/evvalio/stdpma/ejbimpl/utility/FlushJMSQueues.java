/*
 * Empties a fixed list of JMS queues by consuming and discarding whatever each one holds when it
 * is visited. main reads the provider class, connection factory name and destination type from
 * system properties, opens one connection and one queue session, and starts the connection. It
 * then calls flushQ for each queue name in turn. flushQ prints the message and correlation IDs of
 * every message it removes.
 */
package com.evvalio.stdpma.ejbimpl.utility;

import com.evvalio.standardinfrastructure.ejb.messagebeans.AbstractMessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageQueueProvider;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageUtils;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;

public class FlushJMSQueues {
	/**
	 * These three fields are written only by main and read by flushQ, so they must be set before
	 * the first flushQ call.
	 */
	private static MessageQueueProvider mqProvider = null;

	private static String destinationType = null;

	private static QueueSession sessionIn = null;

	/**
	 * main takes no arguments; configuration is read from the system
	 * properties container_mq_provider, connectionFactory and
	 * destination_type
	 */
	public static void main(String[] args) {
		Connection connection = null;
		try {
			// initialise the MessageQueueProvider
			String mqProviderClassName = System
					.getProperty("container_mq_provider",
							"com.evvalio.standardinfrastructure.ejb.messagebeans.mqproviders.IbmMessageQueueProvider");
			mqProvider = AbstractMessageQueueProvider
					.getMessageQueueProvider(mqProviderClassName);
			// initialise destination
			String connectionFactory = System.getProperty("connectionFactory",
					"ivtQCF");
			destinationType = System.getProperty("destination_type", "Queue");
			System.out.println("destination type = " + destinationType);
			ConnectionFactory cf = MessageUtils.getConnectionFactory(
					mqProvider, connectionFactory, destinationType);
			connection = MessageUtils.getConnection(cf, null, null);
			sessionIn = (QueueSession) MessageUtils.createSession(connection,
					true, Session.AUTO_ACKNOWLEDGE);
			// Until start is called no messages are delivered, so every receiveNoWait would return
			// null and nothing would be flushed.
			connection.start();

			// TODO Modify code below to selectively purge specific queues
			flushQ("AMIXX.AFFINA.INTRODUCEDCARD");
			flushQ("AMIXX.COMMBROKER.INTRODUCEDCARD");
			flushQ("AMIXX.AFFINA.NEWCARD");
			flushQ("AMIXX.COMMBROKER.NEWCARD");
			flushQ("AMIXX.AFFINA.DELIVERY");
			flushQ("AMIXX.COMMBROKER.DELIVERY");
			flushQ("AMIXX.AFFINA.UPDATECARD");
			flushQ("AMIXX.COMMBROKER.UPDATECARD");
			flushQ("AMIXX.AFFINA.WEB");
			flushQ("AMIXX.COMMBROKER.WEB");
			flushQ("AMIXX.AFFINA.PERSODATA");
			flushQ("AMIXX.AFFINA.PERSODATA.DIRECTED");
			flushQ("AMIXX.COMMBROKER.PERSODATA");
			flushQ("DATACARD.AFFINA.WEB");
			flushQ("DATACARD.COMMBROKER.WEB");

		} catch (Throwable t) {
			// Any failure, including one inside a flushQ call, lands here and skips every queue
			// name after it; the finally block still closes the connection.
			t.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	private static void flushQ(String qName) throws Throwable {
		System.out.println("Flushing queue " + qName);
		Queue queue = (Queue) MessageUtils.getDestination(mqProvider, qName,
				destinationType);
		QueueReceiver receiver = sessionIn.createReceiver(queue);
		Message msgIn = null;

		// receiveNoWait returns null as soon as no message is immediately available, so messages
		// arriving later stay queued.
		while ((msgIn = receiver.receiveNoWait()) != null) {
			System.out.println("Message/Correlation ID = "
					+ msgIn.getJMSMessageID() + "/" + msgIn.getJMSCorrelationID());
			// commit needs a transacted session; committing after each message makes its removal
			// permanent one at a time rather than all at the end.
			sessionIn.commit();
		}
	}

}
