/*
 * Turns upload consignment events into outbound notifications and then always passes the event on
 * to sendUploadConsignmentEvent. A parsing event with element type 0, or a failed consignment,
 * becomes a reject file record. A completed consignment without a terminal error becomes a results
 * file alert. Reject files go either to a JMS sender bean or, when the ReportRejectsToMQ property
 * is "false", to an FTP or local directory writer. Results alerts always go through the JMS sender
 * bean, which getMessageSender looks up lazily and caches per instance.
 */
package com.evvalio.stdpma.jmsimpl.introducedcard;

import com.evvalio.pma.consignment.provision.NetworkOutgoingRecovery;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.listener.AbstractUploadConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.listener.FailedUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.ParsingUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.multiissuer.WorkflowContext;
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
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardResultsFileAlert;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;

import java.math.BigDecimal;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
*	UploadConsignmentListener implementation for sending Messages to JMS
*
*/
public class UploadConsignmentListenerMessageSender extends AbstractUploadConsignmentListener
	implements UploadConsignmentListener {
		
	/**
	 * Lookup below uses this name with the ServiceName suffix, when one is set.
	 */
	public static final String MESSAGE_SENDER_NAME = "ejb/UploadConsignmentMessageSender";
		
	/**
	 * Null until the first getMessageSender call. Because it is transient, Java serialization
	 * leaves it out and a deserialized instance looks it up again.
	 */
	private transient DefaultMessageSend messagesender;
			
   	/**
    * the PrimaryKey for persistence
    */
    private BigDecimal primaryKey;
    
   	/**
    * the Listener Id
    */
    private String listenerid;
    
    /**
     * Passed as the third argument to NetworkOutgoingRecovery in the local-directory reject path.
     */
    private static final int REJECTION = 2;
    
    private static final String FTP_METHOD = "FTP";
    private static final String LOCAL_METHOD = "LOCAL";
    
    /**
     * Read on every call. An absent property gives true, and only "false" in any letter case gives
     * false. For example, "FALSE" routes rejects away from MQ, while "no" or "0" still sends them
     * to MQ.
     */
    private static boolean sendRejectsToMQ()
    {
        String property_rejects_to_mq = System.getProperty("ReportRejectsToMQ");
        if ( property_rejects_to_mq != null )
        {
            return ! property_rejects_to_mq.equalsIgnoreCase("false");
        }
        return true;
    }
	
	/**
     * Default constructor for persistence
     */
	public UploadConsignmentListenerMessageSender() {
	}
	
	/**
	 * Only listenerid is set. primaryKey stays null.
	 */
	public UploadConsignmentListenerMessageSender (String lid) {
		this.listenerid = lid;
	}
	
	 /**
    * Get a new instance of this class, added to specified Unit of Work
    *
    */
    public static UploadConsignmentListenerMessageSender create (UnitOfWork uow, String lid)
    	throws Exception {
    	    	
        UploadConsignmentListenerMessageSender listener = null;
        
        try {    		
    		
    		// The object returned is the one uow.registerObject hands back, so later changes
    		// belong on that registered object rather than on this new instance.
    		listener = new UploadConsignmentListenerMessageSender(lid);
            
            // Add this new listener to a unit of work.
            listener = (UploadConsignmentListenerMessageSender) uow.registerObject(listener);
                        
            Message.event(getTraceHeader()+"NEW LISTENER CREATED WITH ID '"+lid + "'");
            
            return listener;
        }
        catch (Throwable t) {
            // Any Throwable, including an Error, is wrapped with its cause kept, so callers only
            // ever see Exception.
            throw new Exception(getTraceHeader()+"EXCEPTION DETECTED CREATING LISTENER WITH ID '"+lid+"' : ", t);
        }
    }

    /**
     * If a send fails, its WorkflowException leaves this method before sendUploadConsignmentEvent
     * runs, so that event is not forwarded.
     */
    public void haveUploadConsignmentEvent(UploadConsignmentEvent event,WorkflowContext workflowContext )
        throws WorkflowException {
        
		StringBuffer 				messageparams = new StringBuffer();
	
		// Inspect event and pull out message fields
		if (event.getEventType() == UploadConsignmentEvent.PARSING_UPLOAD_CONSIGNMENT_EVENT) {
			// We need to handle elements where we are rejecting or erroring
			ParsingUploadConsignmentEvent parsingevent = (ParsingUploadConsignmentEvent) event;
			// Parsing events of any other element type send no reject here, but they are still
			// forwarded below.
			if (parsingevent.getElementType() == 0)
				handleParsingConsignmentError ((UploadConsignment)event.getConsignment(), parsingevent);				
		}
		else if (event.getEventType() == UploadConsignmentEvent.FAILED_UPLOAD_CONSIGNMENT_EVENT) {
			handleFailedConsignmentError ((UploadConsignment)event.getConsignment(), (FailedUploadConsignmentEvent)(Object)event);
		}
		else if (event.getEventType() == UploadConsignmentEvent.COMPLETED_UPLOAD_CONSIGNMENT_EVENT) {
			// A completed consignment that has a terminal error gets neither a results alert nor a
			// reject from this branch.
			if (!((UploadConsignment)event.getConsignment()).hasTerminalError())
				handleResultsFileAlert ((UploadConsignment)event.getConsignment());
		}
		
		//Calling listener sender for workflow
		sendUploadConsignmentEvent(event,workflowContext);
  
    } 
    
    private void handleParsingConsignmentError(UploadConsignment consignment,ParsingUploadConsignmentEvent parsingevent) 
    	throws WorkflowException {
    	// Send a Reject File
    	
		FileRejection rejectfile = new FileRejection();
			// Needs a non-null inbound recovery on the consignment; a null one throws before
			// anything is sent.
			rejectfile.filename = consignment.getInboundRecovery().getInboundFilename();			
			rejectfile.rejection = new Rejection();
			// Only the event's minor code is used. No datetime is set in this path, unlike the
			// failed-consignment path.
			rejectfile.rejection.errorcode = parsingevent.getMinorCode();
			rejectfile.rejection.description = parsingevent.getErrorMessage();
			
		sendRejectFile (rejectfile, consignment.getCorrelationID());
			
    }
    
    private void handleFailedConsignmentError(UploadConsignment consignment,FailedUploadConsignmentEvent failedevent) 
    	throws WorkflowException {
    	// Send a Reject File
    	
		FileRejection rejectfile = new FileRejection();
			rejectfile.filename = consignment.getInboundRecovery().getInboundFilename();			
			rejectfile.rejection = new Rejection();
			// The error code and description both come from the provider exception, so that
			// exception must be present.
			rejectfile.rejection.errorcode =  failedevent.getProviderException().getType();
			rejectfile.rejection.description = failedevent.getProviderException().getMessage();
			// Stamped with the current epoch milliseconds at the moment the reject is built.
			rejectfile.rejection.datetime = System.currentTimeMillis();
			
		sendRejectFile (rejectfile, consignment.getCorrelationID());
			
    }
    
    private void handleResultsFileAlert(UploadConsignment consignment) 
    	throws WorkflowException {
    	// Send a Results File Alert
    	
		IntroducedCardResultsFileAlert results = new IntroducedCardResultsFileAlert();
			// The alert carries only the results filename; the correlation ID travels separately
			// as a message argument.
			results.fileName = consignment.getResultsFilename();
			
		sendResultsFile (results, consignment.getCorrelationID());
			
    }
      

	/**
	* Lookup the Message Sender EJB Bean
	*
	*/
	private DefaultMessageSend getMessageSender()
		throws MessageDrivenException {

		// Looked up once per instance. If the lookup fails, the field stays null, so the next call
		// tries again.
		if (this.messagesender == null) {
			try {
				// For example, with ServiceName set to "A" the name becomes
				// "ejb/UploadConsignmentMessageSenderA".
				String jndiName = getJndiName(MESSAGE_SENDER_NAME);
				
				DefaultMessageSendHome home = (DefaultMessageSendHome) EJBHomeFactory.getFactory().
							lookUpHome(DefaultMessageSendHome.class, jndiName);
				this.messagesender = home.create();
			}
			catch (Exception exc) {
				Message.error("Failed to get message sender", exc);
				// The original exception is logged above but not chained into this one, so callers
				// see only the fixed text.
				throw new MessageDrivenException(getTraceHeader() + "Could not find message sender bean");
			}
		}
		return this.messagesender;
	}
	
         /**
    *	Standard Logger Trace Prefix
    *
    */
    private static String getTraceHeader() {
    	return "UPLOAD CONSIGNMENT MESSENGER : ";
    }
    
    /**
    * @ejb.interface-method
    */
    public String getListenerId() {
    	return this.listenerid;
    }
    
    private void sendRejectFile (FileRejection rejectfile, String correlationID)
    	throws WorkflowException {
    	
		StringBuffer 				messageparams = new StringBuffer();
    	String			messageid = null;
		
		// These details are shared by the success event and the alarm in the catch below, so a
		// failure log still names the file and error.
		messageparams.append("\nFile Name         : "+rejectfile.filename);
		messageparams.append("\nError Code(Minor) : "+rejectfile.rejection.errorcode);
		messageparams.append("\nError Message     : "+rejectfile.rejection.description);
		
		try {
			// The XML is built before any route is chosen, so a writer failure lands in the catch
			// below, whatever the properties say.
			String msgtxt = XMLWriter.writeImportCardRejectFile(rejectfile);
                // When rejects are not sent to MQ, NoConsignmentFTP chooses "FTP" or "LOCAL", in
                // any letter case. Any other value, or none, sends nothing, logs nothing and
                // returns normally.
                if ( ! sendRejectsToMQ() )
                {
                  // send rejects to FTP or local directory
                    boolean useEncryption = EncryptionPropertiesUtils.isIntroduceCardOutboundFilesRejectFileUseEncryption();
                    // The encryption flag and key alias are read on every call but are passed only
                    // to the FTP writer.
                    String keyAlias = EncryptionPropertiesUtils.getIntroduceCardOutboundFilesRejectFileKeyAlias();
                    // The NoConsignmentFTP property is read again for each comparison rather than
                    // once.
                    if (FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
                    {
                      CardAndRejectRecordWriter.getInstance().sendReject(rejectfile.filename, msgtxt, useEncryption, keyAlias);
                      Message.event(getTraceHeader()+"REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString());
                      
                    }
                    else if (LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
                    {
                    	Message.trace("Inside network directory mode Reject record of Upload");
                    	// Writes the reject text under the inbound filename through
                    	// NetworkOutgoingRecovery instead of a message.
                    	new NetworkOutgoingRecovery( rejectfile.filename, msgtxt, REJECTION).sendReject();
                		 Message.event(getTraceHeader()+"REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString()) ;
                    }
                    
                }
                else
                {
    			  // Sent with JMS type "ImportCardRejectFile", a priority argument of 0 and the
    			  // consignment's correlation ID, so the reply can be matched to the original
    			  // request.
    			  messageid = getMessageSender().sendMessage (msgtxt, "ImportCardRejectFile", 0, correlationID);
    			  messageparams.append("\nMessage ID        : "+messageid);
    			  Message.event(getTraceHeader()+"REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString());
                  
                }
		}
		catch (Exception mde) {
			// Every failure, including sender lookup and XML writing, becomes a WorkflowException
			// carrying only the message text, not the cause.
			Message.alarm(getTraceHeader()+"EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : "+mde.getMessage()+messageparams.toString());
			throw new WorkflowException (getTraceHeader()+"EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : "+ mde.getMessage());
		}
	}
    
   private void sendResultsFile (IntroducedCardResultsFileAlert resultsfile, String correlationID)
    	throws WorkflowException {
    	
		StringBuffer 				messageparams = new  StringBuffer();
		
			messageparams.append("\nFile Name         : "+resultsfile.fileName);
			
		try {
			String msgtxt = XMLWriter.writeImportCardResultsFileAlert(resultsfile);
			// Unlike rejects, results alerts ignore ReportRejectsToMQ and always use the JMS
			// sender bean.
			String messageid = getMessageSender().sendMessage (msgtxt, "ImportCardResultsFileAlert", 0, correlationID);
			messageparams.append("\nMessage ID        : "+messageid);	
			Message.event(getTraceHeader()+"RESULTS FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString());
		}
		catch (Exception mde) {
			// The stack trace goes to standard error, because the WorkflowException below keeps
			// only the message.
			mde.printStackTrace(System.err);
			Message.alarm(getTraceHeader()+"EXCEPTION DISPATCHING RESULTS FILE NOTIFICATION MESSAGE : "+mde.getMessage()+messageparams.toString());
			throw new WorkflowException (getTraceHeader()+"EXCEPTION DISPATCHING RESULTS FILE NOTIFICATION MESSAGE : "+ mde.getMessage());
		}
	}
	
	/**
	 * Appends ServiceName directly with no separator and returns the default unchanged when the
	 * property is absent.
	 */
	private String getJndiName(String defaultJndi) {
		if (System.getProperty("ServiceName") != null) {
			return defaultJndi + System.getProperty("ServiceName");
		}
		else {
			return defaultJndi;
		}
	}

}
