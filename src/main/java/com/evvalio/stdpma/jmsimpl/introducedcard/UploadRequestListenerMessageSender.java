package com.evvalio.stdpma.jmsimpl.introducedcard;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.math.BigDecimal;
import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
*	CardRequestListener implementation for sending Messages to JMS
*   based on the success or failure of the CardRequest
*
*/
public class UploadRequestListenerMessageSender extends AbstractCardRequestListener
	implements CardRequestListener {
		
	public static final String MESSAGE_SENDER_NAME = "ejb/UploadMessageSender";
		
	/**
	 * Not persisted; rebuilt by getMessageSender() after the listener is read back.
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
     * Default constructor for persistence
     */
	public UploadRequestListenerMessageSender() {
	}
	
	public UploadRequestListenerMessageSender (String lid) {
		this.listenerid = lid;
	}
	
	/**
	 * Static synchronized, so it shares the class lock with create(). If several listeners share
	 * the id, the first one found is returned.
	 */
	private static synchronized UploadRequestListenerMessageSender locate (UnitOfWork uow, String listenerid)
    {
    	// To search for an Entity by Primary Key use the read by primary key method of unit of work.
        // For non key queries, create an expression builder and read using the expressions.
        ExpressionBuilder builder = new ExpressionBuilder();

        Expression expression = builder.get("listenerid").equal(listenerid);
        Vector listenerlist = QueryUtils.readAllObjects(uow, UploadRequestListenerMessageSender.class, expression);
        if (listenerlist.isEmpty()) return null;
        else return (UploadRequestListenerMessageSender)listenerlist.elementAt(0);
    }
	
	 /**
    * Get the existing listener with this id, or a new instance added to specified Unit of Work
    *
    */
    public static synchronized UploadRequestListenerMessageSender create (UnitOfWork uow, String lid)
    	throws Exception {
    	    	
        UploadRequestListenerMessageSender listener = null;
        
        try {    		
        	// Reuses a listener that already has this id, so repeated calls with one id return an
        	// existing listener instead of adding another.
        	listener = locate (uow, lid);
    		if (listener != null) {
    			Message.event(getTraceHeader()+"FOUND EXISTING LISTENER WITH ID '"+lid + "'");
    			return listener;			
    		}			
    		
    		listener = new UploadRequestListenerMessageSender(lid);
            
            // Add this new listener to a unit of work.
            listener = (UploadRequestListenerMessageSender) uow.registerObject(listener);
                        
            Message.event(getTraceHeader()+"NEW LISTENER CREATED WITH ID '"+lid + "'");
            
            return listener;
        }
        catch (Throwable t) {
            // Only t.toString() is kept; the stack trace of the cause is dropped.
            throw new Exception(getTraceHeader()+"EXCEPTION DETECTED CREATING LISTENER WITH ID '"+lid+"' : "+ t.toString());
        }
    }
    
    public void haveRequestEvent(CardRequestEvent event,WorkflowContext workflowContext)
        throws WorkflowException {
        
		UploadManifestRequest uploadreq = (UploadManifestRequest) event.getRequest();
		System.out.println("Event type********UploadRequestListenerMessageSender"+event.getEventType());
		// Both branches for event type 1 drop the scratch pad. The successful branch assumes
		// getSoftCard() is non-null; the other checks for null first.
		if(event.getEventType() == 1 && event.isSuccessful()) 
		{
			uploadreq.getSoftCard().dropScratchPad();
		}	
		else if(event.getEventType() == 1 && !event.isSuccessful()) 
		{
			if(uploadreq.getSoftCard() != null){
				uploadreq.getSoftCard().dropScratchPad();
			}
		}
 
		// Every event is forwarded, whatever its type or outcome.
		sendRequestEvent(event,workflowContext);

    } 


	/**
	* Lookup the Message Sender EJB Bean
	*
	*/
	private DefaultMessageSend getMessageSender()
		throws MessageDrivenException {

		if (this.messagesender == null) {
			try {
				// Unlike UploadConsignmentListenerMessageSender, no ServiceName suffix is
				// considered here.
				DefaultMessageSendHome home = (DefaultMessageSendHome) EJBHomeFactory.getFactory().
							lookUpHome(DefaultMessageSendHome.class, MESSAGE_SENDER_NAME);
				this.messagesender = home.create();
			}
			catch (Exception exc) {
				Message.error("Failed to get message sender", exc);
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
    	return "UPLOAD CARD REQUEST MESSENGER : ";
    }
    
    /**
    * @ejb.interface-method
    */
    public String getListenerId() {
    	return this.listenerid;
    }

}
