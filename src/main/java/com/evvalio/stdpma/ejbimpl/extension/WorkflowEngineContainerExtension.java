/*
 * Ties the workflow engine's container start-up to a request-initialiser EJB. Before the engine
 * starts it calls initialise on the bean, and after the engine starts it calls start. The bean is
 * found by looking up its home interface under a fixed reference name and creating an object from
 * it. That object is cached in a field and reused by both hooks. Any failure in lookup, creation
 * or the call is logged and rethrown as ContainerExtensionException.
 */
package com.evvalio.stdpma.ejbimpl.extension;

import com.evvalio.cxf.ContainerExtensionException;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowContainerExtension;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialise;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseBusiness;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;

import org.apache.log4j.Logger;

public class WorkflowEngineContainerExtension extends WorkflowContainerExtension {
	private static Logger log = Logger.getLogger(WorkflowEngineContainerExtension.class);

	/**
	 * Cached bean reference; null until the first successful lookup and creation.
	 */
	private RequestInitialiseBusiness requestinitialiser;
	
	private String getRequestInitialiserRefName() {
		return "ejb/RequestInitialise";
	}
	
	/**
	 * Looks up and creates the bean only while the cache is empty, so afterEngineStart reuses the
	 * object made during beforeEngineStart.
	 */
	protected RequestInitialiseBusiness getRequestInitialiser() throws Exception {
		if (this.requestinitialiser == null) {
			String requestinitialise_jndi = getRequestInitialiserRefName();
			this.requestinitialiser = getRequestInitialiser(requestinitialise_jndi);
		}
		return this.requestinitialiser;
	}
	
	/**
	 * Get Request Initialiser
	 * @param name
	 * @return the created request initialiser bean
	 * @throws Exception
	 */
	protected static RequestInitialise getRequestInitialiser(String name) throws Exception {
		// Resolves the home through EJBHomeFactory by home interface class and reference name;
		// create() then yields the bean.
		RequestInitialiseHome home = (RequestInitialiseHome) EJBHomeFactory.getFactory().lookUpHome(RequestInitialiseHome.class, name);
		return home.create();
	}
	
	/**
  * Do container initialisation 
	 * @see com.evvalio.standardinfrastructure.distributedworkflow.WorkflowContainerExtension#beforeEngineStart()
	 */
	public void beforeEngineStart() throws ContainerExtensionException
	{
		try {
			//////////////////////////////////////////////////////////////////////////
			// INITIALISE CONTAINER 
			//////////////////////////////////////////////////////////////////////////
			this.requestinitialiser = getRequestInitialiser();
			if (log.isTraceEnabled())
				log.trace("Workflow Engine Request Initialiser : Initialising Engine using Initialiser Bean '" + getRequestInitialiserRefName() + "'");

			requestinitialiser.initialise();
		}
		catch (Throwable t) {
			// Catching Throwable turns runtime errors and remote failures alike into
			// ContainerExtensionException. The full trace goes only to the log, and the rethrown
			// message closes the quote left open in msg before appending t.toString().
			String msg = "Workflow Engine Request Initialiser : Exception Initialising Container with Request Initialiser Bean '" + getRequestInitialiserRefName();
			log.warn(msg, t);
			throw new ContainerExtensionException(msg + "' : " + t.toString());
		}
	}
	
	/**
	 * do action after container start  
	 * @see com.evvalio.standardinfrastructure.distributedworkflow.WorkflowContainerExtension#afterEngineStart()
	 */
	public void afterEngineStart() throws ContainerExtensionException
	{

		try {
			//////////////////////////////////////////////////////////////////////////
			// START CONTAINER 
			//////////////////////////////////////////////////////////////////////////
			this.requestinitialiser = getRequestInitialiser();
			if (log.isTraceEnabled())
				log.trace("Workflow Engine Request Initialiser : Calling start on initialise bean '" + getRequestInitialiserRefName() + "'");

			requestinitialiser.start();
		} catch (Throwable t) {
			// Uses the same wording as the initialise failure, so a failed start is logged with
			// identical text.
			String msg = "Workflow Engine Request Initialiser : Exception Initialising Container with Request Initialiser Bean '"
				+ getRequestInitialiserRefName();
			log.warn(msg, t);
			throw new ContainerExtensionException(msg + "' : " + t.toString());
		}
		
	} 
}
