package com.evvalio.stdpma.ejbimpl.query;

import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.ejbimpl.initialisation.CommonInitialisation;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.reporter.StandardReporter;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The query slice initialisation bean is responsible for
 * initialising/shutting-down the components of a query slice.
 * 
 */
public class QuerySliceInitialisationBean extends CommonInitialisation implements SessionBean
{
	/**
	 * The SessionContext.
	 */
	private SessionContext sessionContext;
	
	/**
	 * Starts (this representation of) the slice
	 */
	public void start() throws InitialiseException
	{
	}

	/**
	 * Stops (this representation of) the slice
	 */
	public void stop() throws InitialiseException
	{
	}
	
	/**
	 *  Initialise the ejb
	 */
	@Override
	public void initialise() throws InitialiseException
	{
		// The common initialisation runs before the reporter factory is registered.
		super.initialise();
		addReporterFactories();
	}
    
	public void ejbCreate()
	{
	}

	public void ejbRemove()
	{
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext context)
	{
		sessionContext = context;
	}
	
	/**
	 * Add the reporter factories.
	 */
	private void addReporterFactories() throws InitialiseException
	{
		StandardReporter standard_reporter = new StandardReporter();		
		// Installs a new StandardReporter as the CustomerSpecificReporterFactory instance. Each
		// call to initialise replaces the earlier one.
		CustomerSpecificReporterFactory.setInstance(standard_reporter);		
		Message.event("Registered CustomerSpecific ReporterFactory ('Standard Customer')");		
	}
}
