/*
 * Keeps a persisted listener, identified by its listener id, that receives card request events and
 * turns a failed script file into a reject record. create reuses the listener that locate finds in
 * the unit of work for that id, and registers a new one only when none is found.
 * handleFailedRequest builds a FileRejection and passes it to getRejectMessage, which prepends it
 * as an XML comment to the file's reject content. sendRejectRecord then passes the result to
 * CardAndRejectRecordWriter. getMessageSender looks up the issuer message sender bean once and
 * caches it for sendSampleMessage.
 */
package com.evvalio.stdpma.jmsimpl.emvscriptrequest;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

public class EMVScriptRequestListenerMessageSender extends AbstractCardRequestListener implements CardRequestListener {
	

	static private final Logger log = Logger.getLogger(EMVScriptRequestListenerMessageSender.class); 

	/**
	 * message sender name
	 */
	public static final String MESSAGE_SENDER_NAME = "ejb/IssuerMessageSender";
	
	/**
	 * trace error prefix
	 */
	private final static java.lang.String TRACE_HEADER = "EMV SCRIPT REQUEST MESSENGER : ";

	/**
	 * Key that locate matches through the query attribute "listenerid"; if this field is renamed,
	 * that query string must change with it.
	 */
	private String listenerid = null;

	/**
	 * Cached by getMessageSender; starts null and, being transient, is not serialized, so it is
	 * looked up again on first use after deserialization.
	 */
	private transient DefaultMessageSend messagesender;
	
	public EMVScriptRequestListenerMessageSender() {}

	public EMVScriptRequestListenerMessageSender(String lid) {
		listenerid = lid;
	}



	/**
	 * Any Throwable from the lookup or registration is rethrown as a plain Exception whose message
	 * carries only t.toString() and the listener id.
	 */
	public static EMVScriptRequestListenerMessageSender create(UnitOfWork uow, String lid) throws Exception {
		try {
			EMVScriptRequestListenerMessageSender listener = locate(uow, lid);
			if (listener == null) {
				listener = new EMVScriptRequestListenerMessageSender(lid);
				// registerObject returns the registered working copy, and that copy replaces the
				// local reference so the caller gets the instance the unit of work tracks.
				listener = (EMVScriptRequestListenerMessageSender) uow.registerObject(listener);
				log.info(TRACE_HEADER + "NEW LISTENER CREATED WITH ID '" + lid + "'");
			} else {
				log.info(TRACE_HEADER + "FOUND EXISTING LISTENER WITH ID '" + lid + "'");
			}
			return listener;
		} catch (Throwable t) {
			throw new Exception(TRACE_HEADER + "EXCEPTION DETECTED CREATING  LISTENER WITH ID '" + lid + "' : " + t.toString());
	
		}
	}

	/**
	 * Only logs the event type; the cast throws ClassCastException when the event's request is not
	 * an EMVScriptRequest.
	 */
	public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException {
		log.trace("EMV Script status Update RequestListenerMessageSender:  haveRequestEvent with event" + event.getEventType());
		EMVScriptRequest request = (EMVScriptRequest)event.getRequest();
		
	}

	/**
	 * Synchronized on the class; returns null when no listener has this id, and the first element
	 * read when several do.
	 */
	public static synchronized EMVScriptRequestListenerMessageSender locate(UnitOfWork uow, String listenerid) {
		ExpressionBuilder builder = new ExpressionBuilder();
		Expression expression = builder.get("listenerid").equal(listenerid);
		Vector listenerlist = QueryUtils.readAllObjects(uow, EMVScriptRequestListenerMessageSender.class, expression);

		if (listenerlist.isEmpty()) {
			return null;
		} else {
			return (EMVScriptRequestListenerMessageSender) listenerlist.elementAt(0);
		}
	}
	
	public String getListenerId() {
		return listenerid;
	}
	
	/**
	 * Create a reject message for the failed file and send it to the appropriate destination
	 * @param fileName
	 * @param msgTxt
	 */
	public void handleFailedRequest(String fileName , String msgTxt) throws WorkflowException {
		try{
		// Every file rejection carries the fixed error code 9999, msgTxt as its description and
		// the current time in milliseconds.
		FileRejection rejectfile = new FileRejection();
		rejectfile.filename = fileName;
		rejectfile.rejection = new Rejection();
		rejectfile.rejection.errorcode = 9999;
		rejectfile.rejection.description = msgTxt;
		rejectfile.rejection.datetime = System.currentTimeMillis();
		// fileName serves twice: as the rejected file's name and to find the script content
		// appended to the reject message.
		String msgtxt = getRejectMessage(rejectfile , fileName);
		sendRejectRecord(fileName, msgtxt);
		}
		catch(Exception ex)
		{
			// Any failure, including the RuntimeException from sendRejectRecord, is printed and
			// rethrown as a WorkflowException carrying only its message.
			ex.printStackTrace();	
			throw new WorkflowException(ex.getMessage());
		}

		
		
	}
	
	

	/**
	 * create and send sample message to test getMessageSender()
	 * 
	 */
	public void sendSampleMessage() throws WorkflowException {
		try {
			// Sends fixed text with "CardRecord" as its second argument through the cached sender;
			// the returned message id is only logged.
			String messageid = getMessageSender().sendMessage(
				"This is response message",
				"CardRecord",
				0,
				null);
			log.info( "EMV SCRIPT REQUEST MESSENGER : SAMPLE MESSAGE DISPATCHED \nMessage ID        : " + messageid);
		} catch (Exception x) {
			log.error(TRACE_HEADER +  "EXCEPTION DISPATCHING SAMPLE MESSAGE : ", x);
			throw new WorkflowException(x.getMessage());
		}
	}
	
	/**
	 * get message sender
	 */
	private DefaultMessageSend getMessageSender() throws MessageDrivenException {
		// Lazy lookup of MESSAGE_SENDER_NAME; when it fails the field stays null, so the next call
		// tries again.
		if (messagesender == null) {
			try {
				DefaultMessageSendHome home =
					(DefaultMessageSendHome) EJBHomeFactory.getFactory().lookUpHome(
						DefaultMessageSendHome.class,
						MESSAGE_SENDER_NAME);
				messagesender = home.create();
			} catch (Exception exc) {
				log.error("Failed to get message sender",exc);
				throw new MessageDrivenException(TRACE_HEADER + "Could not find message sender bean");

			}
		}
		return messagesender;
	}
	
	/**
	 * Send the reject record through the reject record writer
	 * @param fileName
	 * @param msgtxt
	 */
	private void sendRejectRecord(String fileName , String msgtxt) {
		

		try{

		CardAndRejectRecordWriter.getInstance().sendReject(fileName, msgtxt, false, null);
	


		}catch(Exception e)
		{
			e.printStackTrace();
			// Wraps any failure unchecked; handleFailedRequest's catch turns it into a
			// WorkflowException.
			throw new RuntimeException(e);

		}
		
	}

	/**
	 * get contents of the file as String to be used in reject record to be sent
	 * @param fileName
	 */
	private String getScriptContentFromFile(String fileName) throws Exception{
		log.trace("enter: getScriptContentFromFile(String fileName)");
		
		// The directory is read from a system property; if it is unset, string concatenation gives
		// a path beginning with "null/".
		String file = getFileDirectory() + "/" + fileName;

		String content = "";
		try{
			content = com.evvalio.stdpma.XMLWriter.writeScriptUpdatesReject(file);
		}
		catch(Exception e )
		{
			log.error("Failed to writeScriptUpdatesReject for file: " + file, e);
			
		}
			
		log.trace("exit: getScriptContentFromFile(String fileName)");
		return content;
	}
									  
	/**
	 * get the directory where the files reside
	 */
	private String getFileDirectory()
	{

		return 	System.getProperty("TEMP_ESPSCRIPT_LOCATION") ;
			
		 
	}
	
	/**
	 * create the reject message
	 * @param rejectfile
	 * @param fileName
	 */
	private String getRejectMessage(FileRejection rejectfile , String fileName) throws Exception {
		String rejectMessage = "";
		try{
		
			rejectMessage  = XMLWriter.writeEMVScriptRejectFile(rejectfile) ;  
			// Turns the rejection XML, e.g. "<r/>", into "<!-- <r/>-->\n", so it rides as a
			// comment header ahead of the script content.
			rejectMessage = "<!-- " +rejectMessage + "-->\n" ;
			rejectMessage = rejectMessage + getScriptContentFromFile(fileName);
		
		}
		catch(Exception x)
		{
			log.error("getRejectMessage()", x);
			throw x;
		
		}
	
	
		return rejectMessage;
	}
}
