/*
 * Session bean that prepares upload-consignment handling. initialise runs the inherited request
 * setup, then FTP setup, then registers an UploadConsignment finder with the workflow engine, then
 * installs an UploadConsignmentFactory whose methods hand off to UploadRequestHandler and
 * UploadRequestContextSource. Any non-InitialiseException failure on this path is rethrown as
 * InitialiseException. start, stop and the EJB lifecycle callbacks do nothing; setSessionContext
 * only stores the context.
 */
package com.evvalio.stdpma.ejbimpl.dpreturnhandle;

import com.evvalio.pma.consignment.ConsignmentFinder;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentDriver;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentFactory;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.batch.request.UploadRequestContextSource;
import com.evvalio.stdpma.batch.request.UploadRequestHandler;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.FTPInitialisation;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

/**
 Bean implementation class for Enterprise Bean: Initialisation
 */
public class DPReturnHandleInitialisationBean extends RequestInitialisation 
		implements  javax.ejb.SessionBean
{
	private  javax.ejb.SessionContext sessionContext;
	
	
	public void initialise() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
		try
		{
			super.initialise();
			new FTPInitialisation().initialise();
			this.addWorkflowFinders();
			this.addWorkflowResources();
		}
		catch(InitialiseException iex)
		{
			// Rethrown unchanged so a message from an inner step is not wrapped a second time.
			throw(iex);
		}
		catch(Exception e)
		{
			// Only e.toString() is passed on, so the original exception is not attached as a
			// cause.
			throw(new InitialiseException("Failed to create introduced card initialiser "+e.toString()));
		}
	}
	
 

	public void start() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
	}
	


	public void stop() throws com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException 
	{
	}

	protected void addWorkflowFinders() throws InitialiseException
	{
		try
		{
			WorkflowEngine _engine = WorkflowEngine.instance();		
			ConsignmentFinder finder = new ConsignmentFinder(UploadConsignment.class);
			// workflowengine_id is an inherited field; the second argument is fixed at 1.
			finder.setServerId(workflowengine_id,1);
			// Keyed by the fully qualified class name, so lookups for UploadConsignment by that
			// name reach this finder.
			_engine.registerFinder( 
				UploadConsignment.class.getName(),
				finder);			
				
		}
		catch(Throwable t)
		{
			// Catching Throwable means Errors as well as exceptions end up as InitialiseException.
			throw(new InitialiseException(t.toString()));
		}
		
	}
	
	protected void addWorkflowResources() throws InitialiseException
	{
		try
		{
			// The returned engine is discarded; the call matters only because a failure here stops
			// the factory from being replaced.
			WorkflowEngine.instance();
			
			// The anonymous factory keeps no state; each override builds its result from its
			// arguments alone.
			UploadConsignmentFactory.setInstance(
				new UploadConsignmentFactory()
				{
					public RequestProvider uploadConsignmentRequestSource(
						String requestSourceId,
						String fileName,
						SharedWorkflowContext workflowContext,
						String filename_nopath)
					{
						// Arguments pass through in the same order; only the choice of
						// createProvider rather than createValidater differs from the next method.
						return UploadRequestHandler.createProvider(
							requestSourceId, fileName,workflowContext,filename_nopath);
					}
					
					public RequestProvider uploadConsignmentRequestValidater(
						String requestSourceId,
						String fileName,
						SharedWorkflowContext workflowContext,
						String filename_nopath)
					{
						return UploadRequestHandler.createValidater(
							requestSourceId, fileName, workflowContext, filename_nopath);
					}
					
					public ContextProvider uploadConsignmentContextSource(
						UploadConsignmentDriver consignment,
						SharedWorkflowContext workflowContext)
					{
						// A new context source is built on every call, pairing the given
						// consignment with the shared workflow context.
						return new UploadRequestContextSource(
							consignment,workflowContext);
					}
				});
			}
			catch(Throwable t)
			{
				throw(new InitialiseException(t.toString()));
			}		
		
	}
	
	public void ejbCreate(){}

	public void ejbRemove(){}

	public void ejbActivate(){}

	public void ejbPassivate(){}

	public void setSessionContext(javax.ejb.SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
}
