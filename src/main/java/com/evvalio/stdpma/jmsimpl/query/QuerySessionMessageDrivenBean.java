/*
 * Receives query and maintenance requests as JMS messages, turns each XML body into a request
 * object, asks one of two lazily created query beans for the result and sends the XML answer back
 * on the same session, matched by correlation id. Bytes messages are decrypted on arrival, and
 * replies are encrypted into bytes messages unless the use_encryption property is false.
 * processReceivedMessage stores the reply session in a field before any reply is built, and every
 * sendMessage call for a reply depends on that order. Delete-delivery-package requests take their
 * own path: the card request's state decides whether the package is deleted through the query bean
 * or a DeleteDeliveryPackage object is queued for SDS.
 */
package com.evvalio.stdpma.jmsimpl.query;

import com.evvalio.pma.card.exceptions.DeliveryPackageNotFoundException;
import com.evvalio.pma.card.exceptions.DeliveryPackageNotLastAddedException;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.messagebeans.BeanMessageSender;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenException;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageSendProperties;
import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.query.DeleteDataItemByPANRequest;
import com.evvalio.stdpma.data.query.DeleteDeliveryPackageRequestData;
import com.evvalio.stdpma.data.query.DeleteExpiredPhotosRequest;
import com.evvalio.stdpma.data.query.DeleteIssuerRequestData;
import com.evvalio.stdpma.data.query.PurgeSupersededCard;
import com.evvalio.stdpma.data.query.QCDException;
import com.evvalio.stdpma.data.query.QCHException;
import com.evvalio.stdpma.data.query.QCMException;
import com.evvalio.stdpma.data.query.QSUException;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByCardPersoData;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.SetChipStatus;
import com.evvalio.stdpma.data.query.UpdateCardHolderEmailData;
import com.evvalio.stdpma.data.query.XMLResponseException;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.AvailableOptions;
import com.evvalio.stdpma.ejb.query.CardHistory;
import com.evvalio.stdpma.ejb.query.CardManifest;
import com.evvalio.stdpma.ejb.query.CardholderDetail;
import com.evvalio.stdpma.ejb.query.CardholderDetails;
import com.evvalio.stdpma.ejb.query.ChipStatusResult;
import com.evvalio.stdpma.ejb.query.DeleteDeliveryPackageEJB;
import com.evvalio.stdpma.ejb.query.DeleteExpiredPhotosResult;
import com.evvalio.stdpma.ejb.query.DeleteIssuerRequestDataResult;
import com.evvalio.stdpma.ejb.query.PurgeSupersededCardResult;
import com.evvalio.stdpma.ejb.query.QueryCardManagerBusiness;
import com.evvalio.stdpma.ejb.query.QueryCardManagerHome;
import com.evvalio.stdpma.ejb.query.QueryCardholderManagerBusiness;
import com.evvalio.stdpma.ejb.query.QueryCardholderManagerHome;
import com.evvalio.stdpma.ejb.query.StagedDelivery;
import com.evvalio.stdpma.ejb.query.UpdateCardHolderEmailEJB;
import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.common.Role;
import com.evvalio.stdsds.ejb.common.User;
import com.evvalio.stdsds.ejb.destinationsubmit.CancelDeliveryPackage;
import com.evvalio.stdsds.ejb.destinationsubmit.DeleteDeliveryPackage;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.Calendar;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * The cached beans and replySession are instance fields overwritten while a message is handled, so
 * calls running at the same time on one instance would share them.
 */
public class QuerySessionMessageDrivenBean extends SessionMessageDrivenBean {
	private static final Logger logger = Logger.getLogger(QuerySessionMessageDrivenBean.class);

	/**
	 * Card query bean, created by getQueryBean on first use and kept for later messages; it stays
	 * null until a creation succeeds.
	 */
	private QueryCardManagerBusiness querybean = null;

	/**
	 * Cardholder query bean, created by getQuerychBean on first use; the QCD queries and the
	 * cardholder e-mail update go through it.
	 */
	private QueryCardholderManagerBusiness querychbean = null;

	/**
	 * Name passed to EJBHomeFactory.lookUpHome for the card manager home, and quoted in the alarm
	 * text when lookup, create or invocation fails.
	 */
	private static String QueryCardManagerEJBHome = "ejb/QueryCardManager";

	/**
	 * Name passed to EJBHomeFactory.lookUpHome for the cardholder manager home, quoted in alarms
	 * when qcm is false.
	 */
	private static String QueryCardholderManagerEJBHome = "ejb/QueryCardholderManager";

	/**
	 * Session of the message being handled, set from getSession in processReceivedMessage; the
	 * reply form of sendMessage creates its message from it, so it must be set before any reply is
	 * sent.
	 */
	private Session replySession;

	/**
	 * Stays true if the property lookup in the static block throws CreateException, so replies are
	 * then still encrypted.
	 */
	private static boolean useEncryption = true;
	/**
	 * Key alias handed to EncryptionUtils.encrypt for every reply; it remains null when the static
	 * block could not read it.
	 */
	private static String keyAlias = null;

	static {
		// Runs once when the class is loaded. A CreateException is only logged, leaving the
		// defaults above; if getBoolean succeeds and getString fails, useEncryption keeps the
		// value read while keyAlias stays null.
		try {
			useEncryption = BeanProperty.getBoolean("use_encryption", Boolean.valueOf(true))
					.booleanValue();
			keyAlias = BeanProperty.getString("key_alias");

		} catch (CreateException e) {
			logger.error("Cannot get Encryption properties", e);
		}
	}

	/**
	 * Dispatches a received query message by its JMS type and sends the reply.
	 * 
	 * @param message
	 *            javax.jms.Message
	 */
	public void processReceivedMessage(Message message) throws Exception {
		logger.trace("Enter processReceivedMessage(..)");
		String messagetext;
		boolean requestmessage_readok = false;
		String requestmessagetext = null;
		try {
			String mess_string;
			// The full message dump is built only at debug level; otherwise only the JMS message
			// id is formatted.
			if (logger.isDebugEnabled()) {
				mess_string = MessageDisplay.stringifyJMSMessage(message);
				logger.debug("JMS Message received : " + mess_string);
			} else {
				mess_string = "JMS Message Id : " + message.getJMSMessageID();
			}

			// Only text and bytes bodies are accepted; any other kind raises an alarm and the
			// method returns normally, so no reply is sent.
			if (!(message instanceof TextMessage || message instanceof BytesMessage)) {
				alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
				return;
			}

			messagetext = "";
			String messagetype;
			String correlationid;
			int deliverymode;
			long expiration;
			int priority;

			// encryption
			if (message instanceof BytesMessage) {
				// A bytes body is treated as encrypted: reset moves the reader to the start, the
				// whole body length is read, and the decrypted bytes become the request text using
				// the platform default charset. Any failure here raises an alarm and returns with
				// no reply.
				try {
					BytesMessage bytesMessage = (BytesMessage) message;
					bytesMessage.reset();
					byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
					bytesMessage.readBytes(bytes);
					requestmessagetext = new String(EncryptionUtils.decrypt(bytes));

				} catch (Exception e) {
					alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: "
							+ MessageDisplay.stringifyJMSMessage(message));
					logger.error("Failed to decrypt Query", e);
					return;
				}
			}

			// A text body is used as plain XML with no decryption step.
			if (message instanceof TextMessage) {
				TextMessage textmessage = (TextMessage) message;
				requestmessagetext = textmessage.getText();
			}

			// Set before any branch runs so that every reply below is created and sent on the
			// session of this message.
			replySession = getSession(message);

			messagetype = message.getJMSType();
			correlationid = message.getJMSCorrelationID();
			// With no correlation id on the request, its own message id is used, so the requester
			// can match the reply either way.
			if (correlationid == null)
				correlationid = message.getJMSMessageID();
			// Delivery mode, expiration and priority are copied from the request and applied
			// unchanged to the reply in sendMessage.
			deliverymode = message.getJMSDeliveryMode();
			expiration = message.getJMSExpiration();
			priority = message.getJMSPriority();
			// qcm only chooses which bean name the HomeFactory, Create and Remote catch blocks
			// write into their alarm text; the QCD, QSU and purge branches set it to false.
			boolean qcm = true;

			if (logger.isDebugEnabled())
				logger.debug("messagetype = " + messagetype);

			try {
				// A message without a JMS type cannot be routed, so it is alarmed like an unknown
				// type and dropped without a reply.
				if (messagetype == null) {
					alarm("" + messagetype);
					alarm("Invalid JMS Message received : Unrecognised Message Type : JMS Message Received : "
							+ MessageDisplay.stringifyJMSMessage(message));
					return;
				} else if (messagetype.equalsIgnoreCase("QAORequest")) { // qao
					RequestByCardId reqcardid = XMLReader.readQAORequestMessage(requestmessagetext);
					// Card ids are upper-cased before the lookup and the log line, so the bean
					// always receives an upper-case id; see toUpperCardId.
					toUpperCardId(reqcardid);
					logger.info("Query Available Options Request for Card id: " + reqcardid.cardId);

					// From here on an XMLException can only come from writing the reply, which the
					// XMLException handler reports as a write failure.
					requestmessage_readok = true;
					String replymessagetext = processQAORequestByCardId(reqcardid);

					sendMessage(replymessagetext, "QAOResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Available Options Request for Card id: "
							+ reqcardid.cardId);

				} else if (messagetype.equalsIgnoreCase("QCHRequestByCardId")) { // qch
					// by
					// cardid
					RequestByCardId reqcardid = XMLReader
							.readQCHRequestByCardIdMessage(requestmessagetext);
					toUpperCardId(reqcardid);
					logger.info("Query Card History Request for Card id: " + reqcardid.cardId);

					requestmessage_readok = true;
					String replymessagetext = processQCHRequestByCardId(reqcardid);

					sendMessage(replymessagetext, "QCHResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card History Request for Card id: "
							+ reqcardid.cardId);

				} else if (messagetype.equalsIgnoreCase("QCHRequestByTrackRef")) { // qch
					// by
					// tracking
					// number
					RequestByTrackRef reqtrackref = XMLReader
							.readQCHRequestByTrackRefMessage(requestmessagetext);
					logger.info("Query Card History Request for Tracking Reference: "
							+ reqtrackref.TrackingRef);

					requestmessage_readok = true;
					String replymessagetext = processQCHRequestByTrackRef(reqtrackref);

					sendMessage(replymessagetext, "QCHResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card History Request for Tracking Reference: "
							+ reqtrackref.TrackingRef);

				} else if (messagetype.equalsIgnoreCase("QCMRequestByCardId")) { // qcm
					// by
					// cardid
					RequestByCardId reqcardid = XMLReader
							.readQCMRequestByCardIdMessage(requestmessagetext);
					toUpperCardId(reqcardid);
					logger.info("Query Card Manifest Request for Card id: " + reqcardid.cardId);

					requestmessage_readok = true;
					String replymessagetext = processQCMRequestByCardId(reqcardid);

					sendMessage(replymessagetext, "QCMResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card Manifest Request for Card id: "
							+ reqcardid.cardId);

				} else if (messagetype.equalsIgnoreCase("QCMRequestByCardPersoData")) { // qcm
					// by
					// carpersdata
					if (logger.isDebugEnabled()) {
						logger.debug("XMLHandler.QCMRequestByCardPersoData_XMLElement:QCMRequestByCardPersoData");
					}
					RequestByCardPersoData reqByCardPersoData = XMLReader
							.readQCMRequestByCardPersoDataMessage(requestmessagetext);

					requestmessage_readok = true;
					String replymessagetext = processQCMRequestByCardPersoData(reqByCardPersoData);

					sendMessage(replymessagetext, "QCMResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card Manifest Request for Card Personalisation Data: "
							+ reqByCardPersoData);

				} else if (messagetype.equalsIgnoreCase("QCMRequestByPAN")) { // qcm
					// by
					// pan
					RequestByPAN reqpan = XMLReader.readQCMRequestByPANMessage(requestmessagetext);
					// The PAN is added to the log text only at debug level, so info lines name the
					// request type without the card number.
					String msg = "Query Card Manifest Request for PAN ";
					if (logger.isDebugEnabled())
						msg += reqpan.textualPlasticNumber;
					logger.info(msg);

					requestmessage_readok = true;
					String replymessagetext = processQCMRequestByPAN(reqpan);

					sendMessage(replymessagetext, "QCMResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info(("Sent Response to " + msg));

				} else if (messagetype.equalsIgnoreCase("QCDRequestByPAN")) { // qcd
					// by
					// pan
					qcm = false;
					RequestByPAN reqpan = XMLReader.readQCDRequestByPANMessage(requestmessagetext);
					String msg = "Query Card Details Request for PAN ";
					if (logger.isDebugEnabled())
						msg += reqpan.textualPlasticNumber;
					logger.info(msg);

					requestmessage_readok = true;
					String replymessagetext = processQCDRequestByPlasticNumber(reqpan);

					sendMessage(replymessagetext, "QCDResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info(("Sent Response to " + msg));

				} else if (messagetype.equalsIgnoreCase("QCDRequestByCardId")) { // qcd
					// by
					// cardid
					qcm = false;
					RequestByCardId reqcardid = XMLReader
							.readQCDRequestByCardIdMessage(requestmessagetext);
					toUpperCardId(reqcardid);

					logger.info("Query Card Details Request for Card id: " + reqcardid.cardId);

					requestmessage_readok = true;
					String replymessagetext = processQCDRequestByCardId(reqcardid);

					sendMessage(replymessagetext, "QCDResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card Details Request for Card id: "
							+ reqcardid.cardId);

				} else if (messagetype.equalsIgnoreCase("QCDRequestByCardholderId")) { // qcd
					// by
					// cardholderid
					qcm = false;
					RequestByCardHolderId reqch = XMLReader
							.readQCDRequestByCardHolderIdMessage(requestmessagetext);
					logger.info("Query Card Details Request for Cardholder: " + reqch.cardHolderId);

					requestmessage_readok = true;
					String replymessagetext = processQCDRequestByCardholderId(reqch);

					sendMessage(replymessagetext, "QCDResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info("Sent Response to Query Card Details Request for Cardholder: "
							+ reqch.cardHolderId);

				} else if (messagetype.equalsIgnoreCase("QCDRequestByAccNo")) { // qcd
					// by
					// accountnumber
					qcm = false;
					RequestByAccNo reqaccno = XMLReader
							.readQCDRequestByAccNoMessage(requestmessagetext);
					// The account number is added to the log text only at debug level.
					String msg = "Query Card Details Request for Account Number:";
					if (logger.isDebugEnabled())
						msg += reqaccno.cardAccountNumber;
					logger.info(msg);

					requestmessage_readok = true;
					String replymessagetext = processQCDRequestByAccountNumber(reqaccno);

					sendMessage(replymessagetext, "QCDResponse", correlationid, deliverymode,
							expiration, priority);
					logger.info(("Sent Response to " + msg));

				} else if (messagetype.equalsIgnoreCase("SetChipStatusRequest")) { // qchipstatus

					// This branch, like the update, delete, QSU, data item and photo branches
					// below, never sets requestmessage_readok, so an XMLException here is alarmed
					// as a read failure whether it came from reading or from writing.
					SetChipStatus setChipStatus = XMLReader
							.readSetChipStatusRequestMessage(requestmessagetext);
					logger
							.info("Set Chip Status Request for Card id: " + setChipStatus.cardId
									+ " to " + setChipStatus.chipStatus);

					String replymessagetext = processSetChipStatus(setChipStatus);

					sendMessage(replymessagetext, "SetChipStatusResponse", correlationid,
							deliverymode, expiration, priority);
					logger.info("Chip Status Request set");
				} else if (messagetype.equalsIgnoreCase("UpdateCardholderRequest")) {
					UpdateCardHolderEmailData updateCHEmail = XMLReader
							.readUpdateCardHolderEmailRequest(requestmessagetext);
					logger.info("Update Cardholder Request for carderholder: "
							+ updateCHEmail.cardHolderId);

					String replymessagetext = processUpdateCHEmail(updateCHEmail);
					sendMessage(replymessagetext, "UpdateCardholderResponse", correlationid,
							deliverymode, expiration, priority);
				} else if (messagetype.equalsIgnoreCase("DeleteDeliveryPackageRequest")) { // deleteDP
					// trackingRef is the tracking reference of this delete request itself, while
					// trfToDelete.id names the delivery package request that is to be removed.
					DeleteDeliveryPackageRequestData delDPData = XMLReader
							.readDeleteDeliveryPackageRequest(requestmessagetext);
					logger.info("Delete Delivery Request Message. TRef: "
							+ delDPData.trackingRef + " to delete request: "
							+ delDPData.trfToDelete.id);

					try {

						/*
						 * returns true if DP is currently in PMA, false if DP is in SDS
						 * 
						 * delete the DP if it is currently in PMA
						 */

						boolean dpInPMA = isDPinPMA(delDPData);
						// isDPPending runs after isDPinPMA, which has already thrown for a missing
						// request and, for a state at or past SENT, has already asked the query
						// bean to create the delete request.
						boolean dpPending = isDPPending(delDPData);

						// delivery is in PMA
						if (dpInPMA | dpPending) {
							if (logger.isDebugEnabled())
								logger.trace("Delivery Package ID [ "
										+ delDPData.trfToDelete.id
										+ " ] to be deleted is currently in process in PMA. "
										+ " DeleteDPRequest  TRF [ " + delDPData.trackingRef + " ]");

							// Local deletion: the query bean's deleteDP result is written as the
							// reply.
							String replymessagetext1 = processDeleteDP(delDPData);
							sendMessage(replymessagetext1, "DeleteDeliveryPackageResponse",
									correlationid, deliverymode, expiration, priority);
						} else {
							// delivery is in SDS
							if (logger.isDebugEnabled())
								logger.debug("Delivery Package ID [ "
										+ delDPData.trfToDelete.id
										+ " ] to be deleted is currently in process in SDS. DeleteDPRequest"
										+ " TRF[ " + delDPData.trackingRef + " ]");

							try {
								// checkDPIsLatest throws stdpmaPmaException -18010 when trfToDelete is
								// not the card's latest request, and nothing is sent to SDS in
								// that case. Any other exception is also answered with a
								// rejection, using error code 0 and the exception message.
								checkDPIsLatest(delDPData);
								// On success nothing is sent back on the reply queue from here;
								// only the DeleteDeliveryPackage object is queued for SDS.
								sendDeleteDPToSDS(delDPData, correlationid);
							} catch (stdpmaPmaException e) {
								// The stdpmaPmaException overload of getRejection is chosen here,
								// so majorCode and reason go into the rejection; the tracking
								// reference pairs the package's scope with this delete request's
								// tracking ref.
								DeleteDeliveryPackageEJB result = new DeleteDeliveryPackageEJB();
								result.rejection = getRejection(e);
								result.trackingReference = getTrackingRef(
										delDPData.trfToDelete.scope, delDPData.trackingRef);
								String replymessagetext1 = XMLWriter.writeDeleteDPResponse(result);
								sendMessage(replymessagetext1, "DeleteDeliveryPackageResponse",
										correlationid, deliverymode, expiration, priority);
							} catch (Exception e) {
								DeleteDeliveryPackageEJB result = new DeleteDeliveryPackageEJB();
								result.rejection = getRejection(e);
								result.trackingReference = getTrackingRef(
										delDPData.trfToDelete.scope, delDPData.trackingRef);
								String replymessagetext1 = XMLWriter.writeDeleteDPResponse(result);
								sendMessage(replymessagetext1, "DeleteDeliveryPackageResponse",
										correlationid, deliverymode, expiration, priority);
							}
						}
					} catch (stdpmaPmaException e) {
						DeleteDeliveryPackageEJB result = new DeleteDeliveryPackageEJB();
						result.rejection = getRejection(e);
						result.trackingReference = getTrackingRef(
								delDPData.trfToDelete.scope, delDPData.trackingRef);
						String replymessagetext = XMLWriter.writeDeleteDPResponse(result);
						sendMessage(replymessagetext, "DeleteDeliveryPackageResponse",
								correlationid, deliverymode, expiration, priority);

					} catch (NamingException ne) {
						String replymessagetext = processDeleteDP(delDPData);
						sendMessage(replymessagetext, "DeleteDeliveryPackageResponse",
								correlationid, deliverymode, expiration, priority);

					} catch (ServerException ne) {
						String replymessagetext = processDeleteDP(delDPData);
						sendMessage(replymessagetext, "DeleteDeliveryPackageResponse",
								correlationid, deliverymode, expiration, priority);
					} catch (ScopeNotFoundException snfe) {
						String replymessagetext = processDeleteDP(delDPData);
						sendMessage(replymessagetext, "DeleteDeliveryPackageResponse",
								correlationid, deliverymode, expiration, priority);
					}

				} else if (messagetype.equalsIgnoreCase("QSURequest")) { // qsu
					// QSU uses the card query bean and never sets requestmessage_readok.
					qcm = false;
					RequestByCardId reqcardid = XMLReader
							.readQSURequestMessage(requestmessagetext);
					toUpperCardId(reqcardid);
					logger.info("Query Staged Update Request for card id: " + reqcardid.cardId);
					String replymessagetext = processQSURequest(reqcardid);
					sendMessage(replymessagetext, "QSUResponse", correlationid, deliverymode,
							expiration, priority);
				} else if (messagetype.equalsIgnoreCase("PurgeSupersededCardRequest")) {
					// Purge requests get no JMS reply; the written result is only logged, and
					// every exception, lookup and XML failures included, is logged here instead of
					// reaching the handlers below.
					try {
						qcm = false;
						PurgeSupersededCard purgeSupersededCard = XMLReader
								.readPurgeSupersededCardRequestMessage(requestmessagetext);
						logger.info("Purge Superseded Card Request Message for card id:"
								+ purgeSupersededCard.cardId);
						requestmessage_readok = true;
						String replymessagetext = processPurgeSupersededCard(purgeSupersededCard);
						logger.info("Response to Purge Superseded Card Request Message: "
								+ replymessagetext);
					} catch (Exception e) {
						logger.error("Unknown Exception: " + e.getMessage(), e);
					}
				} else if (messagetype.equalsIgnoreCase("DeleteDataItemRequestByCardId")) {
					// Deletion by card id and by PAN both reply with type DeleteDataItemResponse.
					DeleteIssuerRequestData deleteByCardId = XMLReader
							.readDeleteByCardIdRequestMessage(requestmessagetext);
					logger.info("Delete Data Item Request for card id:" + deleteByCardId.cardId
							+ " Data Item: " + deleteByCardId.dataItemName);
					String replymessagetext = processDeleteDataItemRequestByCardId(deleteByCardId);
					sendMessage(replymessagetext, "DeleteDataItemResponse", correlationid,
							deliverymode, expiration, priority);
				} else if (messagetype.equalsIgnoreCase("DeleteDataItemRequestByPAN")) {
					DeleteDataItemByPANRequest deleteDataItemByPAN = XMLReader
							.readDeleteDataItemByPANRequestMessage(requestmessagetext);
					// The PAN and data item name are logged only at debug level.
					if (logger.isDebugEnabled())
						logger.debug("Delete Data Item Request for PAN:"
								+ deleteDataItemByPAN.plasticNumber + " Data Item: "
								+ deleteDataItemByPAN.dataItemName);
					String replymessagetext = processDeleteDataItemRequestByPAN(deleteDataItemByPAN);
					sendMessage(replymessagetext, "DeleteDataItemResponse", correlationid,
							deliverymode, expiration, priority);
				} else if (messagetype.equalsIgnoreCase("DeleteExpiredPhotosRequest")) {
					// Expired photo deletion also replies with type DeleteDataItemResponse.
					DeleteExpiredPhotosRequest deleteExpiredPhotos = XMLReader
							.readExpiredPhotosRequestMessage(requestmessagetext);
					logger.info("Delete Expired Photos Request for Tracking Ref:"
							+ deleteExpiredPhotos.trackingRef);
					String replymessagetext = processDeleteExpiredPhotosRequest(deleteExpiredPhotos);
					sendMessage(replymessagetext, "DeleteDataItemResponse", correlationid,
							deliverymode, expiration, priority);
				} else {
					// Unknown types raise two alarms, one with the bare type and one with the full
					// message, and are then dropped without a reply.
					alarm("" + messagetype);
					alarm("Invalid JMS Message received : Unrecognised Message Type : JMS Message Received : "
							+ MessageDisplay.stringifyJMSMessage(message));
					return;
				}

			} catch (XMLException xmlex) {
				// requestmessage_readok tells where the XML failed: false means the request body
				// could not be parsed, true means the reply could not be written. Neither case is
				// rethrown.
				logger.error("XMLException: ", xmlex);
				if (!requestmessage_readok)
					alarm("Invalid JMS Message received : Failure Reading JMS Message Text XML : "
							+ xmlex.getMessage()
							+ " : JMS Message Received : "
							+ MessageDisplay.stringifyJMSMessage(message));
				else
					alarm("Valid JMS Message received : Failure Writing Reply JMS Message Text XML : "
							+ xmlex.getMessage()
							+ " : JMS Message Received : "
							+ MessageDisplay.stringifyJMSMessage(message));
			} catch (ClassCastException ccex) {
				// A cast failure after a successful read is rethrown to the caller; before it, the
				// message is treated as malformed and only alarmed.
				logger.error("ClassCastException: ", ccex);
				if (requestmessage_readok)
					throw ccex;
				else
					alarm("Invalid JMS Message text received : Failure Reading JMS Message Text XML.  JMS Message Received : "
							+ MessageDisplay.stringifyJMSMessage(message));
			} catch (HomeFactoryException hfe) {
				// Lookup, create and invocation failures are alarmed with the bean name chosen by
				// qcm and then rethrown to the caller.
				logger.error("HomeFactoryException: ", hfe);
				if (qcm) {
					alarm("Error locating the QueryCardManagerBean Home Interface '"
							+ QueryCardManagerEJBHome + "' Reason : " + hfe.getMessage(), hfe);
				} else {
					alarm("Error locating the QueryCardholderManagerBean Home Interface '"
							+ QueryCardholderManagerEJBHome + "' Reason : " + hfe.getMessage(), hfe);
				}

				throw hfe;
			} catch (CreateException ce) {
				logger.error("CreateException: ", ce);
				if (qcm) {
					alarm("Error creating a QueryCardManagerBean instance '"
							+ QueryCardManagerEJBHome + "' Reason : " + ce.getMessage(), ce);
				} else {
					alarm("Error creating a QueryCardholderManagerBean instance '"
							+ QueryCardholderManagerEJBHome + "' Reason : " + ce.getMessage(), ce);
				}
				throw ce;
			} catch (java.rmi.RemoteException re) {
				logger.error("RemoteException: ", re);
				if (qcm) {
					alarm("Error invoking the QueryCardManagerBean instance '"
							+ QueryCardManagerEJBHome + "' Reason : " + re.getMessage(), re);
				} else {
					alarm("Error invoking the QueryCardholderManagerBean instance '"
							+ QueryCardholderManagerEJBHome + "' Reason : " + re.getMessage(), re);
				}
				throw re;
			} catch (RuntimeException t) {
				// Runtime failures, including the retry message isDPinPMA raises, are logged and
				// rethrown unchanged.
				logger.error("RuntimeException: ", t);
				throw t;
			}
		} catch (MessageFormatException je) {
			// JMS format errors from any step above end processing with an alarm and are not
			// rethrown.
			logger.error("MessageFormatException: ", je);

			alarm("Unable to deserialize message, so consuming the improperly formatted message...");
		}
		logger.trace("Exit processReceivedMessage(..)");
	}

	/**
	 * Confirms that the package being deleted is the one installed on its card: it follows the
	 * card request to its soft card's installed manifest product and compares that product's
	 * request tracking id with trfToDelete. For example, deleting T2 while the installed product
	 * came from T3 raises the not-last-loaded rejection. It runs only after isDPinPMA, which has
	 * already thrown for a missing request.
	 */
	private void checkDPIsLatest(DeleteDeliveryPackageRequestData delDPData) throws NamingException,
			ServerException, ScopeNotFoundException, RuntimeException, stdpmaPmaException {

		logger.trace("Enter checkDPIsLatest()");

		CardRequest request = null;
		// The scope is trimmed before lookup here, as in isDPinPMA and isDPPending, so spaces
		// around the data context scope do not affect the lookup.
		String userScope = delDPData.datacontext.scope.trim();
		String trfToDelete = delDPData.trfToDelete.id;

		try {

			UnitOfWork unitOfWork = SessionManagerTx.getUnitOfWork();

			Scope scope = Scope.locate(unitOfWork, userScope);
			request = Request.locateCardRequest(unitOfWork, scope, trfToDelete);

			String latestRequestTrf = request.getSoftCard().getCardManifest()
					.getInstalledManifestProduct().getRequest().getCardRequestDetails()
					.getTrackingId();

			if (logger.isDebugEnabled()) {
				logger.debug("Latest request for this card: " + latestRequestTrf);
			}
			// compareTo returns 0 only for identical strings, so a difference in case or
			// whitespace counts as a different request.
			if (latestRequestTrf.compareTo(trfToDelete) != 0) {
				String message = "Delete Delivery Package: The Request is not the last submitted for this card:"
						+ trfToDelete;
				logger.error(message);

				throw new DeliveryPackageNotLastAddedException(message);
			}

		} catch (DeliveryPackageNotLastAddedException e) {
			// The local not-last-added exception becomes a stdpmaPmaException with the same code
			// as major and minor code, which the caller turns into a rejection reply.
			throw new stdpmaPmaException(
					XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_LAST_LOADED,
					XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_LAST_LOADED,
					com.evvalio.stdpma.XMLWriter
							.write_DELIV_PACKAGE_NOT_LAST_LOADED(trfToDelete));
		}

		logger.trace("Exit checkDPIsLatest() ");
	}

	/**
	 * Sends a reply message to the session queue, encrypted as a bytes message if
	 * encryption is enabled.
	 * 
	 * @exception WorkflowException
	 *                if the message cannot be created or sent
	 */
	public void sendMessage(String jms_textmessage, String jms_type, String jms_correlationid,
			int jms_deliverymode, long jms_expiration, int jms_priority) throws WorkflowException {
		try {
			Message msg = null;

			// The body is encrypted with the class-level keyAlias and the configured encoding,
			// after the text is turned into bytes with the platform default charset.
			if (useEncryption) {
				try {
					BytesMessage bytesMsg = replySession.createBytesMessage();
					bytesMsg.writeBytes(EncryptionUtils.encrypt(jms_textmessage.getBytes(), keyAlias,
							EncryptionPropertiesUtils.getEncoding()));
					msg = bytesMsg;
				} catch (EncryptionException ke) {
					logger.error("Could not create a bytes message in Query Message Sender : ", ke);
					// Encryption failures become a MessageDrivenException, which the outer catch,
					// like every other failure in this method, rewraps as a WorkflowException
					// carrying only the message text.
					throw new MessageDrivenException(
							"Could not create a bytes message in Query Message Sender : "
									+ ke.toString());
				}
			} else {
				msg = replySession.createTextMessage(jms_textmessage);
			}

			// Both message kinds get the same headers, all taken from the request by
			// processReceivedMessage.
			msg.setJMSType(jms_type);
			msg.setJMSCorrelationID(jms_correlationid);
			msg.setJMSDeliveryMode(jms_deliverymode);
			msg.setJMSExpiration(jms_expiration);
			msg.setJMSPriority(jms_priority);

			// Hands the message to the inherited sendMessage together with the session stored for
			// the current message.
			sendMessage(msg, replySession, jms_priority);

		} catch (Exception mde) {
			throw new WorkflowException(mde.getMessage());
		}
	}

	/**
	 * Sends a serializable object to the delivery package destination queue.
	 * 
	 * @param data
	 *            java.io.Serializable
	 */
	private void sendMessage(Serializable data, String correlationid) throws Exception {
		try {
			// The destination queue name comes from the destination_delpkg property, while the
			// provider class and connection factory are fixed; a new sender is built for every
			// call.
			String destination = BeanProperty.getString("destination_delpkg");

			logger.info("Destination Delivery Package Queue:" + destination);

			String destinationType = "Queue";
			String mqProviderClassName = "com.evvalio.standardinfrastructure.ejb.messagebeans.mqproviders.IbmMessageQueueProvider";
			String connectionFactory = "ivtQCF";

			MessageSendProperties prop = new MessageSendProperties(destination, destinationType,
					connectionFactory, mqProviderClassName);
			BeanMessageSender beanSender = new BeanMessageSender(prop);

			// The object goes out with the request's correlation id; any failure is logged and
			// rethrown unchanged.
			beanSender.sendMessage(data, correlationid, 1);
		} catch (MessageDrivenException mde) {
			String msg = "Could not send notification message to Queue: " + mde;
			logger.error(msg);
			throw mde;
		} catch (Exception e) {
			String msg = "Unexpected error sending notification to Queue: " + e;
			logger.error(msg);
			throw e;
		}
	}


	/**
	 * A QCMException becomes a rejection with the fixed code -11000 built from card id and scope;
	 * other PMA failures carry minorCode, where the QCH, QCM and QCD handlers use majorCode. Any
	 * other exception passes up to processReceivedMessage.
	 */
	private String processQAORequestByCardId(RequestByCardId req) throws Exception {
		try {
			AvailableOptions ao = getQueryBean().queryAvailableOptions(req);
			return XMLWriter.writeQAOResponse(ao, req.datacontext.scope);
		} catch (QCMException qcme) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(
					req.cardId, req.datacontext.scope);
			rej.errorcode = -11000; // card not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.minorCode;
			return XMLWriter.writeQAOResponseReject(rej);
		}
	}

	/**
	 * This method writes the SetChipStatus response
	 * 
	 * @param req
	 * @return
	 * @throws Exception
	 */
	private String processSetChipStatus(SetChipStatus req) throws Exception {

		// Failures are not turned into rejections here; they reach the catch blocks of
		// processReceivedMessage.
		ChipStatusResult result = getQueryBean().setChipStatus(req);

		return XMLWriter.writeSetChipStatusResponse(result);
	}

	/**
	 * This method writes the PurgeSupersededCardResposne
	 * 
	 * @param req
	 * @return
	 * @throws Exception
	 */
	private String processPurgeSupersededCard(PurgeSupersededCard req) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("In processPurgeSupersededCard:" + req.cardId + "\t" + req.trackingRef);
		}

		// Uses the card query bean; the caller only logs the XML written here.
		PurgeSupersededCardResult result = getQueryBean().purgeSupersededCard(req);
		return XMLWriter.writePurgeSupersededCardResponse(result);
	}

	/**
	 * Updates the cardholder e-mail through the cardholder bean and writes the result as reply
	 * XML; exceptions pass up unchanged.
	 */
	private String processUpdateCHEmail(UpdateCardHolderEmailData updateCHEmailData)
			throws Exception {

		UpdateCardHolderEmailEJB result = getQuerychBean().updateCardholderEmail(updateCHEmailData);
		return XMLWriter.writeUpdateCardHolderResponse(result);
	}

	/**
	 * Delete the Delivery Package from PMA
	 * 
	 * @param deleteDPData
	 * @return
	 * @throws Exception
	 */
	private String processDeleteDP(DeleteDeliveryPackageRequestData deleteDPData) throws Exception {

		logger.trace("Enter processDeleteDP()");

		// Used both for packages found below SENT or in a pending state and as the fallback for
		// naming, server and scope failures in the delete branch.
		DeleteDeliveryPackageEJB result = getQueryBean().deleteDP(deleteDPData);
		String response = XMLWriter.writeDeleteDPResponse(result);

		logger.trace("Exit processDeleteDP() ");
		return response;
	}

	/**
	 * A QCHException gets the fixed code -11000 with card id and scope in its text, while a PMA
	 * failure puts majorCode into a QCH rejection.
	 */
	private String processQCHRequestByCardId(RequestByCardId req) throws Exception {
		try {
			CardHistory ch = getQueryBean().queryCardHistoryByCardId(req);
			return XMLWriter.writeQCHResponse(ch, req.datacontext.scope);
		} catch (QCHException qche) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(
					req.cardId, req.datacontext.scope);
			rej.errorcode = -11000; // cardid invalid
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCHResponseReject(rej);
		}
	}

	/**
	 * An unknown tracking reference is reported with the XMLWriter code and text for that case,
	 * built from scope and tracking ref.
	 */
	private String processQCHRequestByTrackRef(RequestByTrackRef req) throws Exception {
		try {
			CardHistory ch = getQueryBean().queryCardHistoryByTrackRef(req);
			return XMLWriter.writeQCHResponse(ch, req.datacontext.scope);
		} catch (QCHException qche) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.TrackingRef);
			rej.errorcode = XMLWriter.TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE; // tracking ref not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCHResponseReject(rej);
		}
	}

	/**
	 * The QCM handlers share one shape: query the card bean, write the manifest with the request's
	 * scope, or build a Rejection stamped with the current time.
	 */
	private String processQCMRequestByCardId(RequestByCardId req) throws Exception {
		try {
			CardManifest cmf = getQueryBean().queryCardManifestByCardId(req);
			return XMLWriter.writeQCMResponse(cmf, req.datacontext.scope);
		} catch (QCMException qcme) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(
					req.cardId, req.datacontext.scope);
			rej.errorcode = -11000; // card not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCMResponseReject(rej);
		}
	}

	/**
	 * The not-found text quotes the personalisation data through toString, so that object's string
	 * form appears in the rejection.
	 */
	private String processQCMRequestByCardPersoData(RequestByCardPersoData req) throws Exception {

		try {
			CardManifest cmf = getQueryBean().queryCardManifestByCardPersoData(req);
			return XMLWriter.writeQCMResponse(cmf, req.datacontext.scope);
		} catch (QCMException qcme) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.cardPersonalisationData.toString());
			rej.errorcode = XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE; // card not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCMResponseReject(rej);
		}
	}

	/**
	 * A plastic number that is not found gets the fixed code -11001 and a QCM rejection, with
	 * scope and PAN in its text.
	 */
	private String processQCMRequestByPAN(RequestByPAN req) throws Exception {
		try {
			CardManifest cmf = getQueryBean().queryCardManifestByPlasticNumber(req);
			return XMLWriter.writeQCMResponse(cmf, req.datacontext.scope);
		} catch (QCMException qcme) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.textualPlasticNumber);
			rej.errorcode = -11001; // plastic not found
			return XMLWriter.writeQCMResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCMResponseReject(rej);
		}
	}

	/**
	 * Cardholder details by card id come from the cardholder bean; a QCDException gives the fixed
	 * code -11000.
	 */
	private String processQCDRequestByCardId(RequestByCardId req) throws Exception {
		try {

			CardholderDetails chd = getQuerychBean().readCardholderDetailsByCardId(req);
			return XMLWriter.writeQCDResponse(chd, req.datacontext.scope);

		} catch (QCDException qcde) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(
					req.cardId, req.datacontext.scope);
			rej.errorcode = -11000; // card not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCDResponseReject(rej);
		}
	}

	/**
	 * The QCD handlers all answer with QCD replies and use majorCode for PMA failures.
	 */
	private String processQCDRequestByCardholderId(RequestByCardHolderId req) throws Exception {
		try {
			CardholderDetails chd = getQuerychBean().readCardholderDetailsByCardholderId(req);
			return XMLWriter.writeQCDResponse(chd, req.datacontext.scope);
		} catch (QCDException qcde) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.cardHolderId);
			rej.errorcode = XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE; // carderholderid invalid
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCDResponseReject(rej);
		}
	}

	/**
	 * Reads a single CardholderDetail written with writeQCDResponser, where the other QCD handlers
	 * read CardholderDetails and use writeQCDResponse.
	 */
	private String processQCDRequestByPlasticNumber(RequestByPAN req) throws Exception {
		try {
			CardholderDetail chd = getQuerychBean().readCardholderDetailsByPlasticNumber(req);
			return XMLWriter.writeQCDResponser(chd, req.datacontext.scope);
		} catch (QCDException qcde) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.textualPlasticNumber);
			rej.errorcode = XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE; // plastic not found
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCDResponseReject(rej);
		}
	}

	/**
	 * An account number that matches no card is reported with CARDID_DOES_NOT_EXIST_IN_DATABASE
	 * and the account number in the text.
	 */
	private String processQCDRequestByAccountNumber(RequestByAccNo req) throws Exception {
		try {
			CardholderDetails chd = getQuerychBean().readCardholderDetailsByAccountNumber(req);
			return XMLWriter.writeQCDResponse(chd, req.datacontext.scope);
		} catch (QCDException qcde) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(
					req.datacontext.scope, req.cardAccountNumber);
			rej.errorcode = XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE; // accno invalid(in fact no cards match this
			// accno)
			return XMLWriter.writeQCDResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.majorCode;
			return XMLWriter.writeQCDResponseReject(rej);
		}
	}

	/**
	 * A QSUException supplies its own message and errorcode to the rejection; a PMA failure uses
	 * minorCode.
	 */
	private String processQSURequest(RequestByCardId req) throws Exception {
		try {
			StagedDelivery std = getQueryBean().queryStagedUpdates(req);
			return XMLWriter.writeQSUResponse(std, req.datacontext.scope);
		} catch (QSUException qsue) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = qsue.getMessage();
			rej.errorcode = qsue.errorcode;
			return XMLWriter.writeQSUResponseReject(rej);
		} catch (stdpmaPmaException pma) {
			Rejection rej = new Rejection();
			rej.datetime = System.currentTimeMillis();
			rej.description = pma.reason;
			rej.errorcode = pma.minorCode;
			return XMLWriter.writeQSUResponseReject(rej);
		}
	}

	/**
	 * No rejection handling here: any failure from the card bean or the XML writer goes to
	 * processReceivedMessage.
	 */
	private String processDeleteDataItemRequestByCardId(DeleteIssuerRequestData requestData)
			throws Exception {
		logger.trace("Inside processDeleteDataItemRequestByCardId");

		DeleteIssuerRequestDataResult result = getQueryBean().delete(requestData);
		return XMLWriter.writeDeleteDataItemByCardIdResponse(result);
	}

	/**
	 * The result is written with the same writer as the delete by card id, so both replies share
	 * one format.
	 */
	private String processDeleteDataItemRequestByPAN(DeleteDataItemByPANRequest requestData)
			throws stdpmaPmaException, java.rmi.RemoteException, XMLResponseException, CreateException,
			HomeFactoryException {
		logger.trace("Inside processDeleteDataItemRequestByPAN");

		DeleteIssuerRequestDataResult result = getQueryBean().deleteDataItemRequestByPAN(
				requestData);
		return XMLWriter.writeDeleteDataItemByCardIdResponse(result);
	}

	/**
	 * Passes the request to the card bean and writes the result; the caller chooses the reply
	 * type.
	 */
	private String processDeleteExpiredPhotosRequest(DeleteExpiredPhotosRequest requestData)
			throws Exception {
		logger.trace("Inside processDeleteExpiredPhotosRequest");

		DeleteExpiredPhotosResult result = getQueryBean().deleteExpiredPhotos(requestData);
		return XMLWriter.writeDeleteExpiredPhotosResponse(result);
	}

	/**
	 * The bean is created on first use and cached for this instance. A lookup or create failure
	 * is logged and passed to the caller; the field stays null, and creation is tried again on the
	 * next call.
	 */
	private QueryCardManagerBusiness getQueryBean() throws CreateException, HomeFactoryException, RemoteException {
		try {
			if (querybean == null) {
				logger.debug(" query bean is null ..creating new one");

				QueryCardManagerHome home = (QueryCardManagerHome) (EJBHomeFactory.getFactory()
						.lookUpHome(QueryCardManagerHome.class, QueryCardManagerEJBHome));

				querybean = home.create();
			}
		} catch (CreateException | HomeFactoryException | RemoteException e) {
			logger.error(e.getMessage(), e);
			throw e;
		}

		// querybean is set at this point, since creation either succeeded just now, on an earlier
		// call, or threw.
		if (logger.isTraceEnabled())
			logger.trace("returning getQueryBean: " + querybean.getClass());

		return querybean;
	}

	/**
	 * Same caching as getQueryBean but without logging; lookup and create failures pass up and the
	 * field stays null until a later call succeeds.
	 */
	private QueryCardholderManagerBusiness getQuerychBean() throws Exception {
		if (querychbean == null) {
			QueryCardholderManagerHome home = (QueryCardholderManagerHome) (EJBHomeFactory
					.getFactory().lookUpHome(QueryCardholderManagerHome.class,
							QueryCardholderManagerEJBHome));
			querychbean = home.create();
		}
		return querychbean;
	}
	
	/**
	 * Checks whether the delivery package is currently in PMA. If it is in SDS
	 * instead, a delete request is created through the query bean.
	 * 
	 * @param delDPData
	 * @return true if the delivery package is in PMA, false if it is in SDS
	 * @throws stdpmaPmaException
	 * @throws ServerException
	 * @throws RuntimeException
	 */
	private boolean isDPinPMA(DeleteDeliveryPackageRequestData delDPData) throws ServerException,
			ScopeNotFoundException, RuntimeException, stdpmaPmaException, CreateException,
			HomeFactoryException {

		logger.trace("Enter - isDPinPMA()");

		CardRequest request = null;
		String msg = null;

		// Starts as true, which is also what is returned if a RemoteException arrives after the
		// request was found.
		boolean result = true;

		String userScope = delDPData.datacontext.scope.trim();
		String trfToDelete = delDPData.trfToDelete.id;

		try {
			UnitOfWork unitOfWork = SessionManagerTx.getUnitOfWork();

			Scope scope = Scope.locate(unitOfWork, userScope);
			request = Request.locateCardRequest(unitOfWork, scope, trfToDelete);

			// The delete request's own tracking ref must be unused in this scope; otherwise the
			// whole delete is rejected as a duplicate before the package state is examined.
			if (Request.locateReportable(unitOfWork, scope, delDPData.trackingRef) != null) {
				msg = "Tracking reference number already in use.";
				logger.info(msg);
				throw new NonUniqueTrackingNumberException(msg);
			}

			// For a missing package request the query bean's deleteDP still runs before the
			// not-found exception is raised, so its effects happen even though the reply is a
			// rejection.
			if (request == null) {
				msg = "Delivery Package with Tracking Number '" + trfToDelete + "' not found";
				logger.error(msg);

				getQueryBean().deleteDP(delDPData);

				throw new DeliveryPackageNotFoundException(msg);
			} else if (request.getCardRequestDetails().getForced()) {
				msg = ("Delivery Package with Tracking Number '" + trfToDelete + "' is Forced");
				logger.error(msg);
				throw new ScopeNotFoundException(trfToDelete);
			} else {

				int state = request.getState();

				// States below SENT are treated as in PMA; SENT and above are treated as in SDS,
				// in which case the query bean is asked to create the delete request record.
				if (state < CardRequestStateTable.SENT) {
					result = true;
					if (logger.isDebugEnabled())
						logger.debug("DP for " + delDPData.trfToDelete.id
								+ " is in PMA DeleteDeliveryPackage [" + delDPData.trackingRef
								+ "]" + " Current state is " + request.getState());

				} else if (state >= CardRequestStateTable.SENT) {
					result = false;
					if (logger.isDebugEnabled())
						logger.debug("DP for " + delDPData.trfToDelete.id
								+ " is in SDS DeleteDeliveryPackage [" + delDPData.trackingRef
								+ "]" + " Current state is " + request.getState());

					// getQueryBean is called for its effect of creating and caching querybean,
					// which is then read directly.
					getQueryBean();
					if (querybean != null) {
						logger.trace("About to ...");
						querybean.createDeleteDPRequest(delDPData);
					} else {
						logger.error("");
					}
				}
			}

		} catch (DeliveryPackageNotFoundException e) {
			msg = XMLWriter.write_DELIV_PACKAGE_NOT_IN_DB(trfToDelete);
			logger.error(msg);
			throw new stdpmaPmaException(XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB, XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB, msg);

		} catch (NonUniqueTrackingNumberException e) {
			msg = XMLWriter.write_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS("",
					delDPData.trackingRef);
			logger.error(msg);
			throw new stdpmaPmaException(XMLWriter.ERRORCODE_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS, XMLWriter.ERRORCODE_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS, msg);
		} catch (RuntimeException re) {
			// Any runtime failure inside the lookup is replaced by a RuntimeException with a fixed
			// retry message; the original message is only logged.
			msg = "The CardRequest and the SoftCard are yet to be created. The Request will be retried";
			logger.error(msg + " : " + re.getMessage());
			throw new RuntimeException(msg);
		} catch (java.rmi.RemoteException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			if (request == null) {
				msg = XMLWriter.write_DELIV_PACKAGE_NOT_IN_DB(trfToDelete);
				logger.error(msg);
				throw new stdpmaPmaException(XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB, XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB, msg);
			}
		}

		if (logger.isTraceEnabled())
			logger.trace("Exit - isDPinPMA() " + result);

		return result;
	}

	/**
	 * 
	 * @param delDPData
	 * @return
	 * @throws NamingException
	 * @throws ServerException
	 * @throws ScopeNotFoundException
	 * @throws RuntimeException
	 * @throws stdpmaPmaException
	 */
	private boolean isDPPending(DeleteDeliveryPackageRequestData delDPData) throws NamingException,
			ServerException, ScopeNotFoundException, RuntimeException, stdpmaPmaException {
		logger.trace("Enter isDPPending()");

		boolean result = false;

		String userScope = delDPData.datacontext.scope.trim();
		String trfToDelete = delDPData.trfToDelete.id;

		// notPendingTransition supplies the states scanned below; a match other than SENT or ENDED
		// marks the package as pending.
		int[] pendingStates = CardRequestStateTable.notPendingTransition();

		UnitOfWork unitOfWork = SessionManagerTx.getUnitOfWork();

		Scope scope = Scope.locate(unitOfWork, userScope);
		CardRequest request = Request.locateCardRequest(unitOfWork, scope, trfToDelete);

		// Missing and forced requests both raise ScopeNotFoundException, which the delete branch
		// answers with a local delete.
		if (request == null) {
			logger.error("Delivery Package with Tracking Number '" + trfToDelete + "' not found");
			throw new ScopeNotFoundException(trfToDelete);
		} else if (request.getCardRequestDetails().getForced()) {
			logger.error("Delivery Package with Tracking Number '" + trfToDelete + "' is Forced");
			throw new ScopeNotFoundException(trfToDelete);
		} else {

			/**
			 * a request still in the CREATED state cannot be deleted; throw a stdPma
			 * exception
			 */
			int state = request.getState();

			// State 20 is rejected with UPDATE_REQUEST_NOT_VALIDATED before the scan runs.
			if (state == 20) {
				logger
						.error("Delivery Package with Tracking Number '" + trfToDelete
								+ "' is in CREATED STATE");

				throw new stdpmaPmaException(XMLWriter.UPDATE_REQUEST_NOT_VALIDATED, XMLWriter.UPDATE_REQUEST_NOT_VALIDATED,
						XMLWriter.write_UPDATE_REQUEST_NOT_VALIDATED(trfToDelete));
			} else {
				// Worked cases: a listed state other than SENT or ENDED sets result true and
				// stops; SENT skips to the next entry and leaves result false; ENDED throws the
				// not-in-database rejection; a state not in the list returns false.
				for (int i = 0; i < pendingStates.length; i++) {
					if (pendingStates[i] == state) {
						/**
						 * Complements the check in isDPinPMA for delivery in PMA;
						 */
						if (state == CardRequestStateTable.SENT) {
							continue;
						} else if (state == CardRequestStateTable.ENDED) {
							logger.error("Delivery Package '" + trfToDelete
									+ "' is in FAILED END STATE (i.e. deleted)");

							throw new stdpmaPmaException(XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB, XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB,
									XMLWriter.write_DELIV_PACKAGE_NOT_IN_DB(trfToDelete));
						}

						result = true;
						if (logger.isDebugEnabled())
							logger.debug("DP Pending or Completed. State is " + state);
						break;
					}
				}
			}
		}

		if (logger.isTraceEnabled())
			logger.trace("Exit isDPPending() : " + result);

		return result;
	}

	/**
	 * Builds a CancelDeliveryPackage for SDS from the request's user, the data context scope and
	 * the package tracking ref, with the destination id fixed to Unknown, and queues it through
	 * the Serializable form of sendMessage.
	 */
	private void sendCancelDPToSDS(DeleteDeliveryPackageRequestData delDPData,
			String correlationId) throws Exception {

		logger.trace("Enter sendCancelDPToSDS()");

		String userScope = delDPData.user.scope;
		String userId = delDPData.user.id;
		String contextScope = delDPData.datacontext.scope;

		String destinationID = "Unknown";

		String trfToDelete = delDPData.trfToDelete.id;

		if (logger.isDebugEnabled())
			logger.debug("Cancelling: " + trfToDelete);

		CancelDeliveryPackage cdp = new CancelDeliveryPackage();

		cdp.user = makeUser(userId, userScope, userId);
		cdp.destinationId = makeDestinationID(contextScope, destinationID);
		cdp.packageId = makePackageID(contextScope, trfToDelete);
		// The trimmed tracking ref of the delete request becomes the cancel request's own number.
		cdp.cancelRequestTrackingNo = delDPData.trackingRef.trim();

		sendMessage(cdp, correlationId);

		logger.info("A CancelDeliveryPackage has been sent to SDS to delete: " + trfToDelete);
	}

	/**
	 * Same construction as sendCancelDPToSDS, but with a DeleteDeliveryPackage whose
	 * deleteRequestTrackingNo is the trimmed delete tracking ref.
	 */
	private void sendDeleteDPToSDS(DeleteDeliveryPackageRequestData delDPData,
			String correlationId) throws Exception {

		logger.trace("Enter sendDeleteDPToSDS()");

		String userScope = delDPData.user.scope;
		String userId = delDPData.user.id;
		String contextScope = delDPData.datacontext.scope;

		String destinationID = "Unknown";

		String trfToDelete = delDPData.trfToDelete.id;

		if (logger.isDebugEnabled())
			logger.debug("Deleting: " + trfToDelete);

		DeleteDeliveryPackage cdp = new DeleteDeliveryPackage();

		// The user id serves as both user name and role name, with the role scoped to the user's
		// scope.
		cdp.user = makeUser(userId, userScope, userId);
		cdp.destinationId = makeDestinationID(contextScope, destinationID);
		cdp.packageId = makePackageID(contextScope, trfToDelete);
		cdp.deleteRequestTrackingNo = delDPData.trackingRef.trim();

		sendMessage(cdp, correlationId);
		logger.info("A CancelDeliveryPackage has been sent to SDS to delete: " + trfToDelete);
	}

	/**
	 * Wraps a single role in a one-element array; both callers pass the same string for name and
	 * role name.
	 */
	private static User makeUser(String name, String scope, String rolename) {
		User user = new User();
		Role role = new Role();
		role.scope = scope;
		role.roleName = rolename;
		Role[] roles = new Role[1];
		roles[0] = role;
		user.name = name;
		user.roles = roles;

		return user;
	}

	private static DestinationId makeDestinationID(String scope, String id) {
		DestinationId destination = new DestinationId();
		destination.scope = scope;
		destination.id = id;
		return destination;
	}

	/**
	 * Both SDS senders build the package id with the data context scope, not the user's scope.
	 */
	private static PackageId makePackageID(String scope, String id) {
		PackageId pkgID = new PackageId();

		pkgID.scope = scope;
		pkgID.id = id;

		return pkgID;
	}

	/**
	 * Alarms are prefixed with the queue name through getTraceHeader, so each alarm shows which
	 * listener raised it.
	 */
	private void alarm(String message) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message);
	}

	private void alarm(String message, Throwable t) {
		com.evvalio.standardinfrastructure.systemlogging.Message.alarm(
				getTraceHeader() + message, t);
	}

	private String getTraceHeader() {
		return "QUERY MESSAGE DRIVEN BEAN (" + getQueueName() + ") : ";
	}

	private TrackingReference getTrackingRef(String scope, String trackingRefId) {
		TrackingReference tr = new TrackingReference();
		tr.scope = scope;
		tr.id = trackingRefId;
		return tr;
	}
	
	/**
	 * Used for PMA failures in the delete path: majorCode becomes the error code, and datetime is
	 * the current time in milliseconds.
	 */
	private Rejection getRejection(stdpmaPmaException stdPmaEx) {

		Rejection rej = new Rejection();
		rej.errorcode = stdPmaEx.majorCode;
		rej.description = stdPmaEx.reason;
		rej.datetime = Calendar.getInstance().getTime().getTime();

		return rej;
	}
	
	/**
	 * Catch-all form: error code 0, and an empty description when the exception has no message.
	 */
	private Rejection getRejection(Throwable e) {		
		Rejection rej = new Rejection();
		rej.errorcode = 0;
		rej.description = (e.getMessage()!= null) ? e.getMessage():"";
		rej.datetime = Calendar.getInstance().getTime().getTime();
		
		return rej;		
	}
	
	/**
	 * Null and empty ids are left as they are; otherwise the id is upper-cased in place with the
	 * default locale, so ab12cd becomes AB12CD in the request object itself.
	 */
	private void toUpperCardId(RequestByCardId reqByCardId) {
		if (reqByCardId.cardId != null && reqByCardId.cardId.length() > 0) {
			reqByCardId.cardId = reqByCardId.cardId.toUpperCase();
		}
	}
}
