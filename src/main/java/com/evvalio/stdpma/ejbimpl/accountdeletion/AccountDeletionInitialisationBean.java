/*
 * Prepares the account-deletion request service when initialise is called. It runs the inherited
 * request setup, looks up the message-sender home, runs FTP initialisation and then registers an
 * account-deletion consignment factory, in that order, so a failure at any step skips the later
 * ones. The registered factory passes request parsing and validation to
 * AccountDeletionRequestHelper and builds context sources as AccountDeletionRequestContextSource
 * objects. Every failure reaches the caller as an InitialiseException, while start, stop and the
 * session-bean callbacks do nothing.
 */
package com.evvalio.stdpma.ejbimpl.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentDriver;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentFactory;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.batch.request.AccountDeletionRequestContextSource;
import com.evvalio.stdpma.batch.request.AccountDeletionRequestHelper;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.FTPInitialisation;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class AccountDeletionInitialisationBean extends RequestInitialisation implements SessionBean
{
	private static final Logger logger = Logger.getLogger(AccountDeletionInitialisationBean.class);
	private SessionContext sessionContext;

	public void initialise() throws InitialiseException
	{
		 	try {
			logger.trace("Enter initialization...");
			super.initialise();
			initialiseHomesForExternalAccess();
			FTPInitialisation ftpInit = new FTPInitialisation();
			ftpInit.initialise();
			//start the workflow stuff
			addWorkflowResources();

			logger.trace("Exit initialization...");
			}
			catch(InitialiseException ex)
	 {		
		 // Rethrown as it is, so the generic handler below does not catch it and wrap it a second
		 // time.
		 throw ex;
	 }
			catch(Exception exc)
      {
        // Any other failure, including a HomeFactoryException from the home lookup, is wrapped
        // with only its toString text, so the original stack trace is not carried along.
        throw new InitialiseException("Failed to create introduced card initializer " + exc.toString());
      }
		
	}
	
	/**
	 * Empty, because all setup happens in initialise.
	 */
	public void start() throws InitialiseException
	{
	}

	public void stop() throws InitialiseException
	{
	}
	
	private void initialiseHomesForExternalAccess() throws HomeFactoryException
	{
		EJBHomeFactory factory = EJBHomeFactory.getFactory();
		// The returned home is not kept; a failed lookup throws HomeFactoryException and stops
		// initialisation before FTP setup.
		factory.lookUpHome(DefaultMessageSendHome.class,"ejb/AccountDeletionConsignmentMessageSender");

	}
  protected void addWorkflowResources() throws InitialiseException
	{
		//for account deletions	
	 	try
		{
			// Called only for its side effect; the returned engine is discarded.
			WorkflowEngine.instance();	
			// Each callback passes its arguments unchanged to the matching helper method or
			// constructor, with no checks of its own.
			AccountDeletionConsignmentFactory factory = new AccountDeletionConsignmentFactory()
			{
					public RequestProvider accountDeletionConsignmentRequestSource(String xml, String requestSourceId, 
																										 String filename, SharedWorkflowContext wfContext, int xmlSource,
																										 String filenameNoPath, boolean validating)
					{
						return AccountDeletionRequestHelper.createProvider(xml,requestSourceId,filename,wfContext,xmlSource,
																															 filenameNoPath, validating);
					}
			
					public RequestProvider accountDeletionConsignmentRequestValidater(String xml, String requestSourceId,
																									String filename, SharedWorkflowContext wfContext, int xmlSource, 
																										String filenameNoPath, boolean validating)
					{
						return AccountDeletionRequestHelper.createValidater(xml,requestSourceId,filename,wfContext,xmlSource,
																																filenameNoPath, validating);
					}
			
					public ContextProvider accountDeletionConsignmentContextSource(AccountDeletionConsignmentDriver consignment, 
																																				 SharedWorkflowContext wfContext, boolean isFile)
					{
						return new AccountDeletionRequestContextSource(consignment,wfContext,isFile);
					}
			};
			// Registers the factory through the static setter, which makes it the class-level
			// instance.
			AccountDeletionConsignmentFactory.setInstance(factory);	
		}
		catch(Throwable t)
		{
			// Catching Throwable turns even Errors into an InitialiseException that keeps only the
			// toString text.
			throw new InitialiseException(t.toString());
		}
	}
	public void ejbCreate(){}

	public void ejbRemove(){}

	public void ejbActivate(){}

	public void ejbPassivate(){}

	public void setSessionContext(SessionContext context)
	{
		sessionContext = context;
	}
}
