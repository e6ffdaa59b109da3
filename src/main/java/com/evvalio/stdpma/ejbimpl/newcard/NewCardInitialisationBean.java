/*
 * Sets up issuer card-request processing when initialise is called. It runs the inherited request
 * initialisation, looks up the delivery-status message sender home, runs FTP initialisation, reads
 * two concurrency limits, and then registers workflow finders and resources with the shared
 * WorkflowEngine instance. The limits that getProperties stores in instance fields are read later
 * by addWorkflowResources, so the order of calls in initialise matters. For each consignment type
 * key (create, renew and replace), one provider factory and one validater factory are registered
 * on IssuerConsignmentFactory, and each routes to that type's request handler. The other session
 * bean lifecycle methods do nothing except store the session context.
 */
package com.evvalio.stdpma.ejbimpl.newcard;

import com.evvalio.pma.consignment.ConsignmentFinder;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentDriver;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentFactory;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.createrequest.CreateCardRequestFinder;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.pma.request.renewrequest.RenewCardRequestFinder;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequestFinder;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.standardinfrastructure.workflow.WorkflowResource;
import com.evvalio.standardinfrastructure.workflow.WorkflowResourceDelegate;
import com.evvalio.stdpma.batch.request.CreateRequestHandler;
import com.evvalio.stdpma.batch.request.IssuerRequestContextSource;
import com.evvalio.stdpma.batch.request.RenewRequestHandler;
import com.evvalio.stdpma.batch.request.ReplaceRequestHandler;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialisationUtils;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.FTPInitialisation;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * Standard initialisation bean for Issuer new card processing.
 * 
 */
public class NewCardInitialisationBean extends RequestInitialisation implements SessionBean {

	/**
	 * Used to log a warning when an initialisation step fails, just before the exception is
	 * rethrown or wrapped.
	 */
	private static final Logger log = Logger.getLogger(NewCardInitialisationBean.class);
	/**
	 * Holds the context the container passes to setSessionContext.
	 */
	private SessionContext sessionContext;

	
	
	/**
	 * Keys under which both the provider and the validater factories are registered. Because the
	 * same key is used in both registries, one consignment type resolves to the same handler
	 * family in each.
	 */
	private static final String CONSTYPE_CREATE  = "create";
	private static final String CONSTYPE_RENEW   = "renew";
	private static final String CONSTYPE_REPLACE = "replace";

	/**
	 * The name of the property defining the maximum number of XML
	 * Parsing workflows that will be allowed to execute concurrently
	 */
	public static final String  CONCURRENT_PARSERS_PROPERTY_NAME   = "MaxConsignmentParsingWorkflows";

	/**
	 * The name of the property defining the maximum number of XML
	 * Report workflows that will be allowed to execute concurrently
	 */
	public static final String  CONCURRENT_REPORTERS_PROPERTY_NAME = "MaxConsignmentReportingWorkflows";
	
	/**
	 * Initialisation Method for the Card Request Processing module
	 */
	@Override
	public void initialise() throws InitialiseException {
		
		// The steps run in a fixed order. getProperties must run before addWorkflowResources
		// because the two limiters are built from the fields it fills; if it were skipped or moved
		// later, both limiters would be built with the Java default of 0.
		try {
            // The inherited request initialisation runs before anything this class registers. If
            // it throws, none of the later steps run.
            super.initialise();


			// A failed lookup raises HomeFactoryException. That is not an InitialiseException, so
			// it reaches the second handler and is wrapped there.
			initialiseHomesForExternalAccess();
			
			
			// A new FTPInitialisation object is created and initialised on each call to this
			// method. No reference to it is kept.
			new FTPInitialisation().initialise();
			
			getProperties();

			addWorkflowFinders();

			addWorkflowResources();

		}catch(InitialiseException x){
			// An InitialiseException from any step is logged and rethrown unchanged, so the caller
			// sees its original message.
			log.warn("InitialiseException during initialisation",x);
			throw x;
		}catch(Exception x){
			// Any other exception is wrapped. Only its toString text goes into the new
			// InitialiseException's message, so the full stack trace appears only in this log
			// entry.
			log.warn("Failed to create new card initialiser",x);
			throw new InitialiseException("Failed to create new card initialiser " + x.toString());
		}
	}

	
	/**
	 * Looks up all EJB Homes required for us to do network calls to external systems.
	 * @throws HomeFactoryException If any lookup call fails.
	 */
	private void initialiseHomesForExternalAccess() throws HomeFactoryException {
		// The home returned by lookUpHome is not stored in this bean. The call matters here for
		// performing the lookup, and any failure propagates as HomeFactoryException.
		EJBHomeFactory factory = EJBHomeFactory.getFactory();
		
		 // used for delivery-status messaging 
		 factory.lookUpHome(DefaultMessageSendHome.class,"ejb/DeliveryServiceMessageSender");
	}
	
	
	/**
	 * Lifecycle hook with no work, since all setup happens in initialise.
	 */
	public void start() throws InitialiseException {
		// No action required
	}
	/**
	 * Set by getProperties and passed as the maximum to the parse limiter; it holds 0 until
	 * getProperties runs.
	 */
	private int maxConsignmentParsingWorkflows;
	/**
	 * Set by getProperties and passed as the maximum to the report limiter; it also holds 0 until
	 * getProperties runs.
	 */
	private int maxConsignmentReportingWorkflows;

	/**
	 * Lifecycle hook with no work. Nothing registered during initialise is removed here.
	 */
	public void stop() throws InitialiseException {
		// No action required
	}
	
	/**
	 * Private Implementation Methods
	 */

	
	
	private void getProperties() throws CreateException {



		// Collects both settings into one multi-line text so they appear as a single event log
		// entry instead of one entry per property.
		StringBuffer container_engine_props = new StringBuffer();
		container_engine_props.append("\nNEW CARD INITIALISATION PROCESSING PROPERTIES");

		// The value 2 is passed as the default for this property, and the same default is used for
		// the reporting limit below.
		maxConsignmentParsingWorkflows = InitialisationUtils.getIntOption(CONCURRENT_PARSERS_PROPERTY_NAME, 2);
		container_engine_props.append("\n"+ "maxConsignmentParsingWorkflows"   +"     : "+maxConsignmentParsingWorkflows);

		maxConsignmentReportingWorkflows = InitialisationUtils.getIntOption(CONCURRENT_REPORTERS_PROPERTY_NAME, 2);
		container_engine_props.append("\n"+ "maxConsignmentReportingWorkflows" +"   : "+maxConsignmentReportingWorkflows);

		container_engine_props.append("\n");
		// With both properties at their default of 2, the event text is a heading line followed by
		// "maxConsignmentParsingWorkflows     : 2" and "maxConsignmentReportingWorkflows   : 2",
		// each on its own line, with a trailing newline.
		Message.event(container_engine_props.toString());
	}

	
	
	/**
	 * Called to configure the Workflow Finders (and register them with the Engine).
	 * 
	 * Workflow Finders know how to locate or initialise Workflow Contexts for a given workflow.
	 * 
	 * A Workflow Finder should be registered for every type of 'Stored' Workflow instance.
	 * 
	 * @throws InitialiseException
	 */
	protected void addWorkflowFinders() throws InitialiseException {

		try {

			// Each finder is registered under the fully qualified class name of the workflow type
			// it serves, and each request finder is given a reference to the same engine.
			WorkflowEngine _engine = WorkflowEngine.instance();
			_engine.registerFinder(CreateCardRequest.class.getName(),  new CreateCardRequestFinder(_engine));
			_engine.registerFinder(RenewCardRequest.class.getName(), 	new RenewCardRequestFinder(_engine));
			_engine.registerFinder(ReplaceCardRequest.class.getName(), 	new ReplaceCardRequestFinder(_engine));
			
						
			// The consignment finder is built for the IssuerConsignment class. It receives the
			// inherited workflowengine_id and the value 1 before it is registered, so the id must
			// already be set when this method runs.
			ConsignmentFinder finder = new ConsignmentFinder(IssuerConsignment.class);
			finder.setServerId(this.workflowengine_id,1);
			
			_engine.registerFinder(IssuerConsignment.class.getName(), finder);
		} catch (Throwable t) {
			// Catching Throwable also covers Errors. Whatever was thrown is reduced to its
			// toString text in the InitialiseException, and finders registered before the failure
			// stay registered.
			log.warn("Failed to add workflow finders", t);
			throw new InitialiseException(t.toString());
		}
	}

	/**
	 * This method is called to configure the Workflow Resources required by the
	 * Workflows and register them with the engine.
	 * 
	 * It registers the concurrency limiters and the request provider and
	 * validater factories for each consignment type.
	 * 
	 * @throws InitialiseException 
	 */
	protected void addWorkflowResources() throws InitialiseException {

		try {

			// The two limiters and the six factories below go to separate places. The limiters are
			// registered with the engine, while the factories are set statically on
			// IssuerConsignmentFactory.
			WorkflowEngine _engine = WorkflowEngine.instance();
			
            /**
             * Limits the number of concurrent workflows that are allowed to 
             * parse Issuer Consignment XML files 
             */
            WorkflowResource issuerConsignmentConcurrentParseLimiter = 
            		new IssuerConsignmentConcurrencyLimiter("IssuerConsignmentWorkflowConcurrentParseLimiter",maxConsignmentParsingWorkflows);
           
            // The limiter object is passed as both arguments of registerResource, so it serves as
            // its own key and value. The parse and report limiters differ only in their resource
            // name and maximum.
            _engine.registerResource(issuerConsignmentConcurrentParseLimiter, 
            		issuerConsignmentConcurrentParseLimiter);
            Message.event("Registered XML File Parse Limiter Resource ");

            /**
             * Limits the number of concurrent workflows that are allowed to 
             * report on Issuer Consignment XML files 
             */ 
            WorkflowResource issuerConsignmentConcurrentReportLimiter = 
            		new IssuerConsignmentConcurrencyLimiter("IssuerConsignmentWorkflowConcurrentReportLimiter",maxConsignmentReportingWorkflows);
           
            // Built from maxConsignmentReportingWorkflows; with the default of 2, that is the
            // maximum passed to this limiter.
            _engine.registerResource(issuerConsignmentConcurrentReportLimiter, 
            		issuerConsignmentConcurrentReportLimiter);
            Message.event("Registered XML File Reporter Limiter Resource ");
            
            /*********************************************************
             * Register the factories for new Card, renew and replace
             *********************************************************/
            
			IssuerConsignmentFactory.setProviderInstance(CONSTYPE_CREATE, new IssuerConsignmentFactory() {

				// Create provider, five-argument file source. It passes consType through, but
				// CreateRequestHandler takes consType before workflowContext, while the renew and
				// replace handlers take it as the last argument.
				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					return CreateRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, consType, workflowContext);
				}

				// The four-argument overload delegates to the same handler with consType fixed at
				// 0.
				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath, SharedWorkflowContext workflowContext) {
					return CreateRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, 0, workflowContext);
				}

				// Context sources are built by the same IssuerRequestContextSource calls for every
				// consignment type and in both registries; only the request sources differ between
				// types.
				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				// The XML request source has no consType parameter, so none is passed to the
				// handler.
				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return CreateRequestHandler.createXMLProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});
			
			// The renew provider factory has the same five methods as create but routes request
			// sources to RenewRequestHandler.
			IssuerConsignmentFactory.setProviderInstance(CONSTYPE_RENEW, new IssuerConsignmentFactory() {

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					// For renew, consType is passed as the final argument after workflowContext.
					return RenewRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext, consType);
				}

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath, SharedWorkflowContext workflowContext) {
					return RenewRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext, 0);
				}

				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return RenewRequestHandler.createXMLProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});
			
			// The replace provider factory repeats the renew pattern with ReplaceRequestHandler,
			// including consType as the last argument and 0 in the four-argument overload.
			IssuerConsignmentFactory.setProviderInstance(CONSTYPE_REPLACE, new IssuerConsignmentFactory() {

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					return ReplaceRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext, consType);
				}

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath, SharedWorkflowContext workflowContext) {
					return ReplaceRequestHandler.createFileProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext, 0);
				}

				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return ReplaceRequestHandler.createXMLProvider(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});

			
		/*********************************************************
             * Register the validaters for new Card, renew and replace
             *********************************************************/

			IssuerConsignmentFactory.setValidaterInstance(CONSTYPE_CREATE, new IssuerConsignmentFactory() {

				// Validater factories have the same shape as the provider factories. The
				// difference is that request sources come from the handlers' createFileValidater
				// and createXMLValidater, returned as RequestProvider, and the four-argument file
				// variant again passes consType 0.
				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					// Unlike createFileProvider for create, createFileValidater takes
					// workflowContext before consType, matching the renew and replace handlers.
					return CreateRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath,  workflowContext, consType);
				}

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName,  String fileName_nopath, SharedWorkflowContext workflowContext) {
					return CreateRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext, 0);
				}

				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return CreateRequestHandler.createXMLValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});

			// The renew validater factory routes to RenewRequestHandler's validater methods and
			// keeps the shared context sources.
			IssuerConsignmentFactory.setValidaterInstance(CONSTYPE_RENEW, new IssuerConsignmentFactory() {

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					return RenewRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext, consType);
				}

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath, SharedWorkflowContext workflowContext) {
					return RenewRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext, 0);
				}

				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return RenewRequestHandler.createXMLValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});

			// The replace validater factory routes to ReplaceRequestHandler's validater methods,
			// following the same pattern as renew.
			IssuerConsignmentFactory.setValidaterInstance(CONSTYPE_REPLACE, new IssuerConsignmentFactory() {

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,
						int consType, SharedWorkflowContext workflowContext) {

					return ReplaceRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext, consType);
				}

				public RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath, SharedWorkflowContext workflowContext) {
					return ReplaceRequestHandler.createFileValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext, 0);
				}

				public ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createFileProvider(consignment,workflowContext);
				}

				public RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId,
						String fileName, String fileName_nopath,  SharedWorkflowContext workflowContext) {

					return ReplaceRequestHandler.createXMLValidater(requestSourceId,
							fileName, fileName_nopath, workflowContext);

				}

				public ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment,  SharedWorkflowContext workflowContext) {
					return IssuerRequestContextSource.createXMLProvider(consignment, workflowContext);
				}

			});

            
		} catch (Throwable t) {
			// A failure stops the registrations that follow it. Limiters and factories registered
			// before the failure are not undone here, and the cause reaches the caller only as
			// toString text.
			log.warn("Failed to add Workflow Resources", t);
			throw new InitialiseException(t.toString());
		}

	}
	
	/**
	 * Limits the number of concurrent workflows that can simultaneously use the
	 * Issuer Consignment parser/report resource.
	 * 
	 * The limit is the maximum passed to the constructor; the resource is made
	 * available as soon as it is created.
	 */
	private class IssuerConsignmentConcurrencyLimiter extends WorkflowResourceDelegate {
		
		public static final int ISSUER_CONSIGNMENT_DEFAULT_MAX_CONCURRENT_PARSERS   = 4;
		public static final int ISSUER_CONSIGNMENT_DEFAULT_MAX_CONCURRENT_REPORTERS = 1;

		/**
		 * The name of the property defining the maximum number of Issuer Consignment XML
		 * Parsing workflows that will be allowed to execute concurrently
		 */
		public static final String ISSUER_CONSIGNMENT_CONCURRENT_PARSERS_PROPERTY_NAME   = "MaxConcurrentIssuerConsignmentParsingWorkflows";

		/**
		 * The name of the property defining the maximum number of Issuer Consignment XML
		 * Report workflows that will be allowed to execute concurrently
		 */
		public static final String ISSUER_CONSIGNMENT_CONCURRENT_REPORTERS_PROPERTY_NAME = "MaxConcurrentIssuerConsignmentReportingWorkflows";

				
				
		/**
		 * resourceName identifies the limiter, and maxConcurrent, taken from the configured field,
		 * is passed straight to WorkflowResourceDelegate.
		 */
		public IssuerConsignmentConcurrencyLimiter(String resourceName, int maxConcurrent) {
			super(resourceName, maxConcurrent);
			// Availability is switched on at construction, so no later step in this class has to
			// enable the limiter after it is registered.
			this.setAvailability(true);
		}
	}
     /**
      * Container creation hook with no work; setup happens in initialise.
      */
     public void ejbCreate() {}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	/**
	 * Keeps the context the container supplies. No other method shown here reads it.
	 */
	public void setSessionContext(SessionContext context) {
		this.sessionContext = context;
	}

}
