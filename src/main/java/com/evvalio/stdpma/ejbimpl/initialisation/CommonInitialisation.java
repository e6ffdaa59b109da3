/*
 * Provides the shared initialise step for container initialisers. It reads configuration options,
 * copies selected ones into JVM system properties and logs a summary, then locates the SCE
 * service. getProperties must run before initialiseSCE, because the service name quoted in the
 * location failure message is set while reading properties. Being abstract, the class leaves start
 * and stop from InitialiseBusiness to subclasses. InitialiseException passes through unchanged,
 * while other exceptions are logged and wrapped.
 */
package com.evvalio.stdpma.ejbimpl.initialisation;

import com.evvalio.affinadeploy.AffinaGlobalPropConfigException;
import com.evvalio.affinadeploy.GlobalProps;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.AffinaSCILocator;
import com.evvalio.standardinfrastructure.utilities.SCILocatorException;

import org.apache.log4j.Logger;

public abstract class CommonInitialisation implements InitialiseBusiness 
	{
	private static final Logger log = Logger.getLogger(CommonInitialisation.class);

	/**
	 * Public fields open to subclasses and callers; getProperties assigns sceServiceName, sceName
	 * and requestType.
	 */
	public String sceServiceName;
	public String sceName;
	public int sceMkId;
	public String sceServicePort;
	public String sciDestinationQueue;
	public String sciHostName;
	public String sciQMHost;

	public String requestType;
	/**
	 * Decides whether the three message_* options are copied into system properties.
	 */
	private boolean useMqLogging;

	/**
	 * Initialise
	 * @throws InitialiseException
	 */
	public void initialise() throws InitialiseException 
		{
		try 
			{
			getProperties();
			
			initialiseSCE();
			
			} 
		catch (InitialiseException x) 
			{
			// Rethrown directly so that the generic wrapping below does not replace the specific
			// reason.
			throw x;
			} 
		catch (Exception x) 
			{
			log.warn("Failed to create common initialiser", x);
			throw new InitialiseException("Failed to create common initialiser " + x);
			}
		}


	
	/**
	 * Get properties from the global properties
	 * @throws InitialiseException
	 */
	private void getProperties() throws InitialiseException 
		{
		GlobalProps gp;
		try 
			{
			// Constructing GlobalProps loads the properties file; if that fails, initialisation
			// stops before any system property is set.
			gp = new GlobalProps();
			
			} 
			catch (AffinaGlobalPropConfigException x) 
			{
			log.warn("Failed to load Global Properties file", x);
			throw new InitialiseException("Failed to load Global Properties file");
			}

		if (log.isDebugEnabled())
			log.debug(gp.listProperties());

		// Default for options expected to exist. A missing option is not an error: this marker is
		// stored and copied into system properties verbatim.
		String undefined = "PropertyNotDefined";
		StringBuilder container_engine_props = new StringBuilder();
		
		//////////////////////////////////////////////////////////////////////////
		// COMMON PROPERTIES 
		//////////////////////////////////////////////////////////////////////////
		container_engine_props.append("\nPROCESSING COMMON PROPERTIES");

		
		// The same option is read twice with different defaults. When absent, the field gets
		// PropertyNotDefined while the containertype system property gets NONE.
		this.requestType = InitialisationUtils.getStringOption("containertype", undefined);
		
		// Set Container type in system properties
		String container_type = InitialisationUtils.getStringOption("containertype", "NONE");
		System.setProperty("containertype", container_type);
		
		// Get and set logging method
		String use_mq_logging = InitialisationUtils.getStringOption("useMqLogging", "true");
		// An absent option means enabled. Any value other than true in some letter case, for
		// example yes, disables MQ logging and skips the three message_* properties.
		this.useMqLogging = Boolean.parseBoolean(use_mq_logging.toLowerCase());
		if (this.useMqLogging) {
			String message_send_destination = InitialisationUtils.getStringOption("message_send_destination", undefined);
			System.setProperty("message_send_destination", message_send_destination);
			container_engine_props.append("\nmessage_send_destination                : " + message_send_destination);
	
			String message_mqprovider_class = InitialisationUtils.getStringOption("message_mqprovider_class", undefined);
			System.setProperty("message_mqprovider_class", message_mqprovider_class);
			container_engine_props.append("\nmessage_mqprovider_class                : " + message_mqprovider_class);
	
			String message_connection_factory = InitialisationUtils.getStringOption("message_connection_factory", undefined);
			System.setProperty("message_connection_factory", message_connection_factory);
			container_engine_props.append("\nmessage_connection_factory              : " + message_connection_factory);
		}
		
		//////////////////////////////////////////////////////////////////////////
		// SCE PROPERTIES 
		//////////////////////////////////////////////////////////////////////////
		this.sceServiceName = InitialisationUtils.getStringOption("SCEServiceName", "Sce2Manager");
		// Published as sceBindName rather than under the option's own name; Sce2Manager and SCE
		// are the defaults when the options are unset.
		System.setProperty("sceBindName", this.sceServiceName);
		container_engine_props.append("\nSCE Service Name                      : " + this.sceServiceName);

		this.sceName = InitialisationUtils.getStringOption("SCEName", "SCE");
		System.setProperty("sceName", this.sceName);
		container_engine_props.append("\nSCE Name                              : " + this.sceName);

		//////////////////////////////////////////////////////////////////////////
		// ALL PROPERTIES 
		//////////////////////////////////////////////////////////////////////////
		gp.setSystemProperties();

		// Put all found properties out to log 
		container_engine_props.append("\n");
		// Written after all global properties have been pushed to system properties. The summary
		// lists only the options handled explicitly above.
		Message.event(container_engine_props.toString());		
		}


	/**
	 * Initialise SCE service
	 * @throws InitialiseException
	 */
	private void initialiseSCE() throws InitialiseException {
		// GET SCE CONNECTION
		try { 
			// A failed lookup raises an alarm and an InitialiseException, both quoting the
			// sceServiceName and sceServicePort fields.
			AffinaSCILocator.locate();
			Message.event("SCE initialisated.");
		} catch (SCILocatorException ex) {
			Message.alarm("Unable to Locate SCE Service '" + this.sceServiceName + "' on Port '" + this.sceServicePort + "'");
			throw new InitialiseException("Unable to Locate SCE Service '" + this.sceServiceName + "' on Port '"
					+ this.sceServicePort + "'");
		}
	}
}
