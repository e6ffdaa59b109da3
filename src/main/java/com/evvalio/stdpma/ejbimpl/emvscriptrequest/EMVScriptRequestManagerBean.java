package com.evvalio.stdpma.ejbimpl.emvscriptrequest;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.data.emvscriptrequest.DataItem;
import com.evvalio.pma.request.data.emvscriptrequest.EMVScriptUpdate;
import com.evvalio.pma.request.emvscriptrequest.CustomerServicesStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessParameter;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetupResponse;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptResponse;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSend;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.ESPConstants;
import com.evvalio.stdpma.ESPErrorException;
import com.evvalio.stdpma.ESPXmlWriter;
import com.evvalio.stdpma.EspXmlReader;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerBusiness;
import com.evvalio.stdpma.esp.ESPScriptProcess;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;
import javax.xml.bind.JAXBException;

import net.aconite.affina.esp.AEException;
import net.aconite.affina.esp.CustomerServicesStageScriptService;
import net.aconite.affina.esp.CustomerServicesStageScriptServiceImpl;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Session bean behind the ESP and Customer Services messaging. It handles inbound script updates,
 * card setup and stage script traffic. As a SessionSynchronization bean it holds script update
 * replies back until the container reports the transaction outcome.
 */
public class EMVScriptRequestManagerBean implements SessionBean, SessionSynchronization, EMVScriptRequestManagerBusiness {

	private static final Logger log = Logger.getLogger(EMVScriptRequestManagerBean.class);

	private static final String REJECT_MESSAGE_SENDER_NAME = "ejb/EMVRejectMessageSender";
	private static final String CUSTSERVICES_RESPONSE_MESSAGE_SENDER_NAME = "ejb/SendScriptResponseMessageSender";

	private transient DefaultMessageSend messagesender;

	private transient DefaultMessageSend customerServicesMessageSender;

	/**
	 * Filled by processScriptUpdates and read by afterCompletion, so script update replies leave
	 * only after a commit. Each transaction starts with it empty.
	 */
	private final Map responseMsgHolder = new HashMap(16);
	private static final String RESPONSE_MESSAGE_SUCCESS = "SUCCESS";
	private static final String RESPONSE_MESSAGE_XML_FAILURE = "XMLException";
	private static final String RESPONSE_MESSAGE_ESP_FAILURE = "ESPErrException";

	/**
	 * This method for process the esp scriptupdate request which is from
	 * ESPMessageConsumer.
	 */
	public void processScriptUpdates(List emvScriptUpdates) {

		ESPScriptProcess espScriptProcess = ESPScriptProcess.getInstance();
		responseMsgHolder.clear();
		List successResponse = new ArrayList();
		List xmlFailureResponse = new ArrayList();
		List espFailureResponse = new ArrayList();

		if (emvScriptUpdates != null) {
			String trackingRef;
			for (Iterator itr = emvScriptUpdates.iterator(); itr.hasNext();) {
				EMVScriptUpdate emvScriptUpdate = (EMVScriptUpdate) itr.next();
				// Read before the try so the ESP error reply can carry it. An update holding no
				// script updates gets an empty tracking reference.
				trackingRef = emvScriptUpdate.getScriptUpdates().length > 0
						? emvScriptUpdate.getScriptUpdates()[0].getTrackingReference() : "";
				try {
					espScriptProcess.processESPScriptRequests(emvScriptUpdate);
					String messageText = prepareResponseMessage(
							 trackingRef, "STATUS_OK", null, null, null);
					successResponse.add(messageText);
				} catch (XMLException xe) {
					// XML and JAXB failures are answered with an empty tracking reference and code
					// "2A". The loop then moves on to the next update.
					handleXmlAndJaxbException(xmlFailureResponse, xe);
				} catch (JAXBException xe) {
					handleXmlAndJaxbException(xmlFailureResponse, xe);
				} catch (ESPErrorException ex) {
					handleEspErrorException(espFailureResponse,
							trackingRef, ex);
				}

				// Re-putting the same list objects each pass has no extra effect. For an empty
				// input list the keys are never set, so afterCompletion sends nothing.
				responseMsgHolder.put(RESPONSE_MESSAGE_SUCCESS,	successResponse);
				responseMsgHolder.put(RESPONSE_MESSAGE_XML_FAILURE,	xmlFailureResponse);
				responseMsgHolder.put(RESPONSE_MESSAGE_ESP_FAILURE,	espFailureResponse);
			} // end for loop
		} else {
			// A null list fails the transaction; an empty list is accepted silently.
			throw new EJBException("No script updates are found.Not a possible scenario");
		}
	}

	public void sendESPCardSetupRequests(String trackingId)
			throws RemoteException {

		log.debug(" AE trackingId :" + trackingId);
		UnitOfWork uow = SessionManagerTx.getUnitOfWork();
		Vector cardSetupRecords = ESPCardSetup.getCardSetupDetails(uow,
				"INITIAL", trackingId);
		try {
			// Every message is built before any status changes or sends. One bad record aborts the
			// whole batch with an EJBException and nothing goes out.
			List cardSetupRequests = prepareCardSetupRequests(cardSetupRecords);
			// Records are marked PENDING in the current unit of work. Unlike script update
			// replies, the sends below happen inside the transaction rather than after commit.
			updateCardSetupStatus(uow, cardSetupRecords);

			/** Send the requests to ESP */
			for (Iterator itr = cardSetupRequests.iterator(); itr.hasNext();) {
				// Sent through the sender looked up under REJECT_MESSAGE_SENDER_NAME, which
				// carries all outbound ESP traffic here, not only rejects.
				sendResponseMessage((String) itr.next(), "CardSetupRequest");
			}
		} catch (ESPErrorException e) {
			log.error(" Error in preparing esp card setup requests :"
					+ e.getMessage());
			throw new EJBException(" Error in processing ESP Card setup requests :"+ e.getMessage());
		} catch (MessageDrivenException e) {
			throw new EJBException(e.getMessage());
		}
	}

	/**
	 * Process the stage script request from Customer Services. --> Call
	 * CustomerServicesStageScriptService to validate the request --> Log any
	 * errors --> Raise an alarm if needed. --> Prepare ESP request by using the
	 * service --> prepare ESP xml message --> Save the request --> Send the
	 * message to ESP
	 */
	public void processCustServicesSendScriptRequest(String msg) {
		log.debug(" received send script request message");
		String logDetail = "Send Script Request:";
		boolean cardExists = false, cardValid = false, validateApplicationDetails = false;
		String errorMsg = "";
		try {
			CustomerServicesStageScriptRequest request = EspXmlReader.readEspSendScriptRequest(msg);
			log.debug(" request unmarshalled - Application name :"+ request.getApplicationName());
			CustomerServicesStageScriptService service = new CustomerServicesStageScriptServiceImpl();
			cardExists = service.isCardIdExists(request);
			log.debug(" card exists check done :" + cardExists);
			// Each failed check sends the reject first and then throws AEException. That exception
			// is only logged below, so a rejected request does not fail the transaction.
			if (!cardExists) {
				errorMsg = logDetail+ "Card Id does not exists in Affina database";
				sendRejectMessageToCustomerServices(request, errorMsg);
				throw new AEException(errorMsg);
			}
			// check if the Card is Valid.
			cardValid = service.isCardValid(request);
			if (!cardValid) {
				errorMsg = logDetail+ " Card found but not valid.";
				sendRejectMessageToCustomerServices(request, errorMsg);
				throw new AEException(errorMsg);
			}

			validateApplicationDetails = service.validateApplicationDetails(request);
			if(!validateApplicationDetails){
				errorMsg = logDetail+ " Application validation failed.";
				sendRejectMessageToCustomerServices(request, errorMsg);
				// The exception text differs from the reject reason sent to Customer Services.
				throw new AEException(" Card Id exists in Affina but Application validation failed");
			}

			log.debug(" Customer request passed all validations..persist and send stage script request to ESP");
			// Reached only after all three checks pass, so the soft card is expected to exist.
			ESPStageScriptRequest scriptRequest = prepareStageScriptRequest(
					request, service.getSoftCardByCardId(request));

			UnitOfWork uow = SessionManagerTx.getUnitOfWork();
			uow.registerNewObject(scriptRequest);
			scriptRequest.setStatus("PENDING");
			scriptRequest.setDateCreated(new Timestamp(Calendar.getInstance().getTimeInMillis()));

			String stageScriptRequestMessage = ESPXmlWriter
					.prepareStageScriptRequest(scriptRequest);
			log.debug(" --> Stage Script Request message is prepared :"	+ stageScriptRequestMessage);

			sendResponseMessage(stageScriptRequestMessage,
					"StageScriptRequest");
		} catch (JAXBException e) {
			throw new EJBException(e);
		} catch (UnsupportedEncodingException e) {
			throw new EJBException(e);
		} catch (XMLException e) {
			// The request could not be read, so no reject can be addressed. An alarm is raised and
			// the method returns normally.
			alarm(" Bad xml :" + e.getMessage());
		} catch (AEException e) {
			log.error(e.getMessage());
			e.printStackTrace();
		} catch (MessageDrivenException e) {
			throw new EJBException(e);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

	/**
	 * Used to prepare a Stage Script request from Customer Services Request and
	 * Soft Card Details.
	 * 
	 * @param req
	 *            Customer Services request instance.
	 * @param softCard
	 *            SoftCard details
	 * @return ESPStageScriptRequest object
	 */
	private ESPStageScriptRequest prepareStageScriptRequest(
			CustomerServicesStageScriptRequest req, SoftCard softCard) {
		// read the request from Busfunction and prepare the request as per
		// format.
		ESPStageScriptRequest request = new ESPStageScriptRequest();
		// PAN and sequence number come from the stored soft card, not from the incoming request.
		request.setPan(softCard.getPlasticNumber());
		request.setPanSequenceNumber(softCard.getPANSequenceNumber());
		request.setScope(req.getScope());
		request.setCustomerTrackingId(req.getRequestId());
		log.debug(" application name :" + req.getApplicationName());
		request.setApplicationName(req.getApplicationName());
		request.setContext(req.getContextId());
		request.setBusinessFunctionName(req.getBusFunction().getName());

		Vector params = req.getBusFunction().getESPBusinessParameters();
		Vector dataItems = new Vector();
		if (params != null && params.size() > 0) {
			log.debug(" EMV parameters from bus function size "+ params.size());
			for (Iterator iter = params.iterator(); iter.hasNext();) {
				ESPBusinessParameter param = (ESPBusinessParameter) iter.next();
				DataItem dataItem = new DataItem();
				dataItem.setName(param.getName());
				// Each data item takes the parameter's default value. The tag is left empty.
				dataItem.setValue(param.getValueDefault());
				dataItem.setTag("");
				dataItem.setStageScriptRequest(request);
				dataItems.add(dataItem);
			}
		} else {
			log.debug(" No emv parameters found for bus function:"
					+ req.getBusFunction().getName());
		}
		request.setDataItems(dataItems);
		// The ESP tracking id is "AE" followed by the current epoch milliseconds, e.g.
		// 1700000000000 gives "AE1700000000000". Two requests created in the same millisecond
		// share an id, and the lookups below take the first match.
		request.setEspTrackingId("AE"+ new Timestamp(Calendar.getInstance().getTimeInMillis()).getTime());
		return request;
	}

	/**
	 * Handle the esp card setup response message received from ESP.
	 */
	@Override
	public void handleESPCardSetupResponse(String message)
			throws ESPErrorException {
		log.debug(" Card setup response :" + message);
		if (message != null && !message.equals("")) {
			UnitOfWork uow = SessionManagerTx.getUnitOfWork();
			ESPCardSetupResponse response = EspXmlReader
					.getESPCardSetupResponseDetails(message);
			ESPCardSetup espCardSetup = locateCardSetupByTrackingRef(uow,
					response.getTrackingRef());
			uow.registerObject(espCardSetup);
			// The status is copied verbatim from the ESP response.
			espCardSetup.setStatus(response.getStatus());
		} else {
			throw new ESPErrorException(
					"ESP CardSetup response message is null or empty");
		}
	}

	@Override
	public void handleStageScriptResponse(String message)
			throws ESPErrorException, RemoteException {
		String logDetail = "handle StageScript reponse :";
		String responseMessage = "";
		log.debug(" Stage Script response :" + message);
		if (message != null && !message.equals("")) {
			UnitOfWork uow = SessionManagerTx.getUnitOfWork();
			ESPStageScriptResponse response = EspXmlReader
					.getESPStageScriptResponseDetails(message);
			ESPStageScriptRequest request = locateStageScriptRequestByTrackingRef(
					uow, response.getTrackingRef());
			uow.registerObject(request);
			request.setStatus(response.getStatus());

			String status = response.getStatus();
			log
					.debug(" esp response for a staged script request :"
							+ status);
			try {
				// The reply goes to Customer Services inside the current transaction. An XML
				// failure is rethrown as ESPErrorException, a send failure as EJBException.
				responseMessage = ESPXmlWriter.prepareSendScriptResponseMessage(request, response);
				sendResponseToCustomerServices(responseMessage, "SendScriptResponse");
			} catch (XMLException e) {
				log.error(logDetail + e.getMessage());
				throw new ESPErrorException(e.getMessage());
			} catch (MessageDrivenException e) {
				e.printStackTrace();
				throw new EJBException(e.getMessage());
			}
		} else {
			throw new ESPErrorException("ESP StageScript response message is null or empty");
		}
	}

	/**
	 * Sends Reject responses to Customer Services due to : 1. Errors arised
	 * while processing the stage script request. 2. Card does not exists. 3.
	 * Card is not valid. 4. Application validation failed.
	 * 
	 * @param request the Customer Services stage script request
	 * @param message the reject reason
	 * @throws XMLException if xml prepaeration errors.
	 * @throws MessageDrivenException if messge sending errors.
	 * @throws RemoteException if remote exception
	 */
	private void sendRejectMessageToCustomerServices(
			CustomerServicesStageScriptRequest request, String message)
			throws XMLException, MessageDrivenException, RemoteException {
		String sendScriptResponseMessage = ESPXmlWriter
				.prepareSendScriptResponseMessage(request,	message);
		sendResponseToCustomerServices(sendScriptResponseMessage,
				"SendScriptResponse");
	}

	/**
	 * The sender is looked up and created on first use, then cached in a transient field. Lookup
	 * or create failures surface as EJBException.
	 */
	private DefaultMessageSend getResponseMessageSender() {
		// Create an instance of the response message sender.
		if (messagesender == null) {
			try {
				DefaultMessageSendHome home = (DefaultMessageSendHome) EJBHomeFactory
						.getFactory().lookUpHome(DefaultMessageSendHome.class,
								REJECT_MESSAGE_SENDER_NAME);
				messagesender = home.create();
			} catch (HomeFactoryException e) {
				throw new EJBException(e.getMessage());
			} catch (RemoteException e) {
				throw new EJBException(e.getMessage());
			} catch (CreateException e) {
				throw new EJBException(e.getMessage());
			}
		}
		return messagesender;
	}

	/**
	 * Same lazy caching as above, but for the Customer Services response destination.
	 */
	private DefaultMessageSend getCustomerServicesResponseMessageSender() {
		if (customerServicesMessageSender == null) {
			try {
				DefaultMessageSendHome home = (DefaultMessageSendHome) EJBHomeFactory
						.getFactory().lookUpHome(DefaultMessageSendHome.class,
								CUSTSERVICES_RESPONSE_MESSAGE_SENDER_NAME);
				customerServicesMessageSender = home.create();
			} catch (HomeFactoryException e) {
				throw new EJBException(e.getMessage());
			} catch (RemoteException e) {
				throw new EJBException(e.getMessage());
			} catch (CreateException e) {
				throw new EJBException(e.getMessage());
			}
		}
		return customerServicesMessageSender;
	}

	/**
	 * Sends the response to Customer Services after receiving it from ESP.
	 * 
	 * @param msgTxt
	 *            response message
	 * @param msgType
	 *            message type
	 * @throws MessageDrivenException
	 * @throws RemoteException
	 */
	private void sendResponseToCustomerServices(String msgTxt, String msgType)
			throws MessageDrivenException, RemoteException {
		log.debug(" in sendResponseToCustomerServices()");
		getCustomerServicesResponseMessageSender().sendMessage(msgTxt, msgType,
				0, null);
	}

	
	private void sendResponseMessage(final String msgTxt, final String msgType) 
			throws MessageDrivenException , RemoteException {
		log.debug(" in sendResponseMessage()");
		getResponseMessageSender().sendMessage(msgTxt, msgType, 0, null);
	}

	/**
	 * Used to write a response message.
	 * 
	 * @param trkRef
	 *            Tracking Number
	 * @param status
	 *            status type
	 * @param errorCode
	 *            error code
	 * @param errorDesc
	 *            error description
	 * @param errorData
	 *            error data
	 * @return a marshalled response message
	 * @throws JAXBException
	 *             if jaxb error occurred
	 * @throws XMLException
	 *             if xml preparation error occurred
	 */
	private String prepareResponseMessage(String trkRef, String status,
			 String errorCode, String errorDesc, String errorData)
			throws JAXBException, XMLException {
		
		return XMLWriter.prepareEspResponseMessage(trkRef, status,
				errorCode, errorDesc, errorData);
	}

	private String getErrorDesc(String errCode) {
		log.debug("espErrorCode :" + errCode);
		String espErrorDesc;
		// Error codes not listed in ESPConstants.ERROR_CODE_MESSAGES fall back to a generic
		// description.
		if( ESPConstants.ERROR_CODE_MESSAGES.containsKey(errCode)){
			espErrorDesc = (String)ESPConstants.ERROR_CODE_MESSAGES.get(errCode);
		}else{
			espErrorDesc ="Error in Script";
		}
		return espErrorDesc;
	}

	public void setSessionContext(SessionContext ctx) {
	}

	/**
	 * EJB Container call back method
	 */
	public void ejbCreate() {
	}

	/**
	 * EJB Container call back method
	 */
	public void ejbRemove() {
	}

	/**
	 * EJB Container call back method
	 */
	public void ejbActivate() {
	}

	/**
	 * EJB Container call back method
	 */
	public void ejbPassivate() {
	}

	/**
	 * EJB Container call back method
	 */
	public void afterBegin() {
		responseMsgHolder.clear();
	}

	/**
	 * EJB Container call back method
	 */
	public void beforeCompletion() {
	}

	/**
	 * Raise a system alarm
	 * 
	 * @param message
	 */
	private void alarm(String message) {
		Message.alarm(message);
	}

	/**
	 * after Completion of the transaction, an instance of message will be
	 * created and the message is sent to outbound application based on the
	 * response type.
	 */
	public void afterCompletion(boolean chkComplete) {
		// True means the transaction committed. On rollback nothing is sent.
		if (chkComplete) {
			try {
				// Replies go out in a fixed order: successes, then XML rejects, then ESP rejects.
				// The first send failure stops all remaining sends.
				if (responseMsgHolder.containsKey(RESPONSE_MESSAGE_SUCCESS)) {
					List successResponses = (ArrayList) responseMsgHolder.get(RESPONSE_MESSAGE_SUCCESS);
					for (Iterator itr = successResponses.iterator(); itr.hasNext();) {
						String messageText = (String) itr.next();
						sendResponseMessage(messageText,
								"EMVScriptSuccess");
					}
				}

				if (responseMsgHolder.containsKey(RESPONSE_MESSAGE_XML_FAILURE)) {
					List xmlFailureResponses = (ArrayList) responseMsgHolder.get(RESPONSE_MESSAGE_XML_FAILURE);
					for (Iterator itr = xmlFailureResponses.iterator(); itr.hasNext();) {
						String messageText = (String) itr.next();
						sendResponseMessage(messageText,
								"EMVScriptReject");
					}
				}

				if (responseMsgHolder.containsKey(RESPONSE_MESSAGE_ESP_FAILURE)) {
					List espFailureResponses = (ArrayList) responseMsgHolder.get(RESPONSE_MESSAGE_ESP_FAILURE);
					for (Iterator itr = espFailureResponses.iterator(); itr.hasNext();) {
						String messageText = (String) itr.next();
						sendResponseMessage(messageText,
								"EMVScriptReject");
					}
				}
			} catch (MessageDrivenException e) {
				e.printStackTrace();
				// The transaction has already completed here, so this exception cannot undo the
				// database work. Any unsent replies are lost.
				throw new EJBException(e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new EJBException(e.getMessage());
			}

		} else {
			log
					.error(" Error occured during synchronization ..rolledback transaction "
							+ "- check logs for details ");
		}
	}

	/**
	 * Used to create a card setup request message for ESP
	 * 
	 * @param records
	 *            A list of esp card setup instances
	 * @return A list of string messages
	 * @throws ESPErrorException
	 */
	private List prepareCardSetupRequests(Vector records)
			throws ESPErrorException {
		List cardSetupMessages = new ArrayList();
		String msg;
		// Stops at the first record that fails, so the caller receives either every message or an
		// exception.
		for (Iterator itr = records.iterator(); itr.hasNext();) {
			ESPCardSetup ecs = (ESPCardSetup) itr.next();
			try {
				msg = XMLWriter.prepareEspCardSetupMessage(ecs);
				cardSetupMessages.add(msg);
			} catch (ESPErrorException e) {
				log.error(" Error while preparing card setup messages :"
						+ e.getMessage());
				throw e;
			}
		}
		return cardSetupMessages;
	}

	private void updateCardSetupStatus(UnitOfWork uow, List cardSetupRecords) {
		ESPCardSetup cardSetup;
		for (Iterator itr = cardSetupRecords.iterator(); itr.hasNext();) {
			cardSetup = (ESPCardSetup) itr.next();
			// The status and modified date are set after registration, so they are written with
			// the unit of work.
			cardSetup = (ESPCardSetup) uow.registerObject(cardSetup);
			cardSetup.setStatus("PENDING");
			cardSetup.setDateModified(new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
		}
	}

	private ESPCardSetup locateCardSetupByTrackingRef(UnitOfWork uow,
			String trackingRef) throws ESPErrorException {
		/* perform locating stuff */
		Vector queryOutput = new Vector(10);
		ExpressionBuilder builder = new ExpressionBuilder();
		// Matches the tracking id case-insensitively. If several rows match, the first one
		// returned is used.
		Expression expression = builder.get("espTrackingId").equalsIgnoreCase(
				trackingRef);
		queryOutput = QueryUtils.readAllObjects(uow,
				ESPCardSetup.class, expression);
		if (queryOutput.size() == 0) {
			throw new ESPErrorException(
					" ESP Card Setup details are not found for trackingref :"
							+ trackingRef);
		}
		ESPCardSetup espCardSetup = (ESPCardSetup) queryOutput.get(0);
		log.debug(espCardSetup);
		return espCardSetup;
	}

	private ESPStageScriptRequest locateStageScriptRequestByTrackingRef(
			UnitOfWork uow, String trackingRef) throws ESPErrorException {
		/* perform locating stuff */
		Vector queryOutput = new Vector(10);
		ExpressionBuilder builder = new ExpressionBuilder();
		// Same lookup rule as for card setups: case-insensitive match, first row wins.
		Expression expression = builder.get("espTrackingId")
				.equalsIgnoreCase(trackingRef);
		queryOutput = QueryUtils.readAllObjects(uow,
				ESPStageScriptRequest.class, expression);
		if (queryOutput.size() == 0) {
			throw new ESPErrorException(
					" ESP Stage Script request details are not found for trackingref :"	+ trackingRef);
		}
		ESPStageScriptRequest espStageScriptRequest = (ESPStageScriptRequest) queryOutput
				.get(0);
		log.debug(espStageScriptRequest);
		return espStageScriptRequest;
	}

	/**
	 * Handles the ESPErrorException. Prepares a response message to EMV Script
	 * Update Request.
	 * 
	 * @param espFailureResponse
	 *            The message holder
	 * @param trackingRef
	 *            The tracking number of esp request
	 * @param ex
	 *            ESPErrorException
	 */
	private void handleEspErrorException(List espFailureResponse, String trackingRef, ESPErrorException ex) {
		try {
			// The exception message itself is used as the ESP error code. A null message lands in
			// the catch below, which raises an alarm and records no reply for this update.
			String espErrorCode = ex.getMessage().trim();
			String espErrorDesc = getErrorDesc(espErrorCode);

			String messageText = prepareResponseMessage(trackingRef, "ERROR",
					espErrorCode, espErrorDesc, null);
			espFailureResponse.add(messageText);
			log.debug(" error occured while processing scriptupdate request:" + ex.getMessage());
		} catch (Exception e) {
			alarm("Error occured in Script Process : " + e.getMessage());
			log.error("Error occured in Script Process : " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Handles the XMLException and JAXBException. Prepares a response message to EMV Script
	 * Update Request.
	 * 
	 * @param xmlFailureResponse
	 *            The message holder for XML Exceptions
	 * @param xe
	 *            Exception
	 */
	private void handleXmlAndJaxbException(List xmlFailureResponse, Exception xe) {
		try {
			// No tracking reference is available for unreadable XML, so it is sent empty. The
			// parser's message travels as the error data.
			String messageText = prepareResponseMessage("", "ERROR",
					"2A", "Invalid or badly formed XML", xe.getMessage());
			xmlFailureResponse.add(messageText);
			log.debug(" error occured while processing scriptupdate request:" + xe.getMessage());
		} catch (JAXBException e) {
			// Failing to build even the reject reply fails the whole batch, unlike the ESP error
			// path, which only raises an alarm.
			e.printStackTrace();
			throw new EJBException("Prepare response message failed :"	+ e.getMessage());
		} catch (XMLException e) {
			e.printStackTrace();
			throw new EJBException("Prepare response message failed :"	+ e.getMessage());
		}
	}

}
