/*
 * Starts and stops the query slice from container events. On container start, it looks up the
 * RequestInitialise home under ejb/RequestInitialise, creates a bean, keeps it in a field, and
 * calls initialise and then start on it. shutDown calls stop on that same bean, so it depends on
 * containerStarted having run first. Any startup failure is wrapped in a
 * ContainerExtensionException carrying the JNDI name and the cause's text.
 */
package com.evvalio.stdpma.ejbimpl.query;

import com.evvalio.cxf.ContainerExtension;
import com.evvalio.cxf.ContainerExtensionException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialise;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;

import java.rmi.RemoteException;

public class QueryInitialisationExtension implements ContainerExtension {
	
	/**
	 * Set by containerStarted and used by shutDown; it stays null until startup creates the bean.
	 */
	RequestInitialise requestinitialiser;
	
	@Override
	public void initialise() throws ContainerExtensionException {
		
	}

	@Override
	public void containerStarted() throws ContainerExtensionException 
	{
		Message.trace("Query Initialisation Extension Starting ...");
		
		String requestinitialise_jndi = "ejb/RequestInitialise";
		
		try
		{
			// The lookup uses its own literal rather than requestinitialise_jndi; both hold
			// ejb/RequestInitialise, so renaming one means renaming both.
			RequestInitialiseHome home = (RequestInitialiseHome)EJBHomeFactory.getFactory().lookUpHome(RequestInitialiseHome.class, "ejb/RequestInitialise");
			requestinitialiser = home.create();
			
			Message.trace("Initialising QuerySlice '" + requestinitialise_jndi + "'");
			requestinitialiser.initialise();
			Message.trace("Queryslice Initialised" );
			
			requestinitialiser.start();
			Message.event("Queryslice Started" );
		} 
		catch(Throwable t)
		{
			
			throw new ContainerExtensionException("Exception Initialising Queryslice '" + requestinitialise_jndi + "' : " + t.toString());
		}
	}

	@Override
	public void shutDown() throws ContainerExtensionException
	{
		try 
		{
			requestinitialiser.stop();
		}
		catch (InitialiseException ex)
		{
			throw new ContainerExtensionException("InitialiseException trying to shutdown QueryInitialisation : " + ex.getMessage());
		}
		catch (RemoteException ex)
		{
			throw new ContainerExtensionException("RemoteException trying to shutdown QueryInitialisation : " + ex.getMessage());
		}
	}
}
