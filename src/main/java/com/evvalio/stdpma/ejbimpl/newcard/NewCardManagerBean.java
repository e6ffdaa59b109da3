package com.evvalio.stdpma.ejbimpl.newcard;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.reports.IssuanceRecorder;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor;
import com.evvalio.stdpma.ejb.newcard.NewCardManagerBusiness;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Receives the new card requests file alerts and starts the matching issuer consignment workflow.
 * 
 */
public class NewCardManagerBean implements SessionSynchronization, SessionBean, NewCardManagerBusiness 
{ 
    /**
     * Instances must be stateful: the container calls the SessionSynchronization hooks only on
     * stateful session beans, and workflowStub has to survive from the business method to
     * afterCompletion.
     */
    private static final Logger logger = Logger.getLogger( NewCardManagerBean.class );
    
    /**
     * Kept so the failure paths can mark the current transaction rollback-only.
     */
    private SessionContext sessionContext = null;
    
    private final static String TRACE_PATTERN = "ISSUER CARD MANAGER";
    private final static String CONSTYPE_CREATE = "create";
    private final static String CONSTYPE_RENEW = "renew";
    private final static String CONSTYPE_REPLACE = "replace";
    
    // Bean properties
    private int batchSize;
    /**
     * Holds the stub built by the current request until afterCompletion, which clears it after a
     * commit or a rollback.
     */
    private transient WorkflowStub workflowStub = null;

    public NewCardManagerBean( ) 
    {   
        logger.debug("Constructing NewCardManagerBean");
    }    
    
    public void setSessionContext( SessionContext ctx ) 
    {
        logger.debug( "Setting session context now in NewCardManagerBean..." );
        sessionContext = ctx;
    } 
    /**
     * Properties are read once per bean instance, so a changed ConsignmentBatchSize reaches only
     * instances created afterwards.
     */
    public void ejbCreate() throws CreateException 
    {
        logger.debug( "Creating NewCardManagerBean..." );
        getProperties();
    } 

    public void ejbRemove() 
    {
        logger.debug( "Removing NewCardManagerBean..." );
    }

    public void ejbActivate() { }

    public void ejbPassivate() 
    { 
    }     

    /** createCardsFileAlert - process a file to create new cards.
     * @param src the remote party sending the alert.
     * @param fileName the file name of the file to process.
     * @param fileType the file type of the file to process.   
     * @throws javax.ejb.EJBException if an application-level error occurs.
     */   
    public void createCardsFileAlert( String src, String fileName, String fileType, int priority, String correlationID ) 
        throws EJBException
    {
        // The guard keeps the parameter strings from being concatenated when trace logging is off.
        if( logger.isTraceEnabled() )
        {
            logger.trace( "test - createCardsFileAlert(String src, String fileName, String fileType) - enter"  );
            logger.trace( "    src: " + src  );
            logger.trace( "    fileName: "+ fileName  );
            logger.trace( "    fileType: "+ fileType  );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( TRACE_PATTERN +" : ISSUER CONSIGNMENT (CREATE) : RECEIVED"
                    + "\n Consignment File Name : "+ fileName );
        }
        
        
        // fileType is not passed on here: the consignment type is fixed by which alert method was
        // called, not by the file type.
        processCardRequests(  src,  fileName,  CONSTYPE_CREATE,  priority,  correlationID );
        logger.trace( "createCardsFileAlert - exit" );
    }
    
    /** renewCardsFileAlert - process a file to renew cards.
     * @param src the remote party sending the alert.
     * @param fileName the file name of the file to process.
     * @param fileType the file type of the file to process.   
     * @throws javax.ejb.EJBException if an application-level error occurs.
     */  
    public void renewCardsFileAlert( String src, String fileName, String fileType, int priority, String correlationID ) 
        throws EJBException
    {
        if( logger.isTraceEnabled() )
        {
            logger.trace( "renewCardsFileAlert - enter"  );
            logger.trace( "    src: " + src  );
            logger.trace( "    fileName: "+ fileName  );
            logger.trace( "    fileType: "+ fileType  );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( TRACE_PATTERN +" : ISSUER CONSIGNMENT (RENEW) : RECEIVED"
                    + "\n Consignment File Name : "+ fileName );
        }
        
        processCardRequests(  src,  fileName,  CONSTYPE_RENEW,  priority,  correlationID );
    }
    
    /** replaceCardsFileAlert - process a file to replace cards.
    * @param src the remote party sending the alert.
    * @param fileName the file name of the file to process.
    * @param fileType the file type of the file to process.   
    * @throws javax.ejb.EJBException if an application-level error occurs.
    */  
    public void replaceCardsFileAlert( String src, String fileName, String fileType, int priority, String correlationID ) 
            throws EJBException
    {
        if( logger.isTraceEnabled() )
        {
            logger.trace( "replaceCardsFileAlert - enter"  );
            logger.trace( "    src: " + src  );
            logger.trace( "    fileName: "+ fileName  );
            logger.trace( "    fileType: "+ fileType  );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( TRACE_PATTERN +" : ISSUER CONSIGNMENT (REPLACE) : RECEIVED"
                    + "\n Consignment File Name : "+ fileName );
        }
        
        processCardRequests(  src,  fileName,  CONSTYPE_REPLACE,  priority,  correlationID );
    }
    

    /** processSingleRequest - process a single request message.
     * @param src the remote party sending the alert.
     * @param fileName the file name of the file to process.
     * @param fileType the file type of the file to process. 
     * @param messageText This is the text of the message.
     * @param priority This is the priority of the message.
     * @param correlationID the correlation ID used in processing the message
     * @throws javax.ejb.EJBException if an application-level error occurs.
     */   
    public void processSingleRequest( String src, String fileName, String fileType, String messageText, int priority, 
            String correlationID ) 
        throws EJBException
    {
        if( logger.isTraceEnabled() )
        {
            logger.trace( "processSingleRequest - enter"  );
            logger.trace( "    src: " + src  );
            logger.trace( "    fileName: "+ fileName  );
            logger.trace( "    fileType: "+ fileType  );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( TRACE_PATTERN +" : ISSUER CONSIGNMENT (SINGLE) : RECEIVED"
                    + "\n Consignment File Name : "+ fileName );
        }
        
        // Unlike the file alerts, the consignment type here comes from fileType, which
        // processSingleCardRequest maps to create, renew or replace.
        processSingleCardRequest(  src,  fileName,  fileType,  messageText,  priority,  correlationID );
    }
    
     /** 
     * processCardRequests - process a consignment file of card requests.
     * @param src the remote party sending the alert.
     * @param incomingFileName the file name of the file to process.
     * @param consignmentType the consignment type to create.
     * @throws EJBException if an application-level error occurs.
     */ 
    private void processCardRequests(
        String src, 
        String incomingFileName,
        String consignmentType,
        int priority,
        String correlationID ) 
        throws EJBException
    {
        logger.trace( "processCardRequests - enter" );
        try
        {
            logger.trace( " Inside processCardRequests "+ incomingFileName );
            // The consignment, its listeners and the workflow context are all registered in this
            // unit of work, so they are persisted or discarded together with the transaction.
            UnitOfWork uow = SessionManagerTx.getUnitOfWork();
            logger.trace( "uow: "+ uow );
            
            logger.trace( " After getUnitOfWork "+ incomingFileName );
            WorkflowContext workflowContext = new WorkflowContext();
            // registerObject returns the working copy that the unit of work tracks. The returned
            // object must replace the local reference, or later changes go unrecorded.
            workflowContext = (WorkflowContext)uow.registerObject(workflowContext);

            logger.trace( "  creating issuer consignment..." );
            IssuerConsignment consignment = IssuerConsignment.create( 
                workflowContext, consignmentType, src, incomingFileName, 
                batchSize, 0, 1 );
            logger.trace( "  registering issuer consignment with unit of work... " );            
            // Register before wiring listeners so the listeners are attached to the tracked copy,
            // not to the original.
            consignment = (IssuerConsignment)uow.registerObject( consignment );

            logger.trace( "  setting completion processor... " );             
            IssuerConsignmentCompletionProcessor completionProcessor
                = IssuerConsignmentCompletionProcessor.create( uow ); 
            consignment.setIssuerConsignmentListener( completionProcessor );
 
            logger.trace( "  setting consignment message sender... " );                      
            // Chain: the consignment reports completion to the completion processor, which passes
            // it on to the consignment message sender.
            completionProcessor.setIssuerConsignmentListener( 
                IssuerConsignmentListenerMessageSender.create( 
                    uow, "IssuerConsignmentListenerMessageSender" ) );
            

            logger.trace( "  setting listener message sender... " );                                  
            consignment.setRequestListener( 
                IssuerRequestListenerMessageSender.create( 
                     uow, "IssuerRequestListenerMessageSender" ) );
            
            logger.trace( "  creating issuance recorder... " );                                                 
            // Sets the issuance recorder as request listener, passing events on to the message
            // sender, unless the recorder already has one
            IssuanceRecorder recorder = IssuanceRecorder.create( 
                uow, "IssuanceRecorder" );           
            // This check runs after the message sender was set, so the recorder is only installed
            // when it has no request listener of its own.
            if( !recorder.hasRequestListener() )
            {
                logger.trace( "  recorder doesnt have request listener... " );
                recorder.setRequestListener( consignment.getRequestListener() );
                consignment.setRequestListener( recorder );
            }
            
            logger.trace( "  creating workflow stub... " );
            // Only builds the stub. The workflow is not run here but in afterCompletion, after the
            // transaction has committed.
            workflowStub = WorkflowEngineBean.createWorkflowStub( 
                consignment, priority, correlationID ); 
        }           
        catch( Throwable t )
        {
            // ORA-00020 is Oracle's error for the process limit being reached. Only this case
            // abandons the unit of work, marks rollback and raises an alarm. Every other failure
            // is only logged and rethrown.
            if( t.getMessage() != null && t.getMessage().indexOf("ORA-00020") > -1 ){
                String errMsg = "Maximum number of processes exceeded. Rejecting consignment "+ incomingFileName;
                logger.warn(errMsg, t );
                Message.alarm(errMsg);
                SessionManagerTx.abandonUnitOfWork();
                sessionContext.setRollbackOnly();
                throw new EJBException( t.toString() );
            }
            logger.warn( TRACE_PATTERN +" : Cannot initiate "+ consignmentType +" consignment for file "+ incomingFileName, t );   
            throw new EJBException( t.toString() );
        }
        logger.trace( "processCardRequests - exit" );
    }
    
    /** 
     * processSingleCardRequest - process a single card request.
     * @param src the remote party sending the alert.
     * @param fileName the file name of the file to process.
     * @param fileType the request type to process.
     * @param messageText the text of the request
     * @throws EJBException if an application-level error occurs.
     */     
    private void processSingleCardRequest(
        String src,
        String fileName,
        String fileType,
        String messageText,
        int priority,
        String correlationID) throws EJBException
    {
        logger.trace( "Enter processSingleCardRequest(..)" );
        String consignmentType;
        // The names must match exactly, with case, and a null fileType throws NullPointerException
        // here, outside the try. An unknown type is rejected before anything is registered, and
        // rollback is not marked.
        if(fileType.equals("CreateRequest"))
            consignmentType = CONSTYPE_CREATE;
        else if(fileType.equals("RenewRequest"))
            consignmentType = CONSTYPE_RENEW;
        else if(fileType.equals("ReplaceRequest"))
            consignmentType = CONSTYPE_REPLACE;
        else{
            String msg = "File type " + fileType + " not known!";
            logger.error(msg);
            throw new EJBException( msg);
        }
        
        try
        {
            UnitOfWork uow = SessionManagerTx.getUnitOfWork();
            WorkflowContext workflowContext = new WorkflowContext();
            workflowContext = (WorkflowContext)uow.registerObject(workflowContext);

            IssuerConsignment consignment = IssuerConsignment.createSingleConsignment( 
                workflowContext, consignmentType, src, fileName, 
                    batchSize, 0, 1, messageText );
            consignment = (IssuerConsignment)uow.registerObject( consignment );

            IssuerConsignmentCompletionProcessor completionProcessor
                = IssuerConsignmentCompletionProcessor.create( uow ); 
            consignment.setIssuerConsignmentListener( completionProcessor );
 
            IssuerConsignmentListenerMessageSender consignmentmessagesender = 
                        IssuerConsignmentListenerMessageSender.create( 
                                uow, "IssuerConsignmentListenerMessageSender" );
            completionProcessor.setIssuerConsignmentListener( consignmentmessagesender );
            
            
            IssuerRequestListenerMessageSender requestmessagesender = 
                IssuerRequestListenerMessageSender.create( 
                     uow, "IssuerRequestListenerMessageSender" );
            consignment.setRequestListener( requestmessagesender );
            IssuanceRecorder recorder = IssuanceRecorder.create( uow, "IssuanceRecorder" );
            if( !recorder.hasRequestListener() )
            {
                recorder.setRequestListener( requestmessagesender );
                consignment.setRequestListener( recorder );
            }
            workflowStub = WorkflowEngineBean.createWorkflowStub( 
                consignment, priority, correlationID );
        }           
        catch( Throwable t ){
            // Same ORA-00020 test as in processCardRequests, but this path does not abandon the
            // unit of work.
            if( t.getMessage() != null && t.getMessage().contains("ORA-00020") )
            {
                sessionContext.setRollbackOnly();
                String errMsg = "Maximum number of processes exceeded. Rejecting consignment "+ fileName;
                logger.warn(errMsg , t);
                Message.alarm(errMsg);
                throw new EJBException( t.getMessage() );
            }
            // Unlike processCardRequests, every failure here marks the transaction rollback-only
            // and raises an alarm.
            sessionContext.setRollbackOnly();
            String errMsg = TRACE_PATTERN +" : Cannot initiate "+ consignmentType +" consignment for file "+ fileName ;
            Message.alarm( errMsg );
            logger.warn( errMsg, t );   
            throw new EJBException( t.toString() );
        }
        logger.trace( "processSingleCardRequest - exit" );
    }
     
    
    /**
     * getProperties - reads the bean properties (consignment batch size) and logs them.
     * @exception javax.ejb.CreateException if there is a Create error
     */
    private void getProperties() throws CreateException {
        StringBuffer bean_props = new StringBuffer();
        bean_props.append("\n NEW CARD MANAGER BEAN PROPERTIES");
              
        // 10 is passed as the fallback batch size when the property is not configured.
        batchSize = BeanProperty.getInteger( "ConsignmentBatchSize", 10);
        bean_props.append( "\n Consignment Batch Size  : ").append(batchSize );
        logger.debug( bean_props.toString() );
    }

    // SessionSynchronization methods
    
    public void afterBegin()
    {
    }
    
    /**
     * The workflow runs only after a successful commit, so it never starts for a consignment whose
     * registration was rolled back. Either way the stub is cleared.
     */
    public void afterCompletion( boolean didComplete )
    {
        logger.trace( "afterCompletion(boolean didComplete) - enter" );
        logger.trace( "didComplete: "+ didComplete );

        if( didComplete )
        {
            if( workflowStub != null )
            {
                logger.trace( "processing workflow..." );
                WorkflowServices.processWorkflow( workflowStub );
            }
            else 
            {
                // A commit without a stub means this transaction completed without either request
                // method having built one.
                Message.alarm( "Got a null consignment after commit, heuristic error" );
            }
        }
        // Cleared after a commit or a rollback, so a later transaction cannot process this stub.
        workflowStub = null;
        logger.trace( "afterCompletion(boolean didComplete) - exit" );
    }
    
    public void beforeCompletion()
    {
        logger.trace( "beforeCompletion()" );
    }
    
}
