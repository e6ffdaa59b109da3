/*
 * Sends text alerts to an IBM MQ queue through JMS. The constructor builds the factory,
 * connection, session and sender from a Properties object. sendMessage wraps the alert text and
 * tags it with a JMS type chosen by the alert kind. Every failure is reported through
 * MessageLogger.alarm instead of being thrown, so callers get no error signal.
 */
package com.evvalio.stdpma.utilities;

import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

public class ScriptAlertMessageSender
{
    private static int SCRIPT_FILE_ALERT = 1;
    private static int RESPONSE_ALERT = 2;

    
    private MQQueueConnectionFactory factory = null;
	private QueueConnection connection = null;
	private QueueSession session = null;
	private Queue queue = null;
	private QueueSender sender = null;
    private Properties props = null;

	ScriptAlertMessageSender(Properties props)
	{
		try
		{
			this.props = props;
			createMQQueueConnection();
		}
		catch (Exception e)
		{
			MessageLogger.alarm("Exception in getting MQ connection : " + e.getMessage());
		}
	}
	public void sendMessage(int iType, AlertMessage message)
	{
		try
		{
			// If connection setup failed, session is null here. The resulting exception lands in
			// the catch below and is logged as an alarm.
			TextMessage msg = session.createTextMessage(message.getAlertMessage());
			// Any iType other than 1 or 2 sets no JMS type, but the message is still sent.
			if(iType == SCRIPT_FILE_ALERT)
			    msg.setJMSType("EMVScriptStatusUpdateAlert");
			else if(iType == RESPONSE_ALERT) 
			    msg.setJMSType("ResponseAlert");
			sendMessage(msg);
		}
		catch(Exception e)
		{
			MessageLogger.alarm("Exception in setting message type :" + e.getMessage());
		}
	}

	private void sendMessage(TextMessage message)
	{
		try
		{
			// persistent delivery, priority 5, no expiry
			sender.send(message, 2, 5, 0L);
		}
		catch (Exception ex)
		{
			MessageLogger.alarm("Exception in sendMessage :" + ex.getMessage());
		}
	}

	private void createMQQueueConnection()
	{
	    try
	    {
	        factory = new com.ibm.mq.jms.MQQueueConnectionFactory();
	        // Each property is trimmed, so a missing key throws NullPointerException. The catch
	        // below turns that into an alarm and a close.
	        factory.setQueueManager(props.getProperty("QUEUE_MANAGER").trim());
	        
	        String strMQConnChannel = props.getProperty("MQConnChannel").trim();
	        // 0 = bindings, 1 = client over TCP/IP
	        if (strMQConnChannel != null && strMQConnChannel.equalsIgnoreCase("MQBINDING")){
	            factory.setTransportType(0);
	        }
	        else{
	            factory.setTransportType(1);
	        }
            
	        factory.setHostName(props.getProperty("JMS_HOSTNAME").trim());
	        // A non-numeric JMS_PORT such as "abc" throws NumberFormatException. That aborts setup
	        // through the same catch.
	        factory.setPort(Integer.parseInt(props.getProperty("JMS_PORT").trim()));
	        factory.setChannel(props.getProperty("JMS_CHANNEL").trim());
	        connection = factory.createQueueConnection();
	        connection.start();
	        session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
	        queue = session.createQueue(props.getProperty("QUEUE").trim());
	        sender = session.createSender(queue);
	    }
	    catch(Exception e)
	    {
	        MessageLogger.alarm("Exception in creating MQ Connection :" + e.getMessage());
	        // Releases whatever session or connection was created before the failure.
	        close();
	    }
	}
	public void close()
	{
	    try
		{
		    try
		    {
		        if (session != null)
		            session.close();
		    }
		    finally
		    {
		        // The connection is closed even when closing the session throws. An exception from
		        // either close is logged as an alarm.
		        if (connection != null)
		            connection.close();
		    }
		}
	    catch(Exception e)
	    {
	        MessageLogger.alarm("Exception in closing connection " + e.getMessage());
	    }
	}
}
