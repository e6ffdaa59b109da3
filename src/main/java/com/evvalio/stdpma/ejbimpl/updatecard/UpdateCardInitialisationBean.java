package com.evvalio.stdpma.ejbimpl.updatecard;

import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequestFinder;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class UpdateCardInitialisationBean
		extends
			RequestInitialisation
		implements
			SessionBean {
	/**
	 * Standard Constructor
	 */
	public UpdateCardInitialisationBean() {

	}

	/**
	 * Handles high level initialisation.
	 * 
	 * @throws InitialiseException
	 */
	@Override
	public void initialise() throws InitialiseException {
		try {
			super.initialise();

			// Initialise Homes for external access.
			initialiseHomesForExternalAccess();
			// Register all finders.
			addWorkflowFinders();

		} catch (InitialiseException ex1) {
			// Rethrown as is, so the catch below does not wrap it a second time.
			throw ex1;
		} catch (Exception ex2) {
			// Other failures, such as a HomeFactoryException from the home lookup, keep only their
			// toString text. The original exception is not attached as the cause.
			throw new InitialiseException(
					"Failed to create update card initialiser " + ex2.toString());
		}
	}

	public void start() throws InitialiseException {

	}

	public void stop() throws InitialiseException {

	}

	/**
	 * Add workflow finders. Individual workflow finders are added to the
	 * workflow engine
	 * 
	 * @throws InitialiseException
	 */
	protected void addWorkflowFinders() throws InitialiseException {
		try {
			// Acquire the workflow engine.
			WorkflowEngine _engine = WorkflowEngine.instance();
			// Registered under the fully qualified class name of UpdateCardRequest.
			_engine.registerFinder(UpdateCardRequest.class.getName(),
				new UpdateCardRequestFinder(_engine));
		} catch (Throwable e) {
			// Catches Throwable, so Errors also come out as an InitialiseException that carries
			// only the text.
			throw new InitialiseException(e.toString());
		}
	}

	/**
	 * Lookup and store new home factories for external access.
	 * 
	 * @throws HomeFactoryException
	 *             if a specified home could not be created.
	 */
	private void initialiseHomesForExternalAccess() throws HomeFactoryException {
		EJBHomeFactory factory = EJBHomeFactory.getFactory();
		// A failed lookup throws HomeFactoryException, which initialise wraps. The returned home
		// is not kept here.
		factory.lookUpHome(DefaultMessageSendHome.class, "ejb/UpdateMessageSender");
	}

	public void ejbCreate() {

	}

	public void ejbRemove() {

	}

	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	private SessionContext sessionContext;

	public void setSessionContext(SessionContext context) {
		this.sessionContext = context;
	}

}
