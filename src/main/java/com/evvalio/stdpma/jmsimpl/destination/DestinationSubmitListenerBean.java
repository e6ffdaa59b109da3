/*
 * Receives delivery-service results over JMS, as plain object messages or as byte messages that
 * are decrypted and then deserialized, and dispatches on the payload type. Delivery results and
 * failed submit, cancel and delete returns are turned into a DeliveryPackageReturnHolder and
 * handed to processDeliveryPackageReturn. That method finds the card request by package scope and
 * id, applies per-application updates for update requests, and sends a DELIVERY_RESULT workflow
 * event. A submit return without an exception instead goes to processDeliveryConfirmation, which
 * sends PACKAGE_STORED. Both paths overwrite the instance fields workflow_stub_oid and
 * workflow_data on each message they handle.
 */
package com.evvalio.stdpma.jmsimpl.destination;

import com.evvalio.affinainterface.pma.BAActionType;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.delivery.DeliveryPackageReturnHolder;
import com.evvalio.pma.reports.ApplicationUpdateFactory;
import com.evvalio.pma.request.DeliveryEventHandler;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStubNotFoundException;
import com.evvalio.standardinfrastructure.ejb.messagebeans.PropertyHelper;
import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialisationUtils;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliveryPackageResult;
import com.evvalio.stdsds.ejb.destinationdelivery.OperationResult;
import com.evvalio.stdsds.ejb.destinationsubmit.CancelDeliveryPackageReturn;
import com.evvalio.stdsds.ejb.destinationsubmit.DeleteDeliveryPackageReturn;
import com.evvalio.stdsds.ejb.destinationsubmit.SubmitDeliveryPackageReturn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class DestinationSubmitListenerBean extends SessionMessageDrivenBean {
	private static Logger logger = Logger.getLogger(DestinationSubmitListenerBean.class);
	public static final String TRACE_DELIVERY_RETURN = "TraceDeliveryReturn";
	/**
	 * Set once, when the class loads, if the CustomerName system property equals the literal
	 * below; it only changes the return type that readDeleteDeliveryPackageReturn passes to the
	 * holder.
	 */
	private static boolean NKAM_BUREAU_RETURN = false;

	static {
		if ("NKAM".equals(System.getProperty("CustomerName"))) {
			NKAM_BUREAU_RETURN = true;
		}
	}

	private final boolean useEncryption;
	private final String keyAlias;

	/*
	 * stageddelivery info
	 */
	private transient BigDecimal workflow_stub_oid = null;
	/**
	 * Holds the return being processed, set in processDeliveryPackageReturn;
	 * processDeliveryConfirmation clears it to null because PACKAGE_STORED carries no payload.
	 */
	private transient DeliveryPackageReturnHolder workflow_data = null;

	/**
	 * If reading the use_encryption property throws for any reason, encryption is taken as enabled
	 * rather than letting construction fail.
	 */
	public DestinationSubmitListenerBean() {
		boolean useEncryption;
		try {
			useEncryption = BeanProperty.getBoolean("use_encryption");
		} catch (Exception x) {
			useEncryption = true;
		}
		this.useEncryption = useEncryption;
		keyAlias = (String) PropertyHelper.getProperty("key_alias");

	}

	/**
	 * Resolves the message into a Serializable payload, then routes it by runtime type to one of
	 * the read/process pairs below; unknown payloads raise an alarm and return normally.
	 */
	public void processReceivedMessage(Message message) throws Exception {
		String mess_string = null;
		Serializable obj = null;
		ObjectMessage objMsg = null;

		if (logger.isDebugEnabled()) {
			mess_string = MessageDisplay.stringifyJMSMessage(message);
		} else {
			mess_string = "JMS Message Id : " + message.getJMSMessageID();
		}

		// A message that is neither an object nor a bytes message is rejected with an alarm and a
		// normal return, so no exception reaches the caller.
		if (!(message instanceof ObjectMessage) && !(message instanceof BytesMessage)) {
			String msg = "Invalid JMS Message received (text message detected) : " + message.toString();
			logger.error(msg);
			alarm(getTraceHeader() + msg);
			return;
		} else if (message instanceof BytesMessage) {
			BytesMessage bytesMessage = (BytesMessage) message;
			// reset puts the body in read-only mode with the cursor at the start, so readBytes
			// fills the whole buffer sized from getBodyLength.
			bytesMessage.reset();
			byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
			bytesMessage.readBytes(bytes);
			try {
				// Bytes are decrypted before deserialization; any failure in either step is logged
				// and rethrown unchanged.
				ByteArrayInputStream bis = new ByteArrayInputStream(EncryptionUtils.decrypt(bytes));
				ObjectInputStream stream = new ObjectInputStream(bis);
				obj = (Serializable) stream.readObject();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw e;
			}
		} else {
			objMsg = (ObjectMessage) message;
			obj = objMsg.getObject();
		}
		DeliveryPackageReturnHolder resultholder = null;

		if (obj instanceof DeliveryPackageResult) {
			logger.trace("DeliveryPackageResult received.");
			DeliveryPackageResult resultmessage = (DeliveryPackageResult) obj;
			resultholder = readDeliveryPackageReturn(resultmessage);
			processDeliveryPackageReturn(resultholder, null);
		} else if (obj instanceof SubmitDeliveryPackageReturn) {
			logger.trace("SubmitDeliveryPackageReturn received");
			SubmitDeliveryPackageReturn resultmessage = (SubmitDeliveryPackageReturn) obj;
			// A submit return carrying an exception is treated as a failed delivery result; one
			// without an exception means the package was accepted and only a confirmation is sent.
			if (resultmessage.possibleException != null) {
				resultholder = readSubmitDeliveryPackageReturn(resultmessage);
				processDeliveryPackageReturn(resultholder, null);
			} else {
				processDeliveryConfirmation(resultmessage.packageId.scope, resultmessage.packageId.id);
			}
		} else if (obj instanceof CancelDeliveryPackageReturn) {
			logger.trace("CancelDeliveryPackageReturn received");
			CancelDeliveryPackageReturn resultmessage = (CancelDeliveryPackageReturn) obj;
			resultholder = readCancelDeliveryPackageReturn(resultmessage);
			// Only cancel and delete returns pass the JMS correlation ID on; delivery and
			// failed-submit results pass null, which is then set on the staged delivery result.
			processDeliveryPackageReturn(resultholder, message.getJMSCorrelationID());
		} else if (obj instanceof DeleteDeliveryPackageReturn) {
			logger.trace("DeleteDeliveryPackageReturn received");
			DeleteDeliveryPackageReturn resultmessage = (DeleteDeliveryPackageReturn) obj;
			resultholder = readDeleteDeliveryPackageReturn(resultmessage);
			processDeliveryPackageReturn(resultholder, message.getJMSCorrelationID());
		} else {
			String msg = "Invalid JMS Object Message received (message type unknown) : " + String.valueOf(obj);
			logger.warn(msg);
			alarm(getTraceHeader() + msg);
		}
	}

	/**
	 * Plain Java deserialization of a byte array, with no decryption step, unlike the BytesMessage
	 * path above.
	 */
	public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		ObjectInputStream is = new ObjectInputStream(in);
		return is.readObject();
	}


	/**
	 * Finds the request, lets update requests apply their per-application changes first, then
	 * forwards the staged delivery result to the request's workflow stub.
	 */
	private void processDeliveryPackageReturn(DeliveryPackageReturnHolder deliveryreturn, String correlationID) throws Exception {
		logger.trace("Enter processDeliveryPackageReturn(..)");

		String dpresulttrace = null;
		UnitOfWork unitofwork = null;

		try {
			unitofwork = SessionManagerTx.getUnitOfWork();
			Scope scope = Scope.locate(unitofwork, deliveryreturn.getPackageScope());

			if (logger.isDebugEnabled()) {
				logger.debug("Scope found: " + scope.getName() + " for PackageId: " + deliveryreturn.getPackageId());
			}
			CardRequest request = Request.locateCardRequest(unitofwork, scope, deliveryreturn.getPackageId());

			// A missing request is only alarmed; the method returns without throwing, so no
			// workflow event is sent.
			if (request == null) {
				alarm(getTraceHeader() + "DELIVERY PACKAGE RETURN RECEIVED : Request '" + deliveryreturn.getPackageScope() + "/" + deliveryreturn.getPackageId() + "' not found");
				return;
			}
			logger.trace("Request");

			// For update requests, a cancelled delivery or a missing soft card ends processing
			// before the workflow event; other request types skip straight to the event.
			if (request instanceof UpdateCardRequest) {
				UpdateCardRequest ucr = (UpdateCardRequest) request;

				if (ucr.isDeliveryCancelled()) {
					logger.warn(getTraceHeader() + "DELIVERY PACKAGE RETURN RECEIVED FOR A CANCELLED DP: cancelling request was: " + ucr.getCancelRequestTrackingNo());
					return;
				}
				if (request.getSoftCard() == null) {
					logger.warn(getTraceHeader() + "DELIVERY PACKAGE RETURN RECEIVED FOR A REQUEST WITH NO SOFTCARD");
					return;
				}
				processUpdateDeliveryPackageResult(unitofwork, ucr, deliveryreturn);
			}
			workflow_stub_oid = request.getWorkflowStubOID();
			workflow_data = deliveryreturn;

			if (logger.isDebugEnabled()) {
				logger.debug("--> correlationID received: " + correlationID);
			}
			ResultOfStagedDelivery sdr = workflow_data.getStagedDeliveryResult();
			// The correlation ID is stored on the result object itself, so the workflow sees null
			// for delivery and submit results.
			sdr.setCorrelationID(correlationID);

			// A missing workflow stub is only logged, so the trace output below is still produced.
			try {
				WorkflowServices.sendWorkflowEvent(workflow_stub_oid, DeliveryEventHandler.DELIVERY_RESULT, sdr);
			} catch (WorkflowStubNotFoundException se) {
				logger.warn(se.getMessage());
			}

			dpresulttrace = deliveryreturn.toString();

			// The TraceDeliveryReturn option chooses the full toString over the short form for the
			// debug trace.
			if (traceDeliveryReturn()) {
				dpresulttrace = deliveryreturn.toString();
			} else {
				dpresulttrace = deliveryreturn.toShortString();
			}

			if (logger.isDebugEnabled()) {
				logger.debug(getTraceHeader() + "DELIVERY PACKAGE RETURN RECEIVED : " + dpresulttrace);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			String message = "Request '" + deliveryreturn.getPackageScope() + ":" + deliveryreturn.getPackageId() + "' Exception Detected : " + t.toString();
			logger.error(message, t);
			throw new Exception(message);
		}
	}

	/**
	 * Sends PACKAGE_STORED to the workflow of the request matching the package; a missing request
	 * is alarmed, not thrown.
	 */
	private void processDeliveryConfirmation(String packagescope, String packageid) throws Exception {
		logger.trace("Enter - processDeliveryConfirmation(..)");
		UnitOfWork unitofwork = null;

		try {
			unitofwork = SessionManagerTx.getUnitOfWork();
			Scope scope = Scope.locate(unitofwork, packagescope);
			CardRequest request = Request.locateCardRequest(unitofwork, scope, packageid);

			if (request == null) {
				alarm(getTraceHeader() + "DELIVERY CONFIRMATION RECEIVED : Request '" + packagescope + "/" + packageid + "' not found");
			} else {
				logger.trace("Got Request - ");
				workflow_stub_oid = request.getWorkflowStubOID();
				workflow_data = null;
				WorkflowServices.sendWorkflowEvent(workflow_stub_oid, DeliveryEventHandler.PACKAGE_STORED, null);

				if (logger.isDebugEnabled()) {
					logger.debug(getTraceHeader() + "DELIVERY CONFIRMATION RECEIVED : Request " + packagescope + "/" + packageid);
				}
			}
		} catch (WorkflowStubNotFoundException se) {
			logger.warn(se.getMessage());
		} catch (Throwable t) {
			t.printStackTrace();
			String message = "DELIVERY CONFIRMATION RECEIVED : Request " + packagescope + "/" + packageid + "' Exception Detected : " + t.toString();
			logger.error(message);
			throw new Exception(message);
		}
		logger.trace("Exit processDeliveryConfirmation(..)");
	}

	private DeliveryPackageReturnHolder readDeliveryPackageReturn(DeliveryPackageResult message) {
		return new DeliveryPackageReturnHolder(message);
	}

	private DeliveryPackageReturnHolder readSubmitDeliveryPackageReturn(SubmitDeliveryPackageReturn message) {
		// A failed submit becomes a holder with return type 2, success false, and the exception's
		// code and message.
		return new DeliveryPackageReturnHolder(message.packageId, 2, false, message.possibleException.getCode(), message.possibleException.getMessage());
	}

	private DeliveryPackageReturnHolder readCancelDeliveryPackageReturn(CancelDeliveryPackageReturn message) {
		DeliveryPackageReturnHolder resultholder = null;

		if (message.possibleException != null) {
			logger.debug("Failed cancel!");
			// On failure the holder carries the exception code and message with the last flag
			// false; on success it carries code 0, the cancel tracking number in the message
			// position, and the flag true.
			resultholder = new DeliveryPackageReturnHolder(message.cancelledPackageId, 1, false, message.possibleException.getCode(), message.possibleException.getMessage(), false);
		} else {
			resultholder = new DeliveryPackageReturnHolder(message.cancelledPackageId, 1, true, 0, message.cancelRequestTrackingNo, true);
		}
		return resultholder;
	}

	private DeliveryPackageReturnHolder readDeleteDeliveryPackageReturn(DeleteDeliveryPackageReturn message) {
		DeliveryPackageReturnHolder resultholder = null;
		// The return type is 6 when the static customer flag is set, otherwise 1, the same type
		// used for cancel returns.
		int returnType = (NKAM_BUREAU_RETURN) ? 6 : 1;

		if (message.possibleException != null) {
			logger.debug("Failed delete!");
			resultholder = new DeliveryPackageReturnHolder(message.deletedPackageId, returnType, false, message.possibleException.getCode(), message.possibleException.getMessage(), false);
		} else {
			resultholder = new DeliveryPackageReturnHolder(message.deletedPackageId, returnType, true, 0, message.deleteRequestTrackingNo, true);
		}
		return resultholder;
	}

	private void alarm(String message) {
		// Prefixes the trace header before raising the system alarm.
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message);
	}

	private String getTraceHeader() {
		// The queue name distinguishes which listener instance raised a log line or alarm.
		return "SDS DELIVERY SERVICE RECEIVER MESSAGE DRIVEN BEAN (" + getQueueName() + ") : ";
	}

	private boolean traceDeliveryReturn() throws CreateException {
		// The option defaults to false, so the short string form is used unless it is configured.
		return InitialisationUtils.getBooleanOption(TRACE_DELIVERY_RETURN, false);
	}

	/**
	 * Folds the package's operation results into one operation per business application, then
	 * hands that map to the application update factory together with the card, date and
	 * destination.
	 */
	public void processUpdateDeliveryPackageResult(UnitOfWork unitofwork, UpdateCardRequest request, DeliveryPackageReturnHolder deliveryreturn) {

		logger.trace("Enter processUpdateDeliveryPackageResult()");
		OperationResult[] operationResult = deliveryreturn.getDPOperationResults();
		// Maps each product part id to its action name; null entries are skipped, and the map is
		// later looked up by the business application id.
		Iterator<RequestPartDetails> requestPartDetails = request.getProductPartDetails().getRequestPartDetails();
		HashMap<String, String> requestPartDetailsMap = new HashMap<String, String>();
		while (requestPartDetails.hasNext()) {
			RequestPartDetails reqDetails = requestPartDetails.next();
			if (reqDetails != null) {
				requestPartDetailsMap.put(reqDetails.getProductPartId(), RequestPartDetails.getActionName(reqDetails.getAction()));
			}
		}
		// Business application to operation name, built from successful results in array order.
		HashMap cardOpr_BussApp = new HashMap();
		String bussApp = null;
		String cardOpr = null;
		OperationResult opRes = null;

		// With no operation results nothing is processed and the factory is not called.
		if (deliveryreturn.getDPOperationResults() != null) {
			logger.trace("Get operation results");
			for (int i = 0; i < operationResult.length; i++) {
				opRes = operationResult[i];
				bussApp = opRes.businessApp;
				cardOpr = opRes.cardOpr;

				if (opRes.successful) {
					if (logger.isDebugEnabled()) {
						logger.debug(opRes.operationId + " was successful ");
					}

					// A repeated success keeps the first operation unless the pair is add then
					// delete or delete then add; for example [A add ok, A delete ok] yields {A:
					// action name of part A}, and yields null if the request has no part A.
					if (cardOpr_BussApp.containsKey(bussApp)) {
						String prvCardOpr = (String) cardOpr_BussApp.get(bussApp);
						String baActionName = requestPartDetailsMap.get(bussApp);

						if ((BAActionType.ADD.value().equalsIgnoreCase(prvCardOpr) && BAActionType.DELETE.value().equalsIgnoreCase(cardOpr)) || (BAActionType.DELETE.value().equalsIgnoreCase(prvCardOpr) && BAActionType.ADD.value().equalsIgnoreCase(cardOpr))) {
							cardOpr_BussApp.put(bussApp, baActionName); // replace addxxx with replacexxx, deletexxx with
																		// replacexxx, addReplacexxx with replaceexxx
						}
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Adding businessApp to operation results: " + bussApp);
						}
						cardOpr_BussApp.put(bussApp, cardOpr);
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug(opRes.operationId + " was unsuccessful ");
					}

					// A failure drops the application entirely, so a later success starts fresh:
					// [A add ok, A delete fail, A add ok] gives {A: add}.
					if (cardOpr_BussApp.containsKey(bussApp)) {
						if (logger.isDebugEnabled()) {
							logger.debug("Removing businessApp from operation results: " + bussApp);
						}
						cardOpr_BussApp.remove(bussApp);
					}
				}
			}

			// The factory is called only when at least one application still has a successful
			// operation.
			if (cardOpr_BussApp.size() > 0) {
				logger.trace("Get applicationUpdateFactory");
				ApplicationUpdateFactory applicationUpdateFactory = ApplicationUpdateFactory.getApplicationUpdateFactory();
				logger.trace("Process Update");
				applicationUpdateFactory.process(unitofwork, request.getSoftCard(), request.getSoftCard().getCardId(), deliveryreturn.getDate(), deliveryreturn.getDestinationId(), cardOpr_BussApp);
			}
		}
		logger.trace("Exit processUpdateDeliveryPackageResult()");
	}
}
