/*
 * Takes update-card requests from JMS and hands them to the update-card manager bean. Text bodies
 * are used as they are and byte bodies are decrypted first. Only messages whose JMS type is
 * UpdateCardRequest are parsed into an UpdateCard, whose fields go to the manager with the
 * correlation ID and the JMS priority. Unsupported bodies, decryption failures, XML errors and
 * message-format errors raise an alarm and return normally. Bean lookup, creation and remote-call
 * errors raise an alarm and are rethrown.
 */
package com.evvalio.stdpma.jmsimpl.updatecard;

import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.data.update.UpdateCard;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerBusiness;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

public class UpdateCardSessionMessageDrivenBean extends SessionMessageDrivenBean {
	
	private static final Logger log = Logger.getLogger(UpdateCardSessionMessageDrivenBean.class);
	
	/**
	 * Cached business bean; getUpdateCardBean creates it on first use and this instance reuses it
	 * for later messages.
	 */
	private UpdateCardManagerBusiness updatecardbean = null;
	
	/**
	 * Used for the home lookup and repeated in each alarm text about the bean.
	 */
	private static String UpdateCardEJBHome = "ejb/UpdateCardManager";
	
	private UpdateCard updateCard = null;
	
	public void processReceivedMessage(Message message) throws Exception {

		try{
		
		String mess_string = null;
		
		// The full message dump is built only when debug logging is on; otherwise the event
		// carries only the JMS message ID.
		if(log.isDebugEnabled()) {
			mess_string = MessageDisplay.stringifyJMSMessage(message);
		}
		else {
			mess_string = "JMS Message Id : " + message.getJMSMessageID();
		}
		
		event("JMS Message received : " + mess_string);
		
		// Any body type other than text or bytes is alarmed and the method returns without
		// throwing.
		if (!(message instanceof TextMessage) && !(message instanceof BytesMessage)) {

			alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
			
			return;
		} else {
			String messagetext = "";
			if (message instanceof BytesMessage) {
				try {
					BytesMessage bytesMessage = (BytesMessage) message;
					// reset makes the body readable from its start, so readBytes fills the whole
					// array sized from getBodyLength.
					bytesMessage.reset();
					byte[] bytes = new byte[(int)bytesMessage.getBodyLength()];
					bytesMessage.readBytes(bytes);
					// The decrypted bytes become text using the platform default charset.
					messagetext = new String(EncryptionUtils.decrypt(bytes));
				} catch (Exception e) {
					log.info(e.getMessage());
					alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: " + MessageDisplay.stringifyJMSMessage(message));
					log.error("Failed to decrypt Update request", e);
					return;
				}
			} 
			
			if (message instanceof TextMessage) {
				TextMessage textmessage = (TextMessage) message;
				messagetext = textmessage.getText();
			}
			
			String messagetype = message.getJMSType();
			String messagesrc = null;
			String correlationID = message.getJMSCorrelationID();
			// A request sent without a correlation ID is passed on with its own JMS message ID
			// instead.
			if (correlationID == null)
				correlationID = message.getJMSMessageID();
			if (message.getJMSDestination() != null) {
				messagesrc = message.getJMSDestination().toString();
				log.debug("messagesrc**"+messagesrc);
			}
			try{  
				log.debug("messagetype :"+(messagetype!=null ? messagetype.trim() : null));
				// A null or different JMS type skips processing, and the method returns normally.
				if(messagetype!=null && messagetype.equalsIgnoreCase("UpdateCardRequest")){
					updateCard = XMLReader.readUpdateCardMessage(messagetext);
					processUpdateCard(updateCard,correlationID,message.getJMSPriority());
				}
			}catch(XMLException xmlex){
				log.error("Exception:"+xmlex);
				// An "Invalid Update Option" error is alarmed with its text alone; other XML
				// errors also carry the full message dump.
				if(xmlex!=null && xmlex.getMessage().equals("Invalid Update Option"))
					alarm(xmlex.getMessage());
				else
					alarm(" Invalid JMS Message received : Failure Reading JMS Message Text XML : " + xmlex.getMessage() + " : JMS Message Received : " + MessageDisplay.stringifyJMSMessage(message));
				return;
			}catch (HomeFactoryException hfe) {
				alarm("Error locating the UpdateCardManagerBean Home Interface '" + UpdateCardEJBHome + "' Reason : " + hfe.getMessage(), hfe);
				throw hfe;
			}catch (CreateException ce) {
				alarm("Error creating a UpdateCardManagerBean instance '" + UpdateCardEJBHome + "' Reason : " + ce.getMessage(), ce);
				throw ce;
			}catch (RemoteException re) {
				alarm("Error invoking the UpdateCardManagerBean instance '" + UpdateCardEJBHome + "' Reason : " + re.getMessage(), re);
				throw re;
			}
		}
		
		}catch (MessageFormatException je) {
		alarm("Unable to deserialize Message, so consuming the improperly formatted message...");
		}
	}
	
	/**
	 * Passes the parsed fields in the argument order updateCard expects, with the correlation ID
	 * and the JMS priority added.
	 */
	private void processUpdateCard(UpdateCard updateCrd, String correlationID,int priority) throws Exception {
		log.debug("Inside processUpdateCard");
		getUpdateCardBean().updateCard(updateCrd.user, updateCrd.datacontext, updateCrd.trackingnumber, 
				correlationID, updateCrd.requestingsystem, updateCrd.deliverychannel,
				updateCrd.cardid, updateCrd.productversion, updateCrd.email, updateCrd.forced,updateCrd.options,priority);
	}
	
	/**
	 * The home is looked up and create called only while the cached bean is null;
	 * HomeFactoryException and CreateException reach the handlers in processReceivedMessage.
	 */
	private UpdateCardManagerBusiness getUpdateCardBean() throws Exception {
		if (updatecardbean == null) {
			UpdateCardManagerHome home = (UpdateCardManagerHome)
			EJBHomeFactory.getFactory().lookUpHome(UpdateCardManagerHome.class, UpdateCardEJBHome);
			updatecardbean = home.create();
		}
		System.out.println("Returning UpdateCardBean");
		return updatecardbean;
	}
	
	/**
	 * Prefixes every alarm and event with the queue name returned by getQueueName.
	 */
	private String getTraceHeader() {
		return "UPDATECARD MESSAGE DRIVEN BEAN (" + getQueueName() + ") : ";
	}
	
	private void alarm(String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message);
	}
	
	private void alarm(String message, Throwable t) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message, t);
	}
	
	private void event(String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.event(getTraceHeader() + message);
	}
	
}
