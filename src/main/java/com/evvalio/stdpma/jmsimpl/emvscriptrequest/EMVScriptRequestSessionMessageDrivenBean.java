/*
 * Message-driven bean that routes JMS messages by their JMS type to the EMV script request manager
 * bean. "EMVScriptUpdates" arrives as an encrypted serialized ScriptStatusUpdates in a
 * BytesMessage, or as text, and is parsed into EMVScriptUpdate objects. The three other handled
 * types pass their plain or decrypted text straight to the manager. Messages that are neither text
 * nor bytes raise an alarm, redelivered messages are dropped, and an XMLException becomes an ESP
 * "ERROR"/"2A" response sent through the reject sender. The manager bean and the reject sender are
 * looked up lazily and cached in fields.
 */
package com.evvalio.stdpma.jmsimpl.emvscriptrequest;

import com.evvalio.affinainterface.pma.ScriptStatusUpdates;
import com.evvalio.pma.request.data.emvscriptrequest.EMVScriptUpdate;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.ESPErrorException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerBusiness;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerHome;
import com.evvalio.stdpma.utilities.EMVScriptFileParser;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Message Driven bean handling EMV script updates, card setup and stage script messages
 * 
 */
public class EMVScriptRequestSessionMessageDrivenBean 	extends SessionMessageDrivenBean 
 {

	static private final Logger log =  Logger.getLogger(EMVScriptRequestSessionMessageDrivenBean.class);
	
	private static final String REJECT_MESSAGE_SENDER_NAME = "ejb/EMVRejectMessageSender";
	private transient DefaultMessageSend rejectMessagesender;
	/**
	 * Null until getEMVScriptRequestBean first succeeds, then reused for every later message.
	 */
	private EMVScriptRequestManagerBusiness emvscriptrequestbean = null;
	private static final String EMVScriptRequestEJBHome = "ejb/EMVScriptRequestManager";
	/** The classes a serialized ScriptStatusUpdates is made of; a message holding any other class is refused. */
	private static final ObjectInputFilter SCRIPT_STATUS_UPDATES_CLASSES = ObjectInputFilter.Config.createFilter(
			"com.evvalio.affinainterface.pma.*;java.util.ArrayList;java.lang.Object;java.math.BigInteger;java.lang.Number;!*");

	public void processReceivedMessage(Message message) throws Exception {
		EMVScriptFileParser parser = new EMVScriptFileParser();
		ScriptStatusUpdates scriptStatusUpdates = null;
		try{
		/**********
		 * Don't process message if its not of TextMessage type or BytesMessage type
		 **********/
		if (!(message instanceof TextMessage) && !(message instanceof BytesMessage))  {
			alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
			return;
		}
		
		/**********
		 * Don't process message if its a re-delivered message
		 **********/
		if(message.getJMSRedelivered()) {
			log.info(" Message is redelivered..ignore this message.");
		return;
		}

		
		/********
		 * decrypt the encrypted message body into the script status updates
		 */
		if (message instanceof BytesMessage && "EMVScriptUpdates".equals(message.getJMSType())){
			try{
			BytesMessage bytesMessage = (BytesMessage) message ;
			// reset puts the body in read mode at its start, so getBodyLength and readBytes cover
			// the whole body.
			bytesMessage.reset();
			byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
			bytesMessage.readBytes(bytes);
			EncryptionUtils.decrypt(bytes);
			ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(EncryptionUtils.decrypt(bytes)));
			// The filter must be set before readObject to apply to this stream.
			stream.setObjectInputFilter(SCRIPT_STATUS_UPDATES_CLASSES);
			scriptStatusUpdates = (ScriptStatusUpdates) stream.readObject();
			stream.close();
			}
			catch(Exception e ){
				// Any failure while reading, decrypting, deserializing or casting raises an alarm
				// and returns, and no reject message is sent.
				alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: " + MessageDisplay.stringifyJMSMessage(message));
				log.error("Failed to decrypt EMV Script request",e);
				return;
			}
		}
		
		if ("EMVScriptUpdates".equals(message.getJMSType())) {
			List scriptUpdates  = null;
			if (message instanceof BytesMessage) {
				scriptUpdates = parser.parseBatchScriptUpdates(scriptStatusUpdates);
			}
			else {
				scriptUpdates = parser.parseBatchScriptUpdates(message);
			}
			// A null list ends processing with an EJBException, which the XMLException catch does
			// not handle; an empty list still goes on to the manager.
			if(scriptUpdates == null) {
				throw new EJBException("No script updates found in the script");
			}
			log.debug(" script status updates not null");
			List emvScriptUpdates = prepareScriptUpdatesList(scriptUpdates, parser);
			processScriptUpdates(emvScriptUpdates);
		} else if ("CardSetupAlert".equals(message.getJMSType())) {
			String messageText = getMessageText(message);
			log.debug(" Received alert message to send a Card Setup message to ESP - trkingid: " + messageText);
			sendCardSetupDetails(messageText);
		} else if ("CardSetupResponse".equals(message.getJMSType())) {
			processCardSetupResponse(getMessageText(message) );
		} else if ("StageScriptResponse".equals(message.getJMSType())) {
			log.debug(" received stage script response");
			processStageScriptResponse(getMessageText(message));
		}
		} catch (XMLException xmlEx) {
			log.error("XML Exception : " + xmlEx.getMessage());
			String errMsg = prepareResponseMessage("","ERROR","2A","Invalid or badly formed XML",xmlEx.getMessage());
			sendRejectMessage(errMsg);
		} 
	}
	
	
	private String getMessageText(Message message) throws Exception {
		String messageText = "";
		// A bytes body is decrypted whole and decoded with the platform default charset; any other
		// message type yields "".
		if (message instanceof BytesMessage) {
			try{
			BytesMessage bytesMessage = (BytesMessage) message;
			bytesMessage.reset();
			byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
			bytesMessage.readBytes(bytes);
			messageText = new String(EncryptionUtils.decrypt(bytes));
			}catch(Exception e ){
				log.error(" Error occured while retrieving the message text");
				// Failure raises an alarm with the exception's message and rethrows it, so the
				// caller stops processing the message.
				alarm(e.getMessage());
				throw e;
			}
		}
		if(message instanceof TextMessage) { 
			TextMessage textmessage = (TextMessage) message;
			messageText = textmessage.getText();
		}
		return messageText;
	}
	
	private EMVScriptRequestManagerBusiness getEMVScriptRequestBean(){
		try {
			// Checked lookup and create failures become EJBException; the field stays null, so a
			// later message retries the lookup.
			if (emvscriptrequestbean == null) {
				EMVScriptRequestManagerHome home =  (EMVScriptRequestManagerHome) EJBHomeFactory.getFactory().lookUpHome(EMVScriptRequestManagerHome.class, EMVScriptRequestEJBHome);
				emvscriptrequestbean = home.create();
			}
		} catch (HomeFactoryException e) {
			throw new EJBException(e.getMessage());
		} catch (RemoteException e) {
			throw new EJBException(e.getMessage());
		} catch (CreateException e) {
			throw new EJBException(e.getMessage());
		}

		return emvscriptrequestbean;
	}
	
	private DefaultMessageSend getRejectMessageSender() {
		if (rejectMessagesender == null) {
			try {
				DefaultMessageSendHome home = (DefaultMessageSendHome) EJBHomeFactory.getFactory().lookUpHome(
						DefaultMessageSendHome.class, REJECT_MESSAGE_SENDER_NAME);
				rejectMessagesender = home.create();
			} catch (CreateException e) {
				throw new EJBException(e.getMessage());
			} catch (RemoteException e) {
				throw new EJBException(e.getMessage());
			} catch (HomeFactoryException e) {
				throw new EJBException(e.getMessage());	
			}
		}
		return rejectMessagesender;
	}
	
	/**
	 * Synchronized so concurrent rejects share one lazily created sender; MessageDrivenException
	 * also raises an alarm, and both failure kinds become EJBException.
	 */
	private synchronized void sendRejectMessage(String reason){
		log.debug(" in sendRejectMessage()");
		try {
			getRejectMessageSender().sendMessage(reason, "EMVScriptReject", 0, null);
		} catch (MessageDrivenException e) {
			log.error(" Error occured while sending reject message");
			alarm(e.getMessage());
			throw new EJBException(e.getMessage());
		} catch (RemoteException e) {
			throw new EJBException(e.getMessage());
		}
	}
	
	private String prepareResponseMessage(String trkRef, String status, String errorCode, String errorDesc, String errorData)
	throws JAXBException, XMLException {

		return XMLWriter.prepareEspResponseMessage(trkRef, status, errorCode, errorDesc, errorData);

	}
	
	private void alarm(String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(message);
	}
	
	private List prepareScriptUpdatesList(List scriptUpdates, EMVScriptFileParser parser) throws XMLException,
		JAXBException, ESPErrorException {
		List scriptUpdateList = new ArrayList();
		log.debug(" iterate thru scriptupdateList. Size :" + scriptUpdates.size());
		// Null entries are skipped. A malformed entry gets its own reject and is left out while
		// the loop continues, e.g. three updates with the second malformed give one reject and a
		// list of two.
		for (int i = 0; i < scriptUpdates.size(); i++) {
			Object scriptUpdate = scriptUpdates.get(i);
			try {
				if (scriptUpdate != null) {
					// Each parsed update is turned back into an XML string and given a replaced
					// root element before XMLReader reads it as an EMVScriptUpdate.
					String scriptWithRootElement = parser.replaceRootString(parser
							.getXMLString(scriptUpdate));

					EMVScriptUpdate emvScriptUpdate = XMLReader.getEMVScriptUpdate(scriptWithRootElement);
					scriptUpdateList.add(emvScriptUpdate);

				} else {
					log.debug(" script update is null");
				}
			} catch (XMLException xmlEx) {
				log.error("XML Exception : " + xmlEx.getMessage());
				String errMsg = prepareResponseMessage("","ERROR","2A", "Invalid or badly formed XML", xmlEx.getMessage());
				sendRejectMessage(errMsg);
			}
		}
		return scriptUpdateList;
	}
	
	private void processScriptUpdates(List emvScriptUpdates) {
		try {
			getEMVScriptRequestBean().processScriptUpdates(emvScriptUpdates);
		} catch (RemoteException e) {
			throw new EJBException(e.getMessage());
		}
	}
	
	private void processCardSetupResponse(String msg) throws RemoteException {
		try {
			getEMVScriptRequestBean().handleESPCardSetupResponse(msg);
		} catch (ESPErrorException e) {
			// An ESP error here only raises an alarm, so the message counts as handled;
			// processStageScriptResponse instead rethrows it as EJBException.
			alarm(e.getMessage());
		} 
	}
	
	private void sendCardSetupDetails(String trackingId) {
		try {
			// trackingId is the whole text of the CardSetupAlert message.
			getEMVScriptRequestBean().sendESPCardSetupRequests(trackingId);
		} catch(RemoteException e) {
			throw new EJBException(e.getMessage());
		}
	}
	
	private void processStageScriptResponse(String msg) throws RemoteException {
		try {
			getEMVScriptRequestBean().handleStageScriptResponse(msg);
		} catch (ESPErrorException e) {
			throw new EJBException(e.getMessage());
		} 
	}

}
