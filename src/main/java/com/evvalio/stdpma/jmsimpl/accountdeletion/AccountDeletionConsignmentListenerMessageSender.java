package com.evvalio.stdpma.jmsimpl.accountdeletion;

import com.evvalio.affinainterface.pma.AccountDeletionResultsFileAlert;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.ParsingAccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.provision.NetworkOutgoingRecovery;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;

import java.math.BigDecimal;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * 
 * 	<p>An account deletion consignment message sender offers a means by which consignments can be
 * 	notified to third parties.
 * </p>
 *
 *	<p><em>The persistent class provides the means by which messages are sent on receipt of a 
 *  consignment event.
 *  </em></p>
 *
 */
public class AccountDeletionConsignmentListenerMessageSender extends AbstractAccountDeletionConsignmentListener implements AccountDeletionConsignmentListener {

    private static final Logger logger = Logger.getLogger(AccountDeletionConsignmentListenerMessageSender.class);

    /**
     * The use of the Message Sender can be overridden using an System Property
     * e.g. ReportRejectsToMQ=FALSE.
     */
    private static boolean SEND_REJECTS_TO_MQ = true;
    /**
     * Passed as the third NetworkOutgoingRecovery argument when rejects are written locally.
     */
    private static final int REJECTION = 2;
    /**
     * These values of the NoConsignmentFTP System Property select how Rejects
     * are written when they are not sent through Message Queuing.
     */
    private static final String FTP_METHOD = "FTP";
    private static final String LOCAL_METHOD = "LOCAL";

    // JNDI NAME OF THE MESSAGE SENDER BEAN
    public static final String MESSAGE_SENDER_NAME = "ejb/AccountDeletionConsignmentMessageSender";

    /**
     * Transient, so it is never persisted with the listener; a loaded or deserialized listener
     * starts with null and getMessageSender looks the bean up again.
     */
    private transient DefaultMessageSend messagesender;
    
    /**
     * The unique identifier for the listener.
     */
    private BigDecimal primaryKey;
    
    private String listenerid;

    static {
        // Enables temporary override of report rejects to MQ
        String property_rejects_to_mq = System.getProperty("ReportRejectsToMQ");
        if (property_rejects_to_mq != null) {
        		// Only the value "false", in any case, turns MQ reporting off; any other value, or
        		// no property at all, keeps it on. Read once when the class loads, so changing the
        		// property later has no effect.
        		SEND_REJECTS_TO_MQ = !property_rejects_to_mq.equalsIgnoreCase("false");
        }
    }

    public AccountDeletionConsignmentListenerMessageSender() {}

    /**
     * Local method to create a new persistent message sender.
     */
    public AccountDeletionConsignmentListenerMessageSender(final String lid) {
    		listenerid = lid;
    }	
    
    /**
     * <p>Locates an existing listener with the given identifier, returning null
     * when none exists.</p>
     */
    private static synchronized AccountDeletionConsignmentListenerMessageSender locate(
        final UnitOfWork uow, 
        final String listenerId) {
    	    
        ExpressionBuilder builder = new ExpressionBuilder();
        // "listenerid" names the mapped attribute, so renaming the field requires changing this
        // string.
        Expression expression = builder.get("listenerid").equal(listenerId);
        Vector listenerList = QueryUtils.readAllObjects(uow,AccountDeletionConsignmentListenerMessageSender.class,expression);
        if (listenerList.isEmpty()) {
        		return null;
        }
        else {
        		// When several listeners share the same identifier, the first row returned is
        		// used; no ordering is applied.
        		return (AccountDeletionConsignmentListenerMessageSender) listenerList.elementAt(0);
        }
    }        
    
    /**
     * <p>This method is called to obtain the listener instance for inclusion into
     * a consignment provisioning context.
     * 
     * @throws Exception 
     */
    public static AccountDeletionConsignmentListenerMessageSender create(
        final UnitOfWork uow, 
        final String lid) throws Exception {
        // Returns the listener already stored for this identifier, or registers a new one that is
        // inserted only when the unit of work commits.
        try {
		    	// LOCATE PREEXISTING LISTENER
	        AccountDeletionConsignmentListenerMessageSender listener = locate(uow,lid);
		    	if (listener != null) {
		    		Message.event(getTraceHeader() + "FOUND EXISTING LISTENER WITH ID '" + lid + "'");
		    		return listener;
		    	}
		
		    	// CREATE A NEW LISTENER
		    	listener = new AccountDeletionConsignmentListenerMessageSender(lid);
		    	// registerObject returns the unit of work's working copy. That copy, not the
		    	// object built above, must be returned so changes are tracked and it is inserted
		    	// when the unit of work commits.
		    	listener = (AccountDeletionConsignmentListenerMessageSender) uow.registerObject(listener);
		    	
		    	Message.event(getTraceHeader() + "NEW LISTENER CREATED WITH ID '" + lid + "'");
		    	
		    	return listener;
        	}
        	catch (final Throwable t) {
            // Any Throwable, Errors included, becomes a plain Exception carrying only
            // t.toString(); t is not attached as the cause.
            throw new Exception(getTraceHeader() + "EXCEPTION DETECTED CREATING LISTENER WITH ID '" + lid + "' : " + t.toString());
        	}
    }	
    
    /**
     * <p>Method receives messages as and when an event is dispatched from a
     * consignment managements. A WorkFlowException is thrown when the implementation
     * detects conditions that prevent the successful handling of an event.
     * 
     * @param event
     * @throws WorkflowException
     */
    public void haveAccountDeletionConsignmentEvent(
        final AccountDeletionConsignmentEvent event, 
        final WorkflowContext workflowContext) throws WorkflowException {

        // Every event, whether handled here or not, is forwarded down the chain after this block.
        // If a handler below throws WorkflowException, the forwarding call is never reached.
        if (event.getEventType() == AccountDeletionConsignmentEvent.PARSING_ACCOUNT_DELETION_CONSIGNMENT_EVENT) {
            ParsingAccountDeletionConsignmentEvent parsingEvent = (ParsingAccountDeletionConsignmentEvent) event;
            // Only parsing events with element type 0 raise a file rejection; all other parsing
            // events are just forwarded.
            if (parsingEvent.getElementType() == 0) {
                handleParsingConsignmentError((AccountDeletionConsignment) event.getConsignment(), parsingEvent);
            }
        }
        else if (event.getEventType() == AccountDeletionConsignmentEvent.FAILED_ACCOUNT_DELETION_CONSIGNMENT_EVENT) {
            handleFailedConsignmentError((AccountDeletionConsignment) event.getConsignment(), event);
        }
        else if (event.getEventType() == AccountDeletionConsignmentEvent.COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT) {
            
        		// NO NORMAL WORK FLOW
        		if (!event.getConsignment().hasTerminalError()) {
        		}
        }

        // ENSURES EVENT IS FORWARDED TO THE NEXT CHAIN IN THE CHAIN = SEE BASE CLASS
        sendAccountDeletionConsignmentEvent(event,workflowContext);
    }

    /**
     * Method receives messages as and when an event is dispatched from a
     * consignment recovery. A WorkFlowException is thrown when the implementation
     * detects conditions that prevent the successful handling of an event.
     * 
     * @param event
     * @throws WorkflowException
     */
    public void haveAccountDeletionConsignmentBatchFileEvent(
        AccountDeletionConsignmentEvent event, 
        final WorkflowContext workflowContext) throws WorkflowException {

    		// IGNORE IF THE CONSIGNMENT HAS TERMINAL ERRORS
    		if (!event.getConsignment().hasTerminalError()) {
				// Results alerts go out only for consignments without terminal errors, but the
				// event is forwarded either way unless sending throws.
				handleResultsFileAlert((AccountDeletionConsignment) event.getConsignment());
    		}

    		// ENSURE PARENT HAS A CHANCE TO RESPOND TO EVENT
    		sendAccountDeletionConsignmentEvent(event, workflowContext);
    }

    private void handleParsingConsignmentError(
        AccountDeletionConsignment consignment, 
        final ParsingAccountDeletionConsignmentEvent parsingEvent) throws WorkflowException {
        // CREATE THE QUEUE MESSAGE CONTENT
        FileRejection rejectfile = new FileRejection();
        rejectfile.filename = consignment.getInboundRecovery().getInboundFilename();
        rejectfile.rejection = new Rejection();
        rejectfile.rejection.errorcode = parsingEvent.getMinorCode();
        rejectfile.rejection.description = parsingEvent.getErrorMessage();
        rejectfile.rejection.datetime = System.currentTimeMillis();

        // SEND THE FILE REJECTION
       sendRejectFile(rejectfile, consignment.getCorrelationID());
    }

    private void handleFailedConsignmentError(
        AccountDeletionConsignment consignment, 
        final AccountDeletionConsignmentEvent failedEvent) throws WorkflowException {
        // CREATE THE QUEUE MESSAGE CONTENT
        FileRejection rejectFile = new FileRejection();
        rejectFile.filename = consignment.getInboundRecovery().getInboundFilename();
        rejectFile.rejection = new Rejection();
        // Failed events are expected to carry a provider exception; its type becomes the error
        // code.
        rejectFile.rejection.errorcode = failedEvent.getProviderException().getType();
        rejectFile.rejection.description = failedEvent.getProviderException().getMessage();
        rejectFile.rejection.datetime = System.currentTimeMillis();

        // SEND THE FILE REJECTION
        sendRejectFile(rejectFile, consignment.getCorrelationID());
    }

    private void handleResultsFileAlert(AccountDeletionConsignment consignment) throws WorkflowException {
        // CREATE THE QUEUE MESSAGE CONTENT
        AccountDeletionResultsFileAlert results = new AccountDeletionResultsFileAlert();
        results.setFileName(consignment.getResultsFilename());

        // SEND THE MESSAGE (WITH MESSAGE SPECIFIC COMPONENTS)
        sendResultsFile(results,consignment.getCorrelationID());
    }

    private DefaultMessageSend getMessageSender() throws MessageDrivenException {
        // The bean is looked up and created once per listener instance and reused for every later
        // message.
        if (messagesender == null) {
            try {
                DefaultMessageSendHome home;
                String jndiName = getJndiName(MESSAGE_SENDER_NAME);
                home = 
                    (DefaultMessageSendHome) EJBHomeFactory.getFactory().lookUpHome(DefaultMessageSendHome.class,jndiName);
                messagesender = home.create();
            }
            catch (Exception exc) {
                logger.error("Failed to get message sender", exc);
                // The lookup failure is only logged; the thrown exception carries the trace header
                // text, not the cause.
                throw new MessageDrivenException(getTraceHeader() + "Could not find message sender bean");
            }
        }
        return messagesender;
    }

    private static String getTraceHeader() {
        return "ACCOUNT DELETION CONSIGNMENT MESSENGER : ";
    }
    
    public String getListenerId() {
    	    return listenerid;
    }

    private void sendRejectFile(final FileRejection rejectFile, final String correlationID) throws WorkflowException {
        // BUILD AN ALARM MESSAGE
        StringBuffer messageParams = new StringBuffer();
        messageParams.append("\nFile Name         : ");
        messageParams.append(rejectFile.filename);
        messageParams.append("\nError Code(Minor) : ");
        messageParams.append(rejectFile.rejection.errorcode);
        messageParams.append("\nError Message     : ");
        messageParams.append(rejectFile.rejection.description);

        try {
            // ASSEMBLE THE REJECT FILE MESSAGE
            String msgTxt = XMLWriter.writeAccountDeletionRejectFile(rejectFile);

            // With MQ reporting off, the NoConsignmentFTP property picks the channel. "FTP" writes
            // through CardAndRejectRecordWriter, "LOCAL" through NetworkOutgoingRecovery, and any
            // other value writes nothing and logs no dispatch event. The correlation ID is not
            // used on either of these paths.
            if (!SEND_REJECTS_TO_MQ) {
                // Write the reject using the method selected by the System
                // Property (NoConsignmentFTP)

                boolean useEncryption = EncryptionPropertiesUtils.isAccountDeletionOutboundFilesRejectFileUseEncryption();
                // The encryption flag and key alias are passed only on the FTP path; the LOCAL
                // path writes msgTxt as given.
                String keyAlias = EncryptionPropertiesUtils.getAccountDeletionOutboundFilesRejectFileKeyAlias();
        			if(FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))) {
        				CardAndRejectRecordWriter.getInstance().sendReject(
                        rejectFile.filename,
                        msgTxt,
                        useEncryption,
                        keyAlias);
        				Message.event(getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageParams.toString());
				} else if (LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))){
					logger.trace("Inside network directory mode Reject record of Account Deletion");
					NetworkOutgoingRecovery networkOutgoingRecovery = new NetworkOutgoingRecovery(rejectFile.filename, msgTxt, REJECTION);
					networkOutgoingRecovery.sendReject();
   					Message.event(getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageParams.toString());
				}
            } else {
            	// SEND THE MESSAGE AND PICK UP THE MESSAGE ID
            	String messageId = getMessageSender().sendMessage(msgTxt, "AccountDeletionRejectFile", 0, correlationID);
            	// The message ID appears in the logged parameters only on the MQ path.
            	messageParams.append("\nMessage ID        : " + messageId);

            	Message.event(getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageParams.toString());
            }

        }
        catch (Exception mde) {
					// Failures from building the XML, writing the file or sending are all alarmed
					// with the full parameter text. They are then rethrown as a WorkflowException
					// carrying only the message, which stops the caller from forwarding the event.
					Message.alarm(getTraceHeader() + "EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : "+ mde.getMessage() + messageParams.toString());
					throw new WorkflowException(getTraceHeader() + "EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : " + mde.getMessage());
       	}
    }

    /**
     * Results alerts always go through MQ; ReportRejectsToMQ and NoConsignmentFTP apply only to
     * rejects.
     */
    private void sendResultsFile(final AccountDeletionResultsFileAlert resultsFile, final String correlationID)
        throws WorkflowException {
        // BUILD AN ALARM MESSAGE
        StringBuffer messageParams = new StringBuffer();
        messageParams.append("\nFile Name         : ");
        messageParams.append(resultsFile.getFileName());

        try {
            // ASSEMBLE THE RESULTS FILE MESSAGE
            String msgTxt = XMLWriter.writeAccountDeletionResultsFileAlert(resultsFile);

            // SEND THE MESSAGE AND PICK UP THE MESSAGE ID
            String messageId = getMessageSender().sendMessage(msgTxt, "AccountDeletionResultsFileAlert", 0, correlationID);
            messageParams.append("\nMessage ID        : " + messageId);
            Message.event(getTraceHeader() + "RESULTS FILE NOTIFICATION MESSAGE DISPATCHED " + messageParams.toString());
        }
        catch (Exception mde) {
        		mde.printStackTrace(System.err);
            Message.alarm(getTraceHeader() + "EXCEPTION DISPATCHING RESULTS FILE NOTIFICATION MESSAGE : " + mde.getMessage() + messageParams.toString());
            throw new WorkflowException(getTraceHeader() + "EXCEPTION DISPATCHING RESULTS FILE NOTIFICATION MESSAGE : " + mde.getMessage());
        }
    }

    /**
     * Appends the ServiceName system property with no separator, e.g.
     * "ejb/AccountDeletionConsignmentMessageSender" with ServiceName "B" gives
     * "ejb/AccountDeletionConsignmentMessageSenderB"; without the property the name is returned
     * unchanged.
     */
    private String getJndiName(String defaultJndi) {
        String name = defaultJndi;
        if (System.getProperty("ServiceName") != null) {
            name = defaultJndi + System.getProperty("ServiceName");
        }
        return name;
    }
}
