package com.evvalio.stdpma.jmsimpl.introducedcard;

import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardManagerBusiness;
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

/**
 Message Driven Bean implementation of a JMS MessageConsumer for
 a queue of Consignment Import Tasks.
 
 The import task is signalled by receiving a FileReference JMS Message (@see FileReference).
 
 */
public class IntroducedCardSessionMessageDrivenBean extends SessionMessageDrivenBean {
	/**
	 * Loggers are shared across all instances of this bean class.
	 */
	private static final Logger log = Logger.getLogger(IntroducedCardSessionMessageDrivenBean.class);

	/**
	 * Created on the first import, then reused by this bean instance until a remote call fails.
	 */
	private IntroducedCardManagerBusiness intrcardbean = null; // Performs the import work
	
	
	private static String IntroducedCardEJBHome = "ejb/IntroducedCardManager";
	 
    /**
    * Method called to process the received message.
    * @param message the received message.
    */
    
	public void processReceivedMessage(Message message) throws Exception
	{
	// Only MessageFormatException is caught out here. Such a message is alarmed and returns
	// normally, so it is consumed rather than redelivered.
	try {	
		// Display the message
		java.lang.String mess_string = null;
		// The full message dump is built only at debug level; otherwise just the message ID is
		// logged. The alarms below always dump the whole message.
		if (log.isDebugEnabled())
			mess_string = MessageDisplay.stringifyJMSMessage(message);
		else
			mess_string =  "JMS Message Id : "+ message.getJMSMessageID();

		event ("JMS Message received : "+ mess_string);
			
	
	
		// Other message kinds are alarmed and return normally, so they are consumed and never
		// retried.
		if (!(message instanceof TextMessage || message instanceof BytesMessage))
		{
			alarm("Invalid JMS Message received  : "+ MessageDisplay.stringifyJMSMessage(message));
			return;
		}
		
		// Retrieve message text
		String messagetext = "";
		// A BytesMessage body is always treated as encrypted. The decrypted bytes become a String
		// in the platform default charset.
		if (message instanceof BytesMessage) { //payload is encrypted
            try {
    			BytesMessage bytesMessage = (BytesMessage)message;
    			// It is important to call reset() first to put the ByteStream in read mode
    			bytesMessage.reset();
    			// getBodyLength() returns a long, and the cast assumes the body is at most
    			// Integer.MAX_VALUE bytes.
    			int length = (int) bytesMessage.getBodyLength();
    			// Create a byte array
    			byte[] bytes = new byte[length];
    			// Use it to fill in buffer
    			bytesMessage.readBytes(bytes);
    			messagetext = new String(EncryptionUtils.decrypt(bytes));
            } catch (Exception e) {
                // Any read or decrypt failure is alarmed and the message consumed; it is not
                // redelivered.
                alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: "+ MessageDisplay.stringifyJMSMessage(message));
                log.error("Failed to decrypt Manifest Upload request", e);
                return;
            }
		}
		
		// Retrieve message text
		if (message instanceof TextMessage) { //message not encrypted
    		TextMessage textmessage = (TextMessage) message;
    		messagetext = textmessage.getText();
	    }
		
		String messagetype = message.getJMSType();
		String correlationID = message.getJMSCorrelationID();
		// Falls back to the message's own ID, so the import always receives a correlation ID.
		if (correlationID == null)
			correlationID = message.getJMSMessageID();	
		String messagesrc = null;
		if (message.getJMSDestination()!= null)
			messagesrc = message.getJMSDestination().toString();
		
		
		try { 
		    
            
			FileReference fileref = null;
			
			// Only type "ImportCardFileAlert", in any letter case, is processed. A null type falls
			// into the unrecognised branch.
			if (messagetype != null && messagetype.equalsIgnoreCase("ImportCardFileAlert")) {
				fileref = XMLReader.readImportCardFileAlert(messagetext);
				if (validateFileReference(fileref))
					processImport (fileref, messagesrc, correlationID, message.getJMSPriority()); // Performs in the processing context of this Message Driven Bean
				else
					alarm ("Invalid JMS Message received : 'FileName' Not Specified : JMS Message Received : "+ MessageDisplay.stringifyJMSMessage(message));
					
			} else {
				alarm ("Invalid JMS Message received : Unrecognised Message Type : JMS Message Received : "+ MessageDisplay.stringifyJMSMessage(message));
			}
		}
		catch (XMLException xmlex) {
			// Malformed XML is alarmed and consumed, not retried.
			alarm ("Invalid JMS Message received : Failure Reading JMS Message Text XML : "+ xmlex.getMessage()+" : JMS Message Received : "+ MessageDisplay.stringifyJMSMessage (message));
		}
		catch (HomeFactoryException hfe) {
			alarm ("Error locating the IntroducedCardManagerBean Home Interface '"+IntroducedCardEJBHome+"' Reason : "+ hfe.getMessage(), hfe);
			// Rollback/Retry Delivery of this alert, do not remove from JMS Queue
			throw hfe;
		}
		catch (CreateException ce) {
			// Rollback/Retry Delivery of this alert, do not remove from JMS Queue
			throw ce;
		}
		catch (RemoteException re) {
			// Rollback/Retry Delivery of this alert, do not remove from JMS Queue
			com.evvalio.standardinfrastructure.systemlogging.Message.trace ("Error invoking the IntroducedCardManagerBean instance '"+IntroducedCardEJBHome+"' Reason : "+ re.getMessage());
			// The cached intrcardbean is cleared here, so a redelivery looks up and creates
			// a new reference.
			intrcardbean = null;
			com.evvalio.standardinfrastructure.systemlogging.Message.alarm ("Attempting to reconnect Database");
			throw re;
		}
	}
	catch (MessageFormatException je) {
		alarm("Unable to deserialize Message, so consuming the improperly formatted message...");
	}
	}
	
	/**
	 * Assumes fileref is non-null. A null or zero-length name fails; a name made only of blanks
	 * passes.
	 */
	private boolean validateFileReference (FileReference fileref)
	{
		if (fileref.filename == null ||	fileref.filename.equalsIgnoreCase("")) 
			return false;
		else
			return true;
	}
	
	private String getTraceHeader() {
		// Includes the queue name so alarms from beans on different queues can be told apart.
		return "INTRODUCEDCARD MESSAGE DRIVEN BEAN (" + getQueueName() + ") : ";
	}
		
	private void processImport (FileReference alert, String src_id, String correlationID, int priority) throws Exception {
		 // Performs in the processing context of this Message Driven Bean
		getIntroducedCardBean().importCardsFileAlert(src_id, alert.filename, alert.filetype, priority, correlationID); 
	}
	
	private IntroducedCardManagerBusiness getIntroducedCardBean() throws Exception {
		if (intrcardbean == null) {
			// If the lookup or create() throws, the field stays null and the next message tries
			// again.
			IntroducedCardManagerHome home = (IntroducedCardManagerHome) EJBHomeFactory.getFactory().lookUpHome(IntroducedCardManagerHome.class, IntroducedCardEJBHome);
			intrcardbean = home.create();
		}
		return intrcardbean;
	}
	
	private void alarm (String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm (getTraceHeader()+message);
	}
	
	private void alarm (String message, Throwable t) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm (getTraceHeader()+message, t);
	}
	
	private void event (String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.event (getTraceHeader()+message);
	}	
	
}
