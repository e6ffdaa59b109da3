/*
 * Turns issuer consignment error events into reject notifications, then passes every event on to
 * sendIssuerConsignmentEvent. haveIssuerConsignmentEvent picks a handler by event type. The
 * handler builds a FileRejection or RecordRejection, and sendRejectFile or sendRejectRecord writes
 * it out as XML with XMLWriter. The XML goes to a message bean, whose handle is created once and
 * cached per instance; when the ReportRejectsToMQ property is "false" it goes instead to an FTP or
 * local-directory writer chosen by the NoConsignmentFTP property. Listeners are stored and looked
 * up by listener id through an EclipseLink UnitOfWork, and create returns an existing match or
 * registers a new one.
 */
package com.evvalio.stdpma.jmsimpl.newcard;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.FailedIssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.ParsingIssuerConsignmentEvent;
import com.evvalio.pma.consignment.provision.NetworkOutgoingRecovery;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowData;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;

import java.math.BigDecimal;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

public class IssuerConsignmentListenerMessageSender extends AbstractIssuerConsignmentListener 
  implements IssuerConsignmentListener {
    
      private static final Logger logger = Logger.getLogger(IssuerConsignmentListenerMessageSender.class);

  /** Static Variables *************************************************************************************/
  public static final String MESSAGE_SENDER_NAME = "ejb/IssuerMessageSender";

  /** Transient **/
  private transient DefaultMessageSend messagesender;

  /** Database References **/
  private BigDecimal primaryKey;
  /**
   * Set by the private constructor that create uses; locate's query matches stored listeners on
   * this attribute.
   */
  private String listenerid;

  /**
   * Passed unchanged as the third argument to NetworkOutgoingRecovery in both local-directory
   * branches.
   */
  private static final int REJECTION =2;

  /**
   * Compared, ignoring case, with the NoConsignmentFTP system property to pick the FTP writer;
   * LOCAL_METHOD picks the network directory writer the same way.
   */
  private static final String FTP_METHOD = "FTP";
  
  private static final String LOCAL_METHOD = "LOCAL";
  
  // Whether the reject is sent to MQ using the below argument
  private static boolean sendRejectsToMQ()
  {
	// The property is read on every call, so a change takes effect on the next reject. Only the
	// text "false", in any case, turns MQ off: an absent property gives true, "FALSE" gives false,
	// and "no" gives true.
	String property_rejects_to_mq = System.getProperty("ReportRejectsToMQ");
    if (property_rejects_to_mq != null)
      return !property_rejects_to_mq.equalsIgnoreCase("false");
    return true;  // default to MQ  	  
  }

  /**
   * Default Constructor
   */
  public IssuerConsignmentListenerMessageSender() {
    super();
  }
  /**
   * Create a new listener
   * 
   * @param lid
   */
  private IssuerConsignmentListenerMessageSender ( String lid ) {
    super();
    // Used only by create for an id with no stored listener; locate later queries on this id.
    listenerid = lid;
  }
  
  /** Local Methods ****************************************************************************************/

  /**
   * Locate IssuerConsignmentListenerMessageSender bean if one is already created
   */
  private static synchronized IssuerConsignmentListenerMessageSender locate(UnitOfWork uow, String listenerid){
      logger.trace("Enter locate(..)");

      IssuerConsignmentListenerMessageSender retVal = null;

      // Create Expression Builder & Expression
      ExpressionBuilder builder = new ExpressionBuilder();
      // The expression refers to the mapped attribute by name, so the string has to follow any
      // rename of the listenerid field.
      Expression expression = builder.get("listenerid").equal(listenerid);

      // Retrieve List of Listeners
      logger.trace("fetching list of listeners matching " +listenerid+ "...");
      Vector listenerlist = QueryUtils.readAllObjects(uow, IssuerConsignmentListenerMessageSender.class, expression);

      // When several stored listeners share the id, the first one returned is used and the rest
      // are ignored. When none match, null is returned and create builds a new one.
      if (!listenerlist.isEmpty()) {
          // Retrieve first listener and store in return value
          logger.trace("number of listeners found: " +listenerlist.size()+ "; was expecting 1");
          retVal = (IssuerConsignmentListenerMessageSender) listenerlist.elementAt(0);
      } else {
          logger.trace("no listeners found(..)");
      }

      logger.trace("Exit");

      return retVal;
  }
  /**
   * Create an IssuerConsignmentListenerMessageSender Object
   * @throws Exception
   */
  public static IssuerConsignmentListenerMessageSender create(UnitOfWork uow, String listenerId) throws Exception {
      logger.trace("create - enter");
      IssuerConsignmentListenerMessageSender listener;

      try {
//        If a listener already exists pass it back
          logger.trace("trying to locate listener with Id = " +listenerId+ "...");
          // A stored listener is looked for first; a new one is built and registered only when
          // none matches.
          listener = locate(uow, listenerId);
          if (listener != null) {
              logger.trace("found listener");
            Message.event(getTraceHeader() + "FOUND EXISTING LISTENER WITH ID '" + listenerId + "'");
          } else {
            // If a listener is not found, create a new one
              logger.trace("creating new IssuerConsignmentListenerMessageSender...");
            listener = new IssuerConsignmentListenerMessageSender ( listenerId );
              logger.trace("registering new IssuerConsignmentListenerMessageSender with unit of work...");
            // The working copy returned by registerObject replaces the local object, so changes
            // made through it are tracked by the UnitOfWork.
            listener = (IssuerConsignmentListenerMessageSender) uow.registerObject(listener);

            Message.event( getTraceHeader() + "NEW LISTENER CREATED WITH ID '" + listenerId + "'");
          }
      } catch (Throwable t) {
          // Any Throwable, Errors included, becomes a plain Exception whose message carries only
          // the cause's toString text, not its stack trace.
          throw new Exception ( getTraceHeader() + "EXCEPTION DETECTED CREATING LISTENER WITH ID '" + listenerId + "' : " + t.toString());
      }
      logger.trace("create - exit");
      return listener;
  }
  /** Implemented Methods **********************************************************************************/

  /**
   * Send an IssuerConsignmentEvent.
   * @param event an IssuerConsignmentEvent
   *              the IssuerConsignmentEvent to send
   * @param workflowContext a WorkflowContext
   *                        the WorkflowContext to use
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  public void haveIssuerConsignmentEvent ( IssuerConsignmentEvent event, WorkflowContext workflowContext ) throws WorkflowException {

    // Handle Parsing Event Error
      if (event.getEventType() == 7) {
      // Event type 7 is handled as a parsing event. Element type 0 gives a whole-file rejection
      // and 1 gives a single-record rejection; any other element type sends no reject.
      ParsingIssuerConsignmentEvent parsingevent = (ParsingIssuerConsignmentEvent) event;
      if (parsingevent.getElementType() == 0) {
        handleParsingConsignmentError( (IssuerConsignment) event.getConsignment(), parsingevent );
      } else if (parsingevent.getElementType() == 1)  {
        handleParsingRecordError ( (IssuerConsignment) event.getConsignment(), parsingevent );
      }
    // Handle Failed Event Error
      } else if (event.getEventType() == 6) {
      // Event type 6 is handled as a failure and rejects the whole file, using the provider
      // exception's type and message.
      handleFailedConsignmentError( (IssuerConsignment) event.getConsignment(), (FailedIssuerConsignmentEvent) event );
    }

    // Runs for every event after any reject has been sent. If sending a reject throws
    // WorkflowException, this call is not reached.
    sendIssuerConsignmentEvent ( event, workflowContext );
  }
  /** Local Methods ****************************************************************************************/

  /**
   * Handle Consignment Error on Parsing Event
   * @param consignment an IssuerConsignment
   * 		    Consignment from the listener
   * @param parsingevent a ParsingIssuerConsignmentEvent
   * 		    ParsingIssuerConsignmentEvent from the listener
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  private void handleParsingConsignmentError( IssuerConsignment consignment, ParsingIssuerConsignmentEvent parsingevent ) throws WorkflowException{
      FileRejection rejectfile = new FileRejection();
      rejectfile.filename = consignment.getInboundRecovery().getInboundFilename();
    rejectfile.rejection = new Rejection();
    rejectfile.rejection.errorcode = parsingevent.getMinorCode();
    // Only the invalid-format code gets a built description. With source file cards.xml and error
    // text "bad tag" it reads "cards.xml not parseable. bad tag", and a null error text leaves off
    // the last part. Other codes use the error text as it is, which may be null.
    if (parsingevent.getMinorCode() != XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT)
    	rejectfile.rejection.description = parsingevent.getErrorMessage();
    else {
    	rejectfile.rejection.description = parsingevent.getConsignment().getSourceFilename() + " not parseable. ";
    	if (parsingevent.getErrorMessage() != null)
    		rejectfile.rejection.description += parsingevent.getErrorMessage();
    }
    // The reject is stamped in epoch milliseconds at the moment it is built, not when the parsing
    // error occurred.
    rejectfile.rejection.datetime = System.currentTimeMillis();
    sendRejectFile ( rejectfile );
  }
  /**
   * Handle Record Error on Parsing Event
   * @param consignment an IssuerConsignment
   *                Consignment from the listener
   * @param parsingevent a ParsingIssuerConsignmentEvent
   *                ParsingIssuerConsignmentEvent from the listener
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  private void handleParsingRecordError( IssuerConsignment consignment, ParsingIssuerConsignmentEvent parsingevent ) throws WorkflowException {
      RecordRejection rejectrecord = new RecordRejection();
    rejectrecord.trackingreference = new TrackingReference();
    // The tracking reference pairs the scope name of the consignment's area with the element id
    // from the event; sendRejectRecord logs the two as scope:id.
    rejectrecord.trackingreference.scope = consignment.getArea().getScope().getName();
    rejectrecord.trackingreference.id = parsingevent.getElementId();
    rejectrecord.rejection = new Rejection();
    rejectrecord.rejection.errorcode = parsingevent.getMinorCode();
    // For inbound file in.dat and error "missing field", the description is "[Consignment :in.dat]
    // File Parsing/Reading Error : missing field". A null error text appears as "null".
    rejectrecord.rejection.description =
      "[Consignment :" + consignment.getInboundRecovery().getInboundFilename() + "] " +
      "File Parsing/Reading Error : " + parsingevent.getErrorMessage();
    rejectrecord.rejection.datetime = System.currentTimeMillis();
    sendRejectRecord ( rejectrecord );
  }
  /**
   * Handle any Failed Event
   * @param consignment an IssuerConsignment
   *                Consignment from the listener
   * @param failedevent a FailedIssuerConsignmentEvent
   *                FailedIssuerConsignmentEvent from the listener
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  private void handleFailedConsignmentError( IssuerConsignment consignment, FailedIssuerConsignmentEvent failedevent ) throws WorkflowException{
      FileRejection rejectfile = new FileRejection();
      rejectfile.filename = consignment.getInboundRecovery().getInboundFilename();
      rejectfile.rejection = new Rejection();
      // Failed-event rejects take their error code from the provider exception's type, not from a
      // minor code as parsing rejects do.
      rejectfile.rejection.errorcode = failedevent.getProviderException().getType();
      rejectfile.rejection.description = failedevent.getProviderException().getMessage();
      rejectfile.rejection.datetime = System.currentTimeMillis();
      sendRejectFile ( rejectfile );
  }

  /** Get & Check Methods **********************************************************************************/
  /**
   * Get Message Sender bean
   * @return Message Sender bean
   * @throws com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException
   */
  private DefaultMessageSend getMessageSender() throws MessageDrivenException {

    // The bean is looked up and created on first use, then cached in the transient field. A failed
    // lookup is logged and rethrown as MessageDrivenException and leaves the field null, so the
    // next call tries again.
    if ( messagesender == null ) {
      try {
        DefaultMessageSendHome home = (DefaultMessageSendHome)EJBHomeFactory.getFactory().lookUpHome(DefaultMessageSendHome.class, MESSAGE_SENDER_NAME);
        messagesender = home.create();
      } catch (Exception exc) {
        Message.error("Failed to get message sender", exc );
        throw new MessageDrivenException ( getTraceHeader() + "Could not find message sender bean");
      }
    }
    return messagesender;
  }
  /**
   * Get Trace Header
   * @return Trace Header
   */
  private static String getTraceHeader()
  {
    return "ISSUER CONSIGNMENT MESSENGER : ";
  }
  /**
   * Get Listener ID
   * @return listener id
   */
  public String getListenerId()
  {
    return listenerid;
  }
  /** Message Methods **************************************************************************************/
  /**
   * Send Reject File Message
   * @param rejectfile a FileRejection
   *                FileRejection to send
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  private void sendRejectFile( FileRejection rejectfile ) throws WorkflowException {

    // The summary is built before the try so the alarm in the catch block can include it. Only the
    // MQ branch appends the returned message id.
    StringBuffer messageparams = new StringBuffer();
    messageparams.append("\nFile Name         : " + rejectfile.filename );
    messageparams.append("\nError Code(Minor) : " + rejectfile.rejection.errorcode );
    messageparams.append("\nError Message     : " + rejectfile.rejection.description );

    try {
        String msgtxt = XMLWriter.writeNewCardRejectFile(rejectfile);
        // With MQ turned off, the reject-file encryption flag and key alias are read but passed
        // only to the FTP writer; the local-directory path does not receive them.
        if (!sendRejectsToMQ()) {
        boolean useEncryption = EncryptionPropertiesUtils
				.isNewCardOutboundFilesRejectFileUseEncryption();
		String keyAlias = EncryptionPropertiesUtils
				.getNewCardOutboundFilesRejectFileKeyAlias();
		
		if(FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
		{	
		// Appending an empty string turns a null filename into the text "null" instead of passing
		// null to the writer.
		CardAndRejectRecordWriter.getInstance().sendReject(rejectfile.filename+"",msgtxt,useEncryption,keyAlias);
        Message.event(getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString());
		}
		else if(LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
        {	
        	Message.trace("Inside network directory mode Reject record");
        	new NetworkOutgoingRecovery(rejectfile.filename+"",msgtxt,REJECTION).sendReject();
            Message.event(getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString());
        }
        } else {
            // The correlation id of the WorkflowStub instance is sent with the XML under the
            // message type label NewCardRejectFile.
            WorkflowData stub = WorkflowStub.getInstance();
              String messageid = getMessageSender().sendMessage (msgtxt, "NewCardRejectFile", 0 , stub.getCorrelationID()) ;
              messageparams.append( "\nMessage ID        : " + messageid );
              Message.event( getTraceHeader() + "REJECT FILE NOTIFICATION MESSAGE DISPATCHED " + messageparams.toString() );
        }
        } catch (Exception mde) {
      // Any exception from writing the XML, looking up the bean or sending is logged as an alarm
      // with the summary. It is then rethrown as WorkflowException carrying only the message text.
      Message.alarm( getTraceHeader() + "EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : " + mde.getMessage() + messageparams.toString() );
      throw new WorkflowException ( getTraceHeader() + "EXCEPTION DISPATCHING REJECT FILE NOTIFICATION MESSAGE : " + mde.getMessage());
    }
  }
  /**
   * Send Reject Record Message
   * @param reject a RecordRejection
   *                RecordRejection to send
   * @throws com.evvalio.standardinfrastructure.workflow.WorkflowException
   */
  private void sendRejectRecord( RecordRejection reject ) throws WorkflowException {

    StringBuffer messageparams = new StringBuffer();
    // The tracking id is logged as scope:id, for example "CARDS:42" for scope CARDS and element id
    // 42.
    messageparams.append("\nTracking Id       : " + reject.trackingreference.scope + ":" + reject.trackingreference.id );
    messageparams.append("\nError Code(Minor) : " + reject.rejection.errorcode );
    messageparams.append("\nError Message     : " + reject.rejection.description );

    try {
        // Follows the same steps as sendRejectFile but uses the reject-record encryption settings
        // and the NewCardRejectRecord label. The output is named by the tracking id rather than a
        // file name.
        String msgtxt = XMLWriter.writeNewCardRejectRecord(reject);
        if (!sendRejectsToMQ())
        {
        	boolean useEncryption = EncryptionPropertiesUtils
			.isNewCardOutboundFilesRejectRecordUseEncryption();
		    String keyAlias = EncryptionPropertiesUtils
			.getNewCardOutboundFilesRejectRecordKeyAlias();
		    
        	if(FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
        	{	
	        	// Only the tracking id, not the scope, names the written reject; a null id becomes
	        	// "null".
	        	CardAndRejectRecordWriter.getInstance().sendReject(reject.trackingreference.id+"",msgtxt,useEncryption,keyAlias);
	            Message.event(getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString());
		    }
        	else if(LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
            {	
            	Message.trace("Inside network directory mode Reject record");
            	new NetworkOutgoingRecovery(reject.trackingreference.id+"",msgtxt,REJECTION).sendReject();
                Message.event(getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString());
            }
        } else {
            WorkflowData stub = WorkflowStub.getInstance();
              // The message id returned by the bean is added to the summary, so the event log can
              // match this reject to the queued message.
              String messageid = getMessageSender().sendMessage( msgtxt, "NewCardRejectRecord", 0 , stub.getCorrelationID());
              messageparams.append( "\nMessage ID        : " + messageid );
              Message.event( getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString() );
            }
          } catch (Exception mde) {
      // As with file rejects, any failure is raised as an alarm with the record summary and
      // rethrown as WorkflowException with only the message text.
      Message.alarm( getTraceHeader() + "EXCEPTION DISPATCHING REJECT RECORD MESSAGE : " + mde.getMessage() + messageparams.toString() );
      throw new WorkflowException ( getTraceHeader() + "EXCEPTION DISPATCHING REJECT RECORD MESSAGE : " + mde.getMessage() );
    }
  }
}
