/*
 * Prepares the environment for introduced-card uploads. initialise runs the inherited request
 * initialisation first. It then looks up the upload-consignment message sender home and runs FTP
 * initialisation. Next it registers a workflow finder for UploadConsignment and installs a
 * process-wide UploadConsignmentFactory, whose methods hand request sources, validators and
 * context sources to the batch upload classes. Any failure on that path surfaces as an
 * InitialiseException, and start and stop add nothing to it.
 */
package com.evvalio.stdpma.ejbimpl.introducedcard;

import com.evvalio.pma.consignment.ConsignmentFinder;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentDriver;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentFactory;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.batch.request.UploadRequestContextSource;
import com.evvalio.stdpma.batch.request.UploadRequestHandler;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.ejbimpl.request.FTPInitialisation;
import com.evvalio.stdpma.ejbimpl.request.RequestInitialisation;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * A stateless set-up bean: its EJB lifecycle methods do nothing, and all of its work happens in
 * initialise.
 */
public class IntroducedCardInitialisationBean extends RequestInitialisation implements SessionBean
{

    private SessionContext sessionContext;

    public IntroducedCardInitialisationBean()
    {
    }
    

    @Override
	public void initialise() throws InitialiseException 
    {
        try 
        {
            // The inherited set-up runs first; if it throws, none of the steps below run.
            super.initialise();
            // A HomeFactoryException from this lookup is not an InitialiseException, so the
            // generic catch below wraps it.
            initialiseHomesForExternalAccess();
            FTPInitialisation ftpInit = new FTPInitialisation();
            ftpInit.initialise();
            // The finder is registered before the factory is installed; both go into process-wide
            // state that lasts beyond this bean.
            addWorkflowFinders();
            addWorkflowResources();
        } catch (InitialiseException ex) 
        {
            // An InitialiseException from any step is passed on as it is, so it is not wrapped a
            // second time.
            throw ex;
        } catch (Exception exc)
        {
            // Every other exception is turned into an InitialiseException, and only its toString
            // text is kept.
            throw new InitialiseException
                ("Failed to create introduced card initialiser " + exc.toString());
        }
    }

    /**
     * Nothing to start or stop here: all set-up is done in initialise.
     */
    public void start() throws InitialiseException 
    {

    }

    public void stop() throws InitialiseException 
    {

    }

    protected void addWorkflowFinders() throws InitialiseException 
    {
        try 
        {
            WorkflowEngine _engine = WorkflowEngine.instance();
            ConsignmentFinder finder = new ConsignmentFinder( UploadConsignment.class);
            // workflowengine_id is an inherited field that sets the finder's server id; 1 is
            // passed with it as stated.
            finder.setServerId( workflowengine_id , 1); 
            // The finder is keyed by the consignment's fully qualified class name, so look-ups
            // must use that same name.
            _engine.registerFinder( UploadConsignment.class.getName() , finder  );
        } catch ( Throwable e )
        { 
            throw new InitialiseException( e.toString());
        }
    }
    
    protected void addWorkflowResources() throws InitialiseException 
    {
        try 
        {
            WorkflowEngine _engine = WorkflowEngine.instance();
            // setInstance replaces the shared factory, so later UploadConsignment processing
            // creates its helpers through this anonymous subclass.
            UploadConsignmentFactory.setInstance
                (new UploadConsignmentFactory()
                 {
                     public RequestProvider uploadConsignmentRequestSource
                         (String requestSourceId, String fileName,
                          SharedWorkflowContext workflowContext, 
                          String fileName_nopath)
                     {
                         // All four arguments are passed unchanged to the upload handler's
                         // provider factory.
                         return UploadRequestHandler.createProvider
                              (requestSourceId, fileName, 
                               workflowContext, fileName_nopath);
                     }
                     public RequestProvider uploadConsignmentRequestValidater
                         (String requestSourceId, String fileName,
                          SharedWorkflowContext workflowContext, 
                          String fileName_nopath)
                     {
                         // Same arguments as the request source, but a validating provider is
                         // built instead of a reading one.
                         return UploadRequestHandler.createValidater
                              (requestSourceId, fileName, 
                               workflowContext, fileName_nopath);
                     }
                     public ContextProvider
                         uploadConsignmentContextSource
                         (UploadConsignmentDriver consignment,
                          SharedWorkflowContext workflowContext)
                     {
                         // A new context source is built on every call and is bound to the given
                         // consignment and shared workflow context.
                         return new UploadRequestContextSource
                             (consignment, workflowContext);
                     }
                 });
        } catch ( Throwable e )
        { 
            throw new InitialiseException( e.toString());
        }
    }
   
    private void initialiseHomesForExternalAccess() throws HomeFactoryException 
    { 
        EJBHomeFactory factory = EJBHomeFactory.getFactory();
        // The home object returned is not kept; the call is made so that a failed lookup under
        // this name stops initialisation.
        factory.lookUpHome(DefaultMessageSendHome.class,
                           "ejb/UploadConsignmentMessageSender"); 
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
    
}
