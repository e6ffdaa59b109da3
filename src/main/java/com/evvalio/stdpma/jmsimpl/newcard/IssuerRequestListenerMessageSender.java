/*
 * Listens for card request events and reports each finished request to downstream systems: a
 * successful create, replace or renew becomes an XML card record, and a failed one becomes an XML
 * reject record. haveRequestEvent filters the events and skips requests whose workflow stub is
 * already complete. It routes the rest to handleSuccessfulRequest or handleFailedRequest, which
 * build the record and pass it to sendCardRecord or sendRejectRecord. Those two choose the channel
 * from system properties: a JMS message through the lazily looked-up sender bean, or, when MQ is
 * switched off, a file sent by FTP or written to a network directory depending on
 * NoConsignmentFTP. Listener instances are persisted and found by listener id through create and
 * locate, which need a UnitOfWork.
 */
package com.evvalio.stdpma.jmsimpl.newcard;

import com.evvalio.pma.consignment.provision.NetworkOutgoingRecovery;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.adaptor.RequestReportAdaptor;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.createrequest.CreateRequestReportAdaptor;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.pma.request.renewrequest.RenewRequestReportAdaptor;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.pma.request.replacerequest.ReplaceRequestReportAdaptor;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.DataException;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;
import com.evvalio.stdpma.reporter.RequestReporter;

import java.math.BigDecimal;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * This class dispatches messages for inclusion to downstream systems based on card request success and failure respectively
 *
 * Based on System property - ReportCardRecordsToMQ/ReportRejectsToMQ the reports are sent through MQ or in file format
 *
 */
public class IssuerRequestListenerMessageSender extends AbstractCardRequestListener implements CardRequestListener
{
 private static Logger log = Logger.getLogger(IssuerRequestListenerMessageSender.class);

 /**
  * Name used both to look up the message sender home and as the sender name passed with card
  * record messages.
  */
 public static final String MESSAGE_SENDER_NAME = "ejb/IssuerMessageSender";
 /**
  * Cached sender bean; being transient, Java serialization leaves it out, and getMessageSender
  * looks it up again whenever it is null.
  */
 private transient DefaultMessageSend messagesender;
 
 private BigDecimal primaryKey;

 /**
  * Key that locate matches against; set by the one-argument constructor.
  */
 private String listenerid;
 /**
  * Product of the most recent successful request, overwritten on each call of
  * handleSuccessfulRequest.
  */
 private PMAProduct pmaProd = null;
 private BusinessProduct bp = null;
 /**
  * Record kinds passed to NetworkOutgoingRecovery in local directory mode.
  */
 private final static int CARD_RECORD = 1;
 private final static int REJECTION = 2;

 /**
  * Compared case-insensitively with the NoConsignmentFTP system property to pick how file-mode
  * records leave: FTP goes through CardAndRejectRecordWriter, LOCAL through
  * NetworkOutgoingRecovery.
  */
 private final static String FTP_METHOD = "FTP";
 private final static String LOCAL_METHOD = "LOCAL";

 /**
  * Read on every call, so a property change applies to the next record. An absent property, or any
  * value other than false in any case, selects MQ: for example FALSE gives file mode, while no
  * still gives MQ.
  */
 private static boolean sendCardRecordsToMQ(){
    String property_cardrecord_to_mq = System.getProperty("ReportCardRecordsToMQ");
    if (property_cardrecord_to_mq != null)
	return !property_cardrecord_to_mq.equalsIgnoreCase("false");	//True unless false is specified
    return true;
 }

 /**
  * Same rule as sendCardRecordsToMQ but read from ReportRejectsToMQ, so card records and rejects
  * can use different channels.
  */
 private static boolean sendRejectsToMQ(){
    String property_rejects_to_mq = System.getProperty("ReportRejectsToMQ");
    if (property_rejects_to_mq != null)
	return !property_rejects_to_mq.equalsIgnoreCase("false");	//True unless false is specified
    return true;
 }

 public IssuerRequestListenerMessageSender()
 {
 }

 public IssuerRequestListenerMessageSender(String lid)
 {
   listenerid = lid;
 }

 /**
  * Reads all persisted listeners whose listenerid equals the given id and returns the first, or
  * null when none match; with duplicates, the order of the result decides which one is returned.
  * Static and synchronized, so concurrent calls run one at a time on the class.
  */
 private static synchronized IssuerRequestListenerMessageSender locate(UnitOfWork uow, String listenerid)
 {
   ExpressionBuilder builder = new ExpressionBuilder();
   Expression expression = builder.get("listenerid").equal(listenerid);
   Vector listenerlist = QueryUtils.readAllObjects(uow, IssuerRequestListenerMessageSender.class, expression);
   if (listenerlist.isEmpty())
     return null;
   return (IssuerRequestListenerMessageSender)listenerlist.elementAt(0);
 }

 /**
  * Get-or-create: an existing listener with the id is returned unchanged; otherwise a new one is
  * registered with the unit of work and the registered copy is returned. Any failure, including an
  * Error, is rethrown as a plain Exception whose message carries the id and the original toString.
  */
 public static IssuerRequestListenerMessageSender create(UnitOfWork uow, String lid) throws Exception
 {
   IssuerRequestListenerMessageSender listener = null;
   try
   {
     listener = locate(uow, lid);
     if (listener != null)
     {
       Message.event(getTraceHeader() + "FOUND EXISTING LISTENER WITH ID '" + lid + "'");
       return listener;
     }
     listener = new IssuerRequestListenerMessageSender(lid);
     // The object returned by registerObject is the one the unit of work tracks, which is why the
     // variable is reassigned.
     listener = (IssuerRequestListenerMessageSender)uow.registerObject(listener);
     Message.event(getTraceHeader() + "NEW LISTENER CREATED WITH ID '" + lid + "'");
     return listener;
   }
   catch (Throwable t)
   {
     throw new Exception(getTraceHeader() + "EXCEPTION DETECTED CREATING LISTENER WITH ID '" + lid + "' : " + t.toString());
   }
 }

 /**
  * Only event type 1 is reported. A successful event is handled unless delivery was cancelled, and
  * a failed one always is; in both cases a stub that is already complete ends the call early,
  * skipping both the report and sendRequestEvent. A successful event with delivery cancelled, or
  * any other event type, goes straight to the inherited sendRequestEvent.
  */
 public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
 {
   IssuerCardRequest request = (IssuerCardRequest)event.getRequest();
   if (event.getEventType() == 1 && event.isSuccessful() && !request.isDeliveryCancelled())
   {
    WorkflowStub stub = WorkflowFinder.findWorkflow(workflowContext.getUnitOfWork(), request.getWorkflowStubOID() );
    if(log.isTraceEnabled())
      log.trace(this.getClass().getName() + ": The Stub OID: " + stub.getPrimaryKey());
    if (stub.isComplete())
    {
    	if(log.isTraceEnabled())
        log.trace(this.getClass().getName() + " Stub " + stub.getPrimaryKey() + " is complete, just return");
        
        return;
    }
    
    handleSuccessfulRequest(workflowContext, request);
    // Reached only when the report went out without an exception; an exception from
    // handleSuccessfulRequest leaves the scratch pad in place.
    request.getSoftCard().dropScratchPad();
   }
   else if (event.getEventType() == 1 && !event.isSuccessful())
   {
    WorkflowStub stub = WorkflowFinder.findWorkflow(workflowContext.getUnitOfWork(), request.getWorkflowStubOID() );
    if(log.isTraceEnabled())
      log.trace(this.getClass().getName() + ": The Stub OID: " + stub.getPrimaryKey());
    if (stub.isComplete())
    {
    	if(log.isTraceEnabled())
        log.trace(this.getClass().getName() + " Stub " + stub.getPrimaryKey() + " is complete, just return");
        
        return;
    }
    
    handleFailedRequest(request);
    // A failed request may have no soft card, hence the null check here but not on the success
    // path.
    if(request.getSoftCard() != null)
    	request.getSoftCard().dropScratchPad();
   }


   // Runs for every event that was not cut short by a complete stub.
   sendRequestEvent(event, workflowContext);
 }

/**
 * Creates the sender bean from its home on first use and caches it. A lookup or create failure is
 * logged and turned into MessageDrivenException, leaving the field null so the next call tries
 * again.
 */
private DefaultMessageSend getMessageSender() throws MessageDrivenException
{
  if (messagesender == null)
  {
    try
    {
    	DefaultMessageSendHome home = (DefaultMessageSendHome)EJBHomeFactory.getFactory().lookUpHome(DefaultMessageSendHome.class, MESSAGE_SENDER_NAME);
      messagesender = home.create();
    }
    catch (Exception exc)
    {
      log.error("Failed to get message sender", exc);
      throw new MessageDrivenException(getTraceHeader() + "Could not find message sender bean");
    }
  }

  return messagesender;
}

private static String getTraceHeader()
{
  return "ISSUER CARD REQUEST MESSENGER : ";
}

public String getListenerId()
{
  return listenerid;
}

/**
 * Builds a reject keyed by the area scope name and tracking id, holding the request's minor result
 * code, its result message and the current time in milliseconds, then dispatches it.
 */
private void handleFailedRequest(IssuerCardRequest request) throws WorkflowException
{
	RecordRejection rejectrecord = new RecordRejection();
	rejectrecord.trackingreference = new TrackingReference();
	rejectrecord.trackingreference.scope = request.getArea().getScope().getName();
	rejectrecord.trackingreference.id = request.getTrackingId();
	rejectrecord.rejection = new Rejection();
	rejectrecord.rejection.errorcode = request.getResultMinorCode();
	rejectrecord.rejection.description = request.getResultMessage();
	rejectrecord.rejection.datetime = System.currentTimeMillis();
	
	sendRejectRecord(rejectrecord);
}

/**
 * Picks a report adaptor from the request type id (CREATE, REPLACE or RENEW). A card record is
 * written only when the request's product requires card security notification; otherwise nothing
 * is sent.
 */
private void handleSuccessfulRequest(WorkflowContext workflowContext, IssuerCardRequest request) throws WorkflowException
{
	try
	{
		RequestReportAdaptor reportAdaptor = null;
		if(request.getRequestTypeId().equals("CREATE"))
      		reportAdaptor = new CreateRequestReportAdaptor((CreateCardRequest)request);
		else if(request.getRequestTypeId().equals("REPLACE"))
			reportAdaptor = new ReplaceRequestReportAdaptor((ReplaceCardRequest)request);
		else if(request.getRequestTypeId().equals("RENEW"))
			reportAdaptor = new RenewRequestReportAdaptor((RenewCardRequest)request);
	
	    String productId = request.getDetails().getProductDetails().getProductId();
	    pmaProd = PMAProduct.locate(workflowContext, productId);

		if(pmaProd.getCardSecurityNotificationRequired()){
			CardRecord cardrecord = new RequestReporter().writeCardRecord(workflowContext, reportAdaptor);
			sendCardRecord(cardrecord);
		}
	}
	catch (DataException e)
	{
	  // A data error whose message mentions Incorrect Card Stock is also reported downstream as a
	  // reject, after the request is marked with the card stock error and state 200. Every
	  // DataException, that one included, still ends in a WorkflowException.
	  if(e.getMessage().contains("Incorrect Card Stock")){
	    request.setErrorReport(XMLWriter.CARD_STOCK_DOES_NOT_MATCH, e.getMessage());
	    request.setState(200);
	    handleFailedRequest(request);        
	  }
	  throw new WorkflowException("Error on data during issue request report: " + e);
	}
}


/**
 * Formats the card record as XML, then sends it by MQ or as a file. The tracking and type details
 * gathered first are used only in the log lines.
 */
private void sendCardRecord(CardRecord cardrecord) throws WorkflowException
{
	String messageid = null;
	StringBuffer messageparams = new StringBuffer();
	messageparams.append("\nTracking Id       : " + cardrecord.trackingreference.id);
	messageparams.append("\nTracking Scope    : " + cardrecord.trackingreference.scope);
	messageparams.append("\nCard RequestType  : " + cardrecord.processtype.getCardRequestType());
	messageparams.append("\nCard Category     : " + cardrecord.processtype.getCardCategoryType());

	try
	{
		// translate and write the card record as xml
		String msgtxt = XMLWriter.writeCardRecord(cardrecord);
		// In file mode the encryption flag and key alias come from the new card card-record
		// settings and go to the FTP writer; the local network directory path does not take them.
		if (!sendCardRecordsToMQ()) {
			boolean useEncryption = EncryptionPropertiesUtils
					.isNewCardOutboundFilesCardRecordUseEncryption();
			String keyAlias = EncryptionPropertiesUtils
					.getNewCardOutboundFilesCardRecordKeyAlias();
			if(FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))) {
 				CardAndRejectRecordWriter.getInstance().sendCardRecord(""
						+ cardrecord.trackingreference.id, msgtxt, useEncryption, keyAlias);

				Message.event(getTraceHeader() + "CARD RECORD MESSAGE DISPATCHED " + messageparams.toString());
			} else if(LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))) {
 				if(log.isTraceEnabled())
					log.trace("Inside network directory mode Card record");
						new NetworkOutgoingRecovery(""
						+ cardrecord.trackingreference.id, msgtxt, CARD_RECORD).sendCardRecord();
				Message.event(getTraceHeader() + "CARD RECORD MESSAGE DISPATCHED " + messageparams.toString());
			}
		}
		else {
			// MQ mode registers the message with WorkflowServices against the current workflow
			// stub and its correlation id instead of calling sendMessage directly, as rejects do.
			WorkflowStub stub = (WorkflowStub)WorkflowStub.getInstance();
			WorkflowServices
					.addPersistentPostCommitMessage(
							getMessageSender(),
							MESSAGE_SENDER_NAME,
							stub,
							msgtxt,
							"CardRecord",
							0,
							stub.getCorrelationID());
			Message.event(getTraceHeader() + "CARD RECORD MESSAGE DISPATCHED " + messageparams.toString());
		}
	}
	catch (Exception mde)
	{
    	log.error(getTraceHeader() + "EXCEPTION DISPATCHING CARD RECORD MESSAGE : " + mde.getMessage() + messageparams.toString());
		// Only the message text of the original exception is carried into the WorkflowException.
		throw new WorkflowException(mde.getMessage());
	}   
}

/**
 * Mirrors sendCardRecord for rejects, using ReportRejectsToMQ and the reject-record encryption
 * settings.
 */
private void sendRejectRecord(RecordRejection reject) throws WorkflowException
{
	String messageid = null;
	StringBuffer messageparams = new StringBuffer();
	messageparams.append("\nTracking Id       : " + reject.trackingreference.scope + ":" + reject.trackingreference.id);
	messageparams.append("\nError Code(Minor) : " + reject.rejection.errorcode);
	messageparams.append("\nError Message     : " + reject.rejection.description);

	try
	{
		// translate and write the reject record as xml
		String msgtxt = XMLWriter.writeNewCardRejectRecord(reject);
		if (!sendRejectsToMQ()) {
			boolean useEncryption = EncryptionPropertiesUtils
					.isNewCardOutboundFilesRejectRecordUseEncryption();
			String keyAlias = EncryptionPropertiesUtils
					.getNewCardOutboundFilesRejectRecordKeyAlias();
			if(FTP_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))) {
				CardAndRejectRecordWriter.getInstance().sendReject(""
							+ reject.trackingreference.id, msgtxt, useEncryption, keyAlias);
				Message.event(getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString());
			} else if(LOCAL_METHOD.equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))) {
				log.trace("Inside network directory mode Reject record");
					new NetworkOutgoingRecovery(""
					+ reject.trackingreference.id, msgtxt, REJECTION).sendReject();
				Message.event(getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString());
			}
		}
		else {
			WorkflowStub stub = (WorkflowStub)WorkflowStub.getInstance();
			// Rejects go out straight away through the sender bean, and the returned message id is
			// added to the logged details.
			messageid = getMessageSender().sendMessage(msgtxt, "NewCardRejectRecord", 0, stub.getCorrelationID());
			messageparams.append("\nMessage ID        : " + messageid);
			Message.event(getTraceHeader() + "REJECT RECORD MESSAGE DISPATCHED " + messageparams.toString());
		}
	}   
	catch (Exception mde)
	{
		// Failures here raise an alarm, whereas card record failures are only logged as errors.
		Message.alarm(getTraceHeader() + "EXCEPTION DISPATCHING REJECT RECORD MESSAGE : " + mde.getMessage() + messageparams.toString());
		throw new WorkflowException(getTraceHeader() + "EXCEPTION DISPATCHING REJECT RECORD MESSAGE : " + mde.getMessage());
	}
}
}
