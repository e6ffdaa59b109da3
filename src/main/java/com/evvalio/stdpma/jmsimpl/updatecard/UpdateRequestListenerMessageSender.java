/*
 * Reacts to update-card request events by sending XML replies. A rejection record goes out for a
 * failed request, bad parameters or an application exception. A card record goes out for a
 * successful request whose product needs a card security notification. A delete-delivery-package
 * response goes out when a failed request had its delivery cancelled. Card and reject records use
 * a DefaultMessageSend bean that is looked up once and cached. The delete response goes through a
 * BeanMessageSender built for each call from a configured destination. Send failures end as
 * WorkflowException, and handled events are then passed on through sendRequestEvent.
 */
package com.evvalio.stdpma.jmsimpl.updatecard;

import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.adaptor.RequestReportAdaptor;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequestReportAdaptor;
import com.evvalio.standardinfrastructure.ejb.messagebeans.BeanMessageSender;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageSendProperties;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.DataException;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.ejb.query.DeleteDeliveryPackageEJB;
import com.evvalio.stdpma.reporter.RequestReporter;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class UpdateRequestListenerMessageSender extends AbstractCardRequestListener implements CardRequestListener {

	private static final Logger logger = Logger.getLogger(UpdateRequestListenerMessageSender.class);
	
	public static final String MESSAGE_SENDER_NAME = "ejb/UpdateMessageSender";
	
	/**
	 * Transient, so it is not serialized with the listener; getMessageSender fills it on demand.
	 */
	private transient DefaultMessageSend messagesender;
	
	/**
	 * Set only by the one-argument constructor; the default constructor leaves it null.
	 */
	private String listenerid;
	
	public UpdateRequestListenerMessageSender(){
		// Empty default constructor
	}
	public UpdateRequestListenerMessageSender(String lid){
		this.listenerid = lid;
	}
	
	/**
	 * Returns the object given back by UnitOfWork.registerObject, not the instance built here. Any
	 * Throwable becomes a plain Exception carrying the trace header, the ID and the cause's text.
	 */
	public static UpdateRequestListenerMessageSender create(UnitOfWork uow, String lid) throws Exception{
		logger.trace("Enter create(..)");
		
		UpdateRequestListenerMessageSender listener = null;
		
		try{
			// create run time instance of listener
			listener = new UpdateRequestListenerMessageSender(lid);
			// register the listener with the unit of work
			listener = (UpdateRequestListenerMessageSender)uow.registerObject(listener); 
			
			logger.info("NEW LISTENER CREATED WITH ID '" + lid + "'");
		}
		catch(Throwable t){
			String msg = "EXCEPTION DETECTED CREATING LISTENER WITH ID '" + lid;
			logger.error(msg);
			
			throw new Exception(getTraceHeader() + msg + "' : " + t.toString());
		}
		logger.trace("Exit create(..)");
		
		return listener;
	}
	
	/**
	 * For example, an unsuccessful type 1 event sends a reject record, then a delete response if
	 * delivery was cancelled. A successful event of type 1 or 0 with delivery not cancelled may
	 * send a card record. Every other combination only forwards the event. Forwarding through
	 * sendRequestEvent happens whenever no earlier step threw.
	 */
	public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException{
		logger.trace("Enter haveRequestEvent()- event: "+event.getEventType());
	
		UpdateCardRequest request = (UpdateCardRequest)event.getRequest();
		if(event.getEventType()==1 && !event.isSuccessful()){
			handleFailedRequest(request);
			//Conditional Check  For Cancel Delivery Request
			if(request.isDeliveryCancelled()){
				String trackingId = request.getCancelRequestTrackingNo();
				ResultOfStagedDelivery sdr = request.getStagedDeliveryResult();
				sendDeleteDPResponse(request,trackingId, sdr.getCorrelationID());
			}
			
		}else if(event.getEventType()==1 && event.isSuccessful() && !request.isDeliveryCancelled()){
			handleSuccessfulRequest(workflowContext,request);
		}else if(event.getEventType()==0 && event.isSuccessful() 
				&& !request.isDeliveryCancelled()){
			handleSuccessfulRequest(workflowContext,request);
		}
		sendRequestEvent(event, workflowContext);
		
		logger.trace("Exit haveRequestEvent()");
	}
	
	/**
	 * Sends nothing unless the request's product needs a card security notification. The card
	 * record is built by RequestReporter from the workflow context and a report adaptor over the
	 * request.
	 */
	private void handleSuccessfulRequest(WorkflowContext workflowContext,UpdateCardRequest request) throws WorkflowException{
		logger.trace("Inside handleSuccessfulRequest() ");
		
		try{
			RequestReportAdaptor requestAdaptor = null;
   			// A null request skips all work and the method just logs its exit.
   			if(request!=null){	
   				requestAdaptor = new UpdateCardRequestReportAdaptor(request);
    			logger.trace("handleSuccessfulRequest():Update - Card Record");
    			PMAProduct pmaProd = request.getSoftCard().getManifestProduct().getProduct();
    			logger.trace("handleSuccessfulRequest():pmaProd:"+pmaProd.getName());
    			logger.trace("handleSuccessfulRequest():getCardSecurityNotificationRequired:"+pmaProd.getCardSecurityNotificationRequired());
    			if(pmaProd.getCardSecurityNotificationRequired()){
    				logger.trace("Sending CardSecurityNotification with Update Card Record");
    				CardRecord cardrecord = new RequestReporter().writeCardRecord(workflowContext, requestAdaptor);
    				sendCardRecord(cardrecord,request);
    			}
			}
		}catch (DataException e) {
			// Only DataException is wrapped here; WorkflowException from sendCardRecord passes
			// through unchanged.
			throw new WorkflowException("Error on data during issue request report: "+e);
		}
		logger.trace("Exit handleSuccessfulRequest()");
	}
	
	/**
	 * Handle a Failed Update Card Request
	 */
	private void handleFailedRequest(UpdateCardRequest request) throws WorkflowException{
		logger.trace("Inside handleFailedRequest(..) ");
		// The rejection takes its scope from the request's area, with the request's minor result
		// code, result message and the current time. The e-mail comes from the CARDHOLDEREMAIL
		// cardholder element.
		RecordRejection rejectrecord = new RecordRejection();
		rejectrecord.trackingreference = new TrackingReference();
		rejectrecord.trackingreference.scope = request.getArea().getScope().getName();
		rejectrecord.trackingreference.id = request.getTrackingId();
		rejectrecord.rejection = new Rejection();
		rejectrecord.rejection.errorcode = request.getResultMinorCode();
		rejectrecord.rejection.description = request.getResultMessage();
		rejectrecord.rejection.datetime = System.currentTimeMillis();
		String mail = (String)request.getDetails().getCardHolderDetails().getElement("CARDHOLDEREMAIL").getValue();
		sendRejectRecord(rejectrecord, mail, request.getCorrelationID());
	}
	
	private void sendCardRecord(CardRecord cardrecord,UpdateCardRequest request) throws WorkflowException {
		logger.trace("Enter sendCardRecord(..)");
		
		String messageid = null;
		// Built before the send so the failure log can still name the tracking, source,
		// destination and card IDs.
		StringBuffer messageparams = new StringBuffer();
		
		messageparams.append("\nTracking Id       : ").append(cardrecord.trackingreference.id);
		messageparams.append("\nSourceId          : ").append(request.getCardRequestDetails().getSourceId());
		messageparams.append("\nDestinationId     : ").append(request.getCardRequestDetails().getDestinationId());
		messageparams.append("\nCard Id           : ").append(request.getSoftCard().getCardId());
		
		try{
			String msgtxt = XMLWriter.writeCardRecord(cardrecord);
			// Sent with the request's own correlation ID, so the reply can be matched to the
			// original request.
			messageid = getMessageSender().sendMessage(msgtxt, "CardRecord", 0,request.getCorrelationID());
			messageparams.append("\nMessage ID        : ").append(messageid);
			logger.info("CARD RECORD MESSAGE DISPATCHED "+messageparams.toString());
		}catch(Exception mde){
			logger.error("EXCEPTION DISPATCHING CARD RECORD MESSAGE : "+mde.getMessage()+messageparams.toString());
			throw new WorkflowException(mde.getMessage());
		}
	}
	
	private void sendRejectRecord(RecordRejection reject, String eMail,String correlationID) throws WorkflowException {
		logger.trace("Enter sendRejectRecord(..)");
		
		StringBuffer messageparams = new StringBuffer();
		// When the tracking ID is null, the log text has no tracking line.
		if(reject.trackingreference.id!=null){
			messageparams.append("\nTracking Id       : ").append(reject.trackingreference.scope).append(":").append(reject.trackingreference.id);	
		}
		messageparams.append("\nError Code(Minor) : ").append(reject.rejection.errorcode);
		messageparams.append("\nError Message     : ").append(reject.rejection.description);
		
		try {
			String msgtxt=null;
			String messageid =null;
			// The XML writer is chosen by whether the tracking ID is null. Both branches send
			// under the type UpdateCardRejectRecord with the given correlation ID.
			if(reject.trackingreference.id!=null){
			 msgtxt = XMLWriter.writeUpdateCardRejectRecord(reject, eMail);
			 messageid = getMessageSender().sendMessage(msgtxt, "UpdateCardRejectRecord", 0,correlationID);
			}
			else{
				msgtxt = XMLWriter.writeUpdateCardNullTrackIdRejectRecord(reject, eMail);
			
			messageid = getMessageSender().sendMessage(msgtxt, "UpdateCardRejectRecord", 0,correlationID);
			}
			messageparams.append("\nMessage ID        : ").append(messageid);
			
			logger.info("REJECT RECORD MESSAGE DISPATCHED "+messageparams.toString());
		}
		catch(Exception mde){
			mde.printStackTrace();
			// Failures in writing, bean lookup or sending are alarmed with the collected details.
			// They are rethrown as WorkflowException, which keeps only the message text.
			Message.alarm(getTraceHeader()+"EXCEPTION DISPATCHING REJECT RECORD MESSAGE : "+mde.getMessage()+messageparams.toString());
			throw new WorkflowException(getTraceHeader()+"EXCEPTION DISPATCHING REJECT RECORD MESSAGE : "+mde.getMessage());
		}
	}
	
	private void sendDeleteDPResponse(UpdateCardRequest request, String trackingID, String correlationID) throws WorkflowException {
		logger.trace("Enter sendDeleteDPResponse(..)");
		
		StringBuffer messageparams = new StringBuffer();
		logger.debug("--> in sendDeleteResponse");
		try {
			// The scope comes from the request's workflow context, and the tracking ID is the
			// cancel-request number passed in by haveRequestEvent.
			String scope = request.getWorkflowContext().getDataContext().getScope().getName();
			DeleteDeliveryPackageEJB result = new DeleteDeliveryPackageEJB();
			TrackingReference trackingReference = new TrackingReference();
			trackingReference.scope = scope;
			trackingReference.id = trackingID;
			result.trackingReference = trackingReference;
			
			String msgtxt = XMLWriter.writeDeleteDPResponse(result);
			// This goes through the local sendMessage, which logs send failures and rethrows them
			// unchecked. The catch below sees those as well as failures from reading the scope or
			// writing the XML.
			sendMessage(msgtxt, "DeleteDeliveryPackageResponse", correlationID);
		}
			catch(Exception mde){
			// Also catches the IllegalStateException from the local sendMessage, so callers still
			// see only WorkflowException.
			mde.printStackTrace();
			Message.alarm(getTraceHeader()+"EXCEPTION DISPATCHING DELIVERY PACKAGE CANCEL MESSAGE : "+mde.getMessage()+messageparams.toString());
			throw new WorkflowException(getTraceHeader()+"EXCEPTION DISPATCHING DELIVERY PACKAGE CANCEL MESSAGE : "+mde.getMessage());
		}
	}

	
	/**
	 * Bad parameter detected.
	 * @throws WorkflowException
	 */
	public void haveBadParamEvent(
			String trackingid, int majorcode, int minorcode, String message, String scope, String email, String correlationID)throws WorkflowException {
		
		// The major code is only logged here at trace level; only the minor code goes into the
		// rejection.
		if(logger.isTraceEnabled()){
			logger.trace("Enter haveBadParamEvent(..)");
			logger.trace("\nTracking id: "+trackingid+"\nMajor Error: "+majorcode+"\nMinor Error: "+minorcode+"\nMessage: "+message+"\nScope: "+scope+"\nEmail: "+email+"\nCorrelation ID:"+correlationID);
		}
		
		// Create a record rejection for delivery.
		RecordRejection rejectrecord = new RecordRejection();
		rejectrecord.trackingreference = new TrackingReference();
		rejectrecord.trackingreference.scope = scope;
		rejectrecord.trackingreference.id = trackingid;
		rejectrecord.rejection = new Rejection();
		rejectrecord.rejection.errorcode = minorcode;
		rejectrecord.rejection.description = message;
		rejectrecord.rejection.datetime = System.currentTimeMillis();
		// Send the rejection record.
		sendRejectRecord(rejectrecord, email, correlationID);
	}
	
	public void haveApplicationException(
			String trackingid, String scope, String email, Throwable t, String correlationID) throws WorkflowException{
		logger.trace("Enter haveApplicationException()");
		
		// Create a record rejection for delivery.
		RecordRejection rejectrecord = new RecordRejection();
		rejectrecord.trackingreference = new TrackingReference();
		rejectrecord.trackingreference.scope = scope;
		rejectrecord.trackingreference.id = trackingid;
		rejectrecord.rejection = new Rejection();
		// Application exceptions have no result code, so the rejection carries 0 and the
		// throwable's message as its description.
		rejectrecord.rejection.errorcode = 0;
		rejectrecord.rejection.description = t.getMessage();
		rejectrecord.rejection.datetime = System.currentTimeMillis();
		// Send the rejection record.
		sendRejectRecord(rejectrecord, email, correlationID);
	}
	
	/*
	 * Look up the message sender bean on first use.  
	 */
	private DefaultMessageSend getMessageSender() throws MessageDrivenException{
		// If the lookup or create fails, the field stays null, so the next call tries again. The
		// cause is logged, but the thrown MessageDrivenException carries only a fixed text.
		if( messagesender==null ){
			try{
				DefaultMessageSendHome home = (DefaultMessageSendHome)EJBHomeFactory.getFactory().lookUpHome(DefaultMessageSendHome.class,MESSAGE_SENDER_NAME);
				messagesender = home.create();
			}
			catch(Exception exc){
				logger.error("Failed to get message sender",exc);
				throw new MessageDrivenException(getTraceHeader()+"Could not find message sender bean");
			}
		}
		
		return messagesender;
	}
	
	/**
	 * Static so that the static create method can use it too.
	 */
	private static String getTraceHeader(){
		return "UPDATE CARD REQUEST MESSENGER : ";
	}
	
	public String getListenerId() {
		return listenerid;
	}
	
	public void sendMessage(String message, 
			String messageType, 
			String correlationID){
		
		try {
			// Only the destination is read from bean properties; the destination type, provider
			// class and connection factory are fixed values.
			String destination = BeanProperty.getString("destination_query");
			logger.info("Destination Delete Delivery Package Response Queue: "+destination);
			String destinationType = "Queue";
			String mqProviderClassName = "com.evvalio.standardinfrastructure.ejb.messagebeans.mqproviders.IbmMessageQueueProvider";
			String connectionFactory = "ivtQCF";
			MessageSendProperties prop = new MessageSendProperties(destination, destinationType, connectionFactory, mqProviderClassName);
			// A new sender is built on every call; it is not cached the way getMessageSender
			// caches its bean.
			BeanMessageSender beanSender = new BeanMessageSender(prop);

			// Send notification message to Queue
			beanSender.sendMessage(message, messageType, 1, correlationID);
		} 
		catch (MessageDrivenException mde) {
			String msg = "Could not send notification message to Queue: " + mde;
			logger.error(msg);
			// Checked and unchecked failures are both rethrown as IllegalStateException, so
			// callers need not declare them. The message still says which kind occurred.
			throw new IllegalStateException(msg, mde);
		}
		catch (Exception e) {
			String msg = "Unexpected error sending notification to Queue: " + e;
			logger.error(msg);
			throw new IllegalStateException(msg, e);
		}
	}
}
