/*
 * Validates an update-card request, builds an UpdateCardRequest from its card, product and
 * business group data, and creates a workflow stub that runs only after the container transaction
 * commits. updateCard reports each validation or creation failure through a per-call
 * UpdateRequestListenerMessageSender and then returns without throwing. Other throwables are
 * rethrown, with checked ones wrapped in EJBException. The workflowStub field links updateCard to
 * afterCompletion: updateCard sets it only when it reaches the end, a commit processes it, and
 * afterCompletion always clears it. Private helpers build log text and turn business group options
 * into RequestParts.
 */
package com.evvalio.stdpma.ejbimpl.updatecard;

import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateRequestDetails;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.ejb.common.BusinessGroupAction;
import com.evvalio.stdpma.ejb.common.BusinessGroupOption;
import com.evvalio.stdpma.ejb.common.NVData;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerBusiness;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender;

import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * <P>
 * Purpose : Primary bean for the update of a card <BR>
 * </P>
 */
public class UpdateCardManagerBean implements SessionBean, SessionSynchronization,
		UpdateCardManagerBusiness {

	private static Logger logger = Logger.getLogger(UpdateCardManagerBean.class);

	private javax.ejb.SessionContext sessionContext = null;

	// Trace prefix for this bean
	private final static String TRACE_PATTERN = "UPDATE CARD MANAGER";

	/**
	 * Carries the stub from updateCard to afterCompletion within one transaction; transient, so
	 * Java serialization of the bean does not write it.
	 */
	private transient WorkflowStub workflowStub = null;

	/**
	 * Replaced on every updateCard call, so it refers to the listener for the most recent request
	 * only.
	 */
	private UpdateRequestListenerMessageSender messengerlistener = null;

	public UpdateCardManagerBean() {

	}
	/*
	 * *****************************************************
	 * LIFECYCLE METHODS *****************************************************
	 */

	/**
	 * Sets the session context for this bean
	 * 
	 * @param ctx
	 *            Context to affect
	 */
	public void setSessionContext(SessionContext ctx) {
		logger.trace("Setting session context now in UpdateManagerBean...");
		sessionContext = ctx;
	}

	/**
	 * Implementation of ejb create method
	 */
	public void ejbCreate() {
		logger.trace("Creating UpdateManagerBean...");
	}

	/**
	 * Implementation of ejb remove method
	 */
	public void ejbRemove() {
		logger.trace("Removing UpdateManagerBean...");
	}

	/**
	 * Implementation of ejb activate method
	 */
	public void ejbActivate() {
		logger.trace("Activating UpdateManagerBean...");
	}

	/**
	 * Implementation of ejb passivate method
	 */
	public void ejbPassivate() {
		logger.trace("Passivating UpdateManagerBean...");
	}

	/*
	 * ************************************************* BUSINESS METHODS
	 * *************************************************
	 */

	public void updateCard(User user, com.evvalio.stdpma.data.issuer.DataContext context,
			String trackingNumber, String correlationID, String requestingsystem,
			String deliverychannel, String cardId, String productVersion,
			String email, boolean forced, BusinessGroupOption[] bgoptions, int priority)
			throws EJBException {

		logger.trace("Enter updateCard(..)");

		// This first instance only supplies a listener id made from the tracking number, and is
		// replaced at the create call below; because it is built before the tracking number check,
		// a null tracking number gives an id ending in "null".
		messengerlistener = new UpdateRequestListenerMessageSender("UpdateRequestListenerMessageSender_"
				+ trackingNumber);

		try {
			// load params for logging
			String paramstring = this.getUpdateParamString(user, context,
					trackingNumber, deliverychannel, forced, bgoptions);

			// The short parameter form, with tracking id and data context only, goes to the
			// progress message, while the full form goes to the log.
			String paramstringDisplay = this.getUpdateParamString(context, trackingNumber);

			logger.info(TRACE_PATTERN + " : UPDATE CARD : RECEIVED" + paramstring);
			Message.progressMessage("UPDATE CARD REQUEST RECEIVED\n" + paramstringDisplay);

			// get a unitOfWork for use in this method
			UnitOfWork uow = SessionManagerTx.getUnitOfWork();

			// Binds the sender to this unit of work; every failure event in the rest of the method
			// goes through this instance.
			messengerlistener = UpdateRequestListenerMessageSender.create(uow,
					messengerlistener.getListenerId());

			WorkflowEngine _engine = WorkflowEngine.instance();
			// Kept so that it can be recorded as the request's owner id once the request exists.
			int engineid = _engine.getEngineId();

			// A null, empty or whitespace-only tracking number is rejected with a null tracking
			// reference and code 0, since there is no valid reference to report the failure
			// against.
			if (trackingNumber == null || trackingNumber.trim().equals("")) {
				String message = "There is no tracking reference in the request";
				messengerlistener.haveBadParamEvent(null, 0, 0, message, context.scope,
						email, correlationID);
				return;
			}

			if (cardId == null || cardId.trim().equals("")) {
				String message = "There is no CardId in the request";
				// Unlike the other parameter checks, a missing card id is reported with a
				// dedicated XMLWriter error code.
				messengerlistener.haveBadParamEvent(trackingNumber, 0, XMLWriter.ERRORCODE_REQUEST_HAS_NO_CARD_ID, message,
						context.scope, email, correlationID);
				return;
			}

			Scope scope = null;

			try {
				// A thrown ScopeNotFoundException and a null result are handled the same way, with
				// the same message.
				scope = Scope.locate(uow, context.scope);
			} catch (ScopeNotFoundException sne) {
				String message = "Scope '" + context.scope + "' not found on system";
				messengerlistener.haveBadParamEvent(trackingNumber, 0, 0, message,
						context.scope, email, correlationID);
				return;
			}

			if (scope == null) {
				String message = "Scope '" + context.scope + "' not found on system";
				messengerlistener.haveBadParamEvent(trackingNumber, 0, 0, message,
						context.scope, email, correlationID);
				return;
			}

			com.evvalio.pma.multiissuer.DataContext datacontext = null;

			// check DataContext exists
			try {
				// The data context is looked up inside the scope just located, by the id from the
				// caller's context.
				datacontext = com.evvalio.pma.multiissuer.DataContext.locate(uow, scope, context.id);
			} catch (DataContextNotFoundException dne) {
				String message = "Data Context '" + context.id + "' not found on system";
				messengerlistener.haveBadParamEvent(trackingNumber, 0, 0, message,
						context.scope, email, correlationID);
				return;
			}

			if (datacontext == null) {
				String message = "Data Context '" + context.id + "' not found on system";
				messengerlistener.haveBadParamEvent(trackingNumber, 0, 0, message,
						context.scope, email, correlationID);
				return;
			}

			WorkflowContext workflowContext = new WorkflowContext(datacontext);

			// Cardholder details hold a single element keyed CARDHOLDEREMAIL.
			SimpleDataStore cardholderdetails = new SimpleDataStore();
			// for now add just the email address
			cardholderdetails.addElement(new SimpleDataStoreElement(
					"CARDHOLDEREMAIL", email));

			RequestParts reqParts = new RequestParts();
			// A non-null result means two options named the same part id; the request is then
			// rejected before any request object is created.
			String message = EJB_to_RequestPartDetails(bgoptions, reqParts);

			if (message != null) {
				messengerlistener.haveBadParamEvent(trackingNumber, -1, -15081, message,
						context.scope, email, correlationID);
				return;
			}

			SimpleDataStore platformDataDS = new SimpleDataStore();
			SimpleDataStore businessDataDS = new SimpleDataStore();

			CardRequestDetails crd = new CardRequestDetails(trackingNumber,
					requestingsystem, context.scope, deliverychannel, forced);

			// Of the product details, only the product version comes from the caller; the other
			// fields are empty strings and 0.
			UpdateRequestDetails details = new UpdateRequestDetails(crd,
					new CardDetails(cardId), new ProductDetails("", productVersion, "",
							0), cardholderdetails, reqParts, platformDataDS, businessDataDS);

			UpdateCardRequest updatecardreq = null;

			try {
				updatecardreq = UpdateCardRequest.create(details, workflowContext,
						messengerlistener);
			} catch (RequestCreationException rce) {
				rce.printStackTrace();
				// A creation failure whose message contains this text is rejected with code -10000;
				// any other RequestCreationException is rejected as an application exception.
				if(rce.getMessage() != null && rce.getMessage().indexOf("Tracking Id Already Exists")>-1){
					Message.trace("Inside Tracking Id Already Exists");
					messengerlistener.haveBadParamEvent(trackingNumber,0,-10000, "Tracking Reference " + trackingNumber + " already exists in the database", context.scope,email,correlationID);
				} else {
					messengerlistener.haveApplicationException(trackingNumber, context.scope, email, rce, correlationID);
				}
				return;
			}

			// The engine id is stored as text, so for example engine 7 gives owner id "7".
			updatecardreq.setOwnerId(Integer.toString(engineid));

			// The stub is only stored here; afterCompletion processes it after the transaction
			// commits, and it is dropped if the transaction rolls back.
			workflowStub = WorkflowEngineBean.createWorkflowStub(updatecardreq, priority,
					correlationID);

		} catch (Throwable throwable) {
			// RuntimeException and Error are rethrown unchanged; anything else is treated as a
			// checked Exception and wrapped in EJBException, which the container turns into a
			// failed call.
			throwable.printStackTrace();
			if (throwable instanceof RuntimeException) {
				throw (RuntimeException) throwable;
			}
			if (throwable instanceof Error) {
				throw (Error) throwable;
			}
			throw new EJBException((Exception) throwable);
		}

		// Reached only on the full path; each early return after a rejected parameter skips this
		// trace.
		logger.trace("Exit updateCard(..)");
	}

	private String getUpdateParamString(DataContext context, String trackingNumber) {

		StringBuffer updateparameters = new StringBuffer("");

		updateparameters.append("\n Tracking Id       \t: " + trackingNumber);
		updateparameters.append("\n DataContext Name  \t: " + context.id);
		updateparameters.append("\n DataContext Scope \t: " + context.scope);

		return updateparameters.toString();
	}

	/**
	 * A null bgoptions array is skipped by the loop condition, but each option present must have a
	 * non-null personalisationData array, and user and user.role must be non-null.
	 */
	private String getUpdateParamString(User user, DataContext context,
			String trackingNumber, String deliverychannel, boolean forced,
			BusinessGroupOption[] bgoptions) {

		StringBuffer updateparameters = new StringBuffer("");

		updateparameters.append("\n Tracking Id       : " + trackingNumber);
		updateparameters.append("\n User Name         : " + user.id);
		updateparameters.append("\n Role Name      \t\t: " + user.role.id);
		updateparameters.append("\n Role Scope      \t: " + user.role.scope);
		updateparameters.append("\n DataContext Name  \t: " + context.id);
		updateparameters.append("\n DataContext Scope \t: " + context.scope);
		updateparameters.append("\n Destination Name  \t: " + deliverychannel);
		updateparameters.append("\n Forced Flag       \t: " + forced);

		// print bgroups
		for (int i = 0; bgoptions != null && i < bgoptions.length; i++) {

			BusinessGroupOption bgo = bgoptions[i];

			updateparameters.append("\n Business Group[" + i + "] Id  : "
					+ bgo.businessGroupId);
			updateparameters.append("\n Business Group[" + i + "] Act : "
					+ getBusinessGroupAction(bgo.action));

			// print nvps
			for (int x = 0; x < bgo.personalisationData.length; x++) {

				updateparameters.append("\n Perso Data[" + x + "] Name    : "
						+ bgo.personalisationData[x].name);
				updateparameters.append("\n Perso Data[" + x + "] Value   : "
						+ bgo.personalisationData[x].value);
			}
		}

		return updateparameters.toString();
	}

	/**
	 * Gives a log label for an action code; any code matching none of the five BusinessGroupAction
	 * constants yields "UNKNOWN".
	 */
	private String getBusinessGroupAction(int action) {

		String result = "UNKNOWN";

		if (action == BusinessGroupAction.ADD) {
			result = "ADD";
		}

		else if (action == BusinessGroupAction.DELETE) {
			result = "DELETE";
		}

		else if (action == BusinessGroupAction.UPDATE) {
			result = "UPDATE";
		} else if (action == BusinessGroupAction.REPERSO) {
			result = "REPERSO";
		} else if (action == BusinessGroupAction.NONE) {
			result = "NONE";
		}

		return result;
	}

	/**
	 * Populates the RequestParts instance from the business group options,
	 * adding each name/value pair of personalisation data. Returns an error
	 * message if multiple part actions are given for one part id, otherwise
	 * null.
	 */
	private String EJB_to_RequestPartDetails(BusinessGroupOption[] prodpartdatasets,
			RequestParts result) {

		String message = null;

		// A null array is treated as empty, so no parts are added and null is returned.
		if (prodpartdatasets == null) {
			prodpartdatasets = new BusinessGroupOption[0];
		}

		for (int i = 0; i < prodpartdatasets.length; i++) {
			BusinessGroupOption if_ppd = prodpartdatasets[i];

			// Product part id
			String mod_partid = if_ppd.businessGroupId;

			// set of nv data
			NVData[] if_nvl = if_ppd.personalisationData;

			SimpleDataStore mod_sdstore = new SimpleDataStore();

			// Each element is copied into the part's data store in array order;
			// personalisationData must be non-null here.
			for (int x = 0; x < if_nvl.length; x++) {
				// get data item
				String name = if_nvl[x].name;
				String value = if_nvl[x].value;

				logger.debug(name + " : " + value);

				// Make the SimpleDataStoreElement
				SimpleDataStoreElement mod_sdselement = new SimpleDataStoreElement(
						name, value);

				// Add the SimpleDataStoreElement
				mod_sdstore.addElement(mod_sdselement);
			}

			// The business group action is translated to a request part action; an unrecognised
			// action becomes -1 and is not rejected here.
			com.evvalio.pma.card.partactions.RequestPartDetails rpd = new com.evvalio.pma.card.partactions.RequestPartDetails(
					mod_partid, convertBGActionToRequestAction(if_ppd.action),
					mod_sdstore);

			RequestPartDetails oldDetails;

			// A non-null return means a part with this id was already present; the message names
			// both actions and the part id. The loop goes on, so with several duplicates only the
			// last one's message is returned.
			if ((oldDetails = result.addRequestPart(rpd)) != null) {
				message = "Multiple part actions (" + oldDetails.getAction() + ", "
						+ rpd.getAction() + ") for part id:"
						+ oldDetails.getProductPartId();
			}

			// The guard is trace level but the output is at debug level; it runs after every
			// option, so parts added earlier are logged again on each pass.
			if (logger.isTraceEnabled()) {
				Iterator it = result.getRequestPartDetails();

				if (it != null) {
					while (it.hasNext()) {
						RequestPartDetails rpds = (RequestPartDetails) it.next();
						logger.debug("Data"
								+ rpds.getPersonalisationData().getElement("Data"));
					}
				} else {
					logger.debug("RequestPartDetails == null");
				}
			}
		}

		return message;
	}

	/**
	 * This converts business group action integers to request part action
	 * integers; unknown actions give -1.
	 */
	private static int convertBGActionToRequestAction(int businessGroupAction) {

		// ADD maps to 0, UPDATE to 1, DELETE to 2, NONE to 3 and REPERSO to 4; note that the
		// numeric order differs from the order of the checks.
		if (businessGroupAction == BusinessGroupAction.ADD) {
			return 0;
		}

		else if (businessGroupAction == BusinessGroupAction.DELETE) {
			return 2;
		}

		else if (businessGroupAction == BusinessGroupAction.UPDATE) {
			return 1;
		}
		else if (businessGroupAction == BusinessGroupAction.NONE) {
			return 3;
		}

		else if (businessGroupAction == BusinessGroupAction.REPERSO) {
			return 4;
		}

		else {
			return -1;
		}
	}

	// **********************************//
	// SessionSynchronization methods
	// **********************************//
	public void afterBegin() {
	}

	public void beforeCompletion() {
	}

	/**
	 * Called by the container once the transaction ends; didComplete is true only on commit.
	 */
	public void afterCompletion(boolean didComplete) {
		if (didComplete) {
			// Start the workflow after the bean has completed.
			if (workflowStub != null) {
				WorkflowServices.processWorkflow(workflowStub);
			}
		}
		// Cleared on both commit and rollback, so a stub from a rolled-back transaction is never
		// processed by a later transaction on this bean instance.
		workflowStub = null;
	}
}
