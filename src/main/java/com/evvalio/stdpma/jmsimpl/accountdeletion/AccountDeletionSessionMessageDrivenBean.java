/*
 * Receives JMS messages for account deletion, turns a text body or a decrypted bytes body into a
 * string, and routes it by its JMS type to the account deletion manager session bean. A file alert
 * is parsed into a file reference, checked for a file name and forwarded. The two single-request
 * types are parsed into a request and forwarded with the raw XML. Bad bodies, unknown types and
 * XML parse failures only raise an alarm and return normally. Bean lookup, creation and remote
 * call failures are logged and rethrown. The manager reference is looked up once and cached for
 * later messages.
 */
package com.evvalio.stdpma.jmsimpl.accountdeletion;

import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.ejb.accountdeletion.AccountDeletionManagerBusiness;
import com.evvalio.stdpma.ejb.accountdeletion.AccountDeletionManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

//CLASS DESCRIPTION
//
//Session Message Driven Bean does the work of MDB but
//uses a session bean to perform the account deletion operation.

public class AccountDeletionSessionMessageDrivenBean extends SessionMessageDrivenBean {

   // The log4j logger object
    private static final Logger log = Logger.getLogger(AccountDeletionSessionMessageDrivenBean.class);
	/**
	 * Null until getAccountDeletionBean first succeeds; after that every message handled by this
	 * instance reuses the same remote reference.
	 */
	private AccountDeletionManagerBusiness accountDeletionBean = null;

	/**
	 * Used both as the JNDI name for the home lookup and in the error texts for lookup, create and
	 * remote failures.
	 */
	private static String AccountDeletionEJBHome = "ejb/AccountDeletionManager";

	/** Reads the received JMS message and dispatches it to the
	 * account deletion manager according to its JMS type.
	 **/
   public void processReceivedMessage(final Message message) throws Exception {

        try {
            // VALIDATE THE JMS MESSAGE TYPE
            String messString;
			// The whole message is dumped only at debug level; otherwise only the message id goes
			// into the received event.
			if (log.isDebugEnabled()) {
                messString = MessageDisplay.stringifyJMSMessage(message);
            } else {
                messString = "JMS Message Id : " + message.getJMSMessageID();
            }
            event("JMS Message received : " + messString);

            // Any other message type is alarmed and the method returns without throwing, so no
            // exception reaches the caller for it.
            if (!((message instanceof TextMessage) || (message instanceof BytesMessage))) {
                alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
                return;
            }

            // GET THE MESSAGE TEXT;
            String messagetext = "";
            if (message instanceof BytesMessage ) {            
                try {
					BytesMessage bytesMessage = (BytesMessage)message;
					// reset makes the body read-only and moves back to its start, so readBytes
					// fills the whole buffer from the first byte.
					bytesMessage.reset();
					// The buffer is sized to the full body length, so a single readBytes call
					// takes the entire payload.
					byte[] bytes = new byte[(int)bytesMessage.getBodyLength()];
					bytesMessage.readBytes(bytes);
					// Decrypted bytes become text in the platform default charset.
					messagetext =  new String(EncryptionUtils.decrypt(bytes));
				} catch (Exception e) {
					// A decrypt failure is alarmed and logged, then the method returns normally in
					// the same way as for an invalid message type.
					alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: " + MessageDisplay.stringifyJMSMessage(message));
					log.error("Failed to decrypt Account Deletion request", e);
					return;
				}
            }
			// Text messages are used as they arrive, with no decryption.
			if (message instanceof TextMessage) {
			    TextMessage textmessage = (TextMessage)message;
				messagetext = textmessage.getText();
			}

			// PERFORM A SWITCH AND CALL APPROPRIATE WORKER METHOD
            String messageType = message.getJMSType();
			String correlationId = message.getJMSCorrelationID();
            // When the sender set no correlation id, the message's own id is used, so replies can
            // still be matched to this message.
            if (correlationId == null){
            	correlationId = message.getJMSMessageID();
            }

            String messageSrc = null;
            // The destination may be absent, in which case the source id passed to the bean stays
            // null.
            if (message.getJMSDestination() != null) {
                messageSrc = message.getJMSDestination().toString();
            }
			// Only XMLException is absorbed here; the three EJB-related exceptions are rethrown
			// after logging.
			try {
			    // handle AccountDeletionFileAlert message
			    if (messageType != null && messageType.equalsIgnoreCase("AccountDeletionFileAlert")) {
			        // Read into XML Object
			        FileReference fileRef = XMLReader.readAccountDeletionFileAlert(messagetext);

			        // Process Basic Validation of messages
			        if (validateFileReference(fileRef)) {
			            // The file alert is forwarded only when validateFileReference passes; an
			            // alert whose file name is empty is alarmed instead.
			            processAccountDeletion(fileRef, messageSrc, correlationId, message.getJMSPriority());
			        } else {
			            alarm("Invalid JMS Message received : 'FileName' Not Specified : JMS Message Received : " + MessageDisplay.stringifyJMSMessage(message));
			        }
			    }
			    else if (messageType != null && messageType.equalsIgnoreCase("AccountDeletionFileMessage")) {
			        // This type and AccountDeletionRequest are parsed and processed identically,
			        // and type names are compared without regard to case.
			        AccountDeletionRequest accDelRequest = XMLReader.readAccountDeletionRequestAlert(messagetext);
			        processAccountDeletionSingleRequest(messageSrc, accDelRequest, messagetext, correlationId, message.getJMSPriority());
			    }
			    else if (messageType != null && messageType.equalsIgnoreCase("AccountDeletionRequest")) {
			        AccountDeletionRequest accDelRequest = XMLReader.readAccountDeletionRequestAlert(messagetext);
			        processAccountDeletionSingleRequest(messageSrc, accDelRequest, messagetext, correlationId, message.getJMSPriority());
			    }
			    else {
			        alarm("Invalid JMS Message received : Unrecognised Message Type : JMS Message Received : " + MessageDisplay.stringifyJMSMessage(message));
			    }
			} catch (XMLException xmlEx) {
			    alarm("Invalid JMS Message received : Failure Reading JMS Message Text XML : " + xmlEx.getMessage() + " : JMS Message Received : "
			            + MessageDisplay.stringifyJMSMessage(message));
			} catch (HomeFactoryException hfe) {
			    alarm("Error locating the AccountDeletionManagerBean Home Interface '" + AccountDeletionEJBHome + "' Reason : " + hfe.getMessage(), hfe);
			    // Rethrown so the failure propagates to the caller instead of being consumed like
			    // a parse error.
			    throw hfe;
			} catch (CreateException ce) {
			    log.trace("Error creating a AccountDeletionManagerBean instance '" + AccountDeletionEJBHome + "' Reason : " + ce.getMessage(), ce);
			    throw ce;
			} catch (RemoteException re) {
			    log.trace("Error invoking the AccountDeletionManagerBean instance '" + AccountDeletionEJBHome + "' Reason : " + re.getMessage());
			    com.evvalio.standardinfrastructure.systemlogging.Message.alarm("Attempting to reconnect Database");
			    throw re;
			}
        } catch (MessageFormatException je) {
            // Raised while reading the message body or its properties; it is only alarmed, so the
            // malformed message is consumed.
            alarm("Unable to de-serialize Message, so consuming the improperly formatted message...");
        }
    }

    private boolean validateFileReference(FileReference fileRef) {
        // A null or zero-length file name makes the reference invalid.
        if (fileRef.filename == null || fileRef.filename.length() <=0 ) {
            return false;
        }
        return true;
    }
	

	/** Returns a standard trace header
	 */
	private String getTraceHeader() {
		// The queue name comes from the base class, so alarms and events show which queue the
		// message came from.
		return "ACCOUNT DELETION MESSAGE DRIVEN BEAN (" + getQueueName() +") : ";
	}


	/**
	 * This method passes the account deletion file alert to the account deletion manager.
	 *  
	 * @throws Exception -- exception processing the file alert
	 */
	private void processAccountDeletion(FileReference alert, String src_id, String correlationID, int priority) throws Exception  {
		// Passes the alert's file name and type together with the source, priority and correlation
		// id taken from the JMS message.
		getAccountDeletionBean().accountDeletionFileAlert(src_id,
		        										  alert.filename, 
		        										  alert.filetype, 
		        										  priority, 
		        										  correlationID);
	}

	/**
	 * This method will execute Account Deletion on Single Basis specified in the message supplied.
	 *  
	 * @throws Exception -- exception processing the account deletion request
	 */
	private void processAccountDeletionSingleRequest(
        String src_id, 
            AccountDeletionRequest accDelRequest, 
            String msgText, 
            String correlationID, 
            int priority) throws Exception  {
	    // The tracking reference becomes the file name, e.g. "ABC123" gives "ABC123.xml"; the
	    // original XML text is passed on unchanged as msgText.
	    String fileName = accDelRequest.getTrackingRef() + ".xml";
	    String requestType = "SingleRequest";
		getAccountDeletionBean().accountDeletionSingleRequest(src_id,
            												  fileName, 
				        									  requestType, 
				        									  msgText, 
                                                              priority, 
				        									  correlationID);
	}
	
	
	/**
	 * Looks up and creates the account deletion manager bean on first use.
	 * @throws Exception 
	 */
	private AccountDeletionManagerBusiness getAccountDeletionBean() throws Exception {
		// Lazy lookup with no synchronization; a failed lookup or create leaves the field null, so
		// the next message tries again.
		if (accountDeletionBean == null) {
			AccountDeletionManagerHome home = (AccountDeletionManagerHome) EJBHomeFactory.getFactory().lookUpHome(
					AccountDeletionManagerHome.class, AccountDeletionEJBHome);
			this.accountDeletionBean = home.create();
		}
		return this.accountDeletionBean;
	}

	
    /**
     * These three helpers prefix every alarm and event with the trace header before handing it to
     * system logging.
     */
    private void alarm(final String message) {
        com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message);
    }

    private void alarm(final String message, final Throwable t) {
        com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message, t);

    }

    private void event(final String message) {
        com.evvalio.standardinfrastructure.systemlogging.Message.event(getTraceHeader() + message);

    }	
	
}
