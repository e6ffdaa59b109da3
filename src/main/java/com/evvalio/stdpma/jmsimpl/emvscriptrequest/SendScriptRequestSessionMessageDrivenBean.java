/*
 * Message-driven bean for Customer Services send-script requests. It accepts only TextMessages
 * that were not redelivered, and for JMS type "SendScriptRequest" passes the text to the manager
 * bean's processCustServicesSendScriptRequest. Any other JMS type is ignored without an alarm.
 */
package com.evvalio.stdpma.jmsimpl.emvscriptrequest;

import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerBusiness;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

/**
 * Message Driven bean listening to Customer Services requests to send script to card
 * 
 */
public class SendScriptRequestSessionMessageDrivenBean 	
extends SessionMessageDrivenBean 
 {

	/**
	 * Logs under the EMVScriptRequestSessionMessageDrivenBean category, so this bean's output
	 * appears under that class name.
	 */
	static private final Logger log =  Logger.getLogger(EMVScriptRequestSessionMessageDrivenBean.class);
	
	private EMVScriptRequestManagerBusiness emvscriptrequestbean = null;
	private static final String EMVScriptRequestEJBHome = "ejb/EMVScriptRequestManager";

	/*
	 * (non-Javadoc)
	 * @see com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean#processReceivedMessage(javax.jms.Message)
	 */
	public void processReceivedMessage(Message message) throws Exception {
		
		/**********
		 * Don't process message if its not of TextMessage type
		 **********/
		if (!(message instanceof TextMessage) )  {
			// A message that is not a TextMessage raises an alarm and is dropped.
			alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
			return;
		}
		
		/**********
		 * Don't process message if its a re-delivered message
		 **********/
		if(message.getJMSRedelivered()) {
			// Redelivered messages are dropped, so a failed request is not retried through
			// redelivery.
			log.info(" Message is redelivered..ignore this message.");
		    return;
		}

		
		if ("SendScriptRequest".equals(message.getJMSType())) {
			TextMessage txtMsg = (TextMessage) message;
			log.debug(" Received Customer Services send script request :" + txtMsg.getText());
			processCustServicesStageScriptRequest(txtMsg.getText());
		} 
	}
	
	private EMVScriptRequestManagerBusiness getEMVScriptRequestBean(){
		try {
			// Looked up on first use and cached; on failure the field stays null and the error
			// surfaces as EJBException.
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
	
		
	private void alarm(String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(message);
	}
	
	private void processCustServicesStageScriptRequest(String msg) throws RemoteException {
		try {
			log.debug("call Mgr bean to process");
			getEMVScriptRequestBean().processCustServicesSendScriptRequest(msg);
		} catch (EJBException e) {
			alarm("Failed to process Customer Services Send Script Request :" + e.getMessage());
			throw e;
		} 
	}
}
