/*
 * Session bean that prepares EMV script request handling. initialise runs the inherited request
 * setup, touches the EJB home factory, registers an EMVScriptRequestFinder built around the
 * workflow engine, then runs FTP setup. Failures are rethrown as InitialiseException, and start,
 * stop and the lifecycle callbacks are empty.
 */
package com.evvalio.stdpma.ejbimpl.emvscriptrequest;

import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequestFinder;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.FTPInitialisation;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

/**
 Bean implementation class for Enterprise Bean: Initialisation
 */
public class EMVScriptRequestInitialisationBean extends RequestInitialisation
		implements  javax.ejb.SessionBean
{
	private  javax.ejb.SessionContext sessionContext;
	
	public void ejbCreate(){}

	public void ejbRemove(){}

	public void ejbActivate(){}

	public void ejbPassivate(){}

	public void setSessionContext(javax.ejb.SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
	
	public void initialise() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
		try
		{
			// Order is base setup, then EJB home factory, then finders, then FTP; a failure at
			// any step skips the rest.
			super.initialise();
			this.initialiseHomesForExternalAccess();
			this.addWorkflowFinders();
			new FTPInitialisation().initialise();
		}
		catch(InitialiseException iex)
		{
			// Passed through as is so its message is not wrapped again.
			throw(iex);
		}
		catch(Exception e)
		{
			// Catches everything else, including a HomeFactoryException from
			// initialiseHomesForExternalAccess, and keeps only its toString() text.
			throw(new InitialiseException("Failed to create EMVscript "+
				" initialiser "+e.toString()));
		}
	}
	
 

	public void start() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
	}
	


	public void stop() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
	}
	
	private void initialiseHomesForExternalAccess() throws HomeFactoryException 
	{
		// The factory returned is discarded; the call's effect is getting the factory, and a
		// HomeFactoryException from it stops initialise before finders are registered.
		EJBHomeFactory.getFactory();	
		System.out.println("lookup ejb/IssuerMessageSender");
	}
	
	protected void addWorkflowFinders() throws InitialiseException
	{
		try
		{
			WorkflowEngine _engine = WorkflowEngine.instance();
									
			// The finder is given the same engine it is registered with, keyed by the request
			// class's fully qualified name.
			_engine.registerFinder(
				EMVScriptRequest.class.getName(),
				new EMVScriptRequestFinder(_engine));
				
		}
		catch(Throwable t)
		{
			// Throwable is caught, so Errors from engine access or finder construction also become
			// InitialiseException.
			throw(new InitialiseException(t.toString()));
		}
	}
}
