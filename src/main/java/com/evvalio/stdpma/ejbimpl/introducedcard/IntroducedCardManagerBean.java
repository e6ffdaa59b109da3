/*
 * Starts the workflow for an introduced-card import file inside the caller's container
 * transaction. importCardsFileAlert logs the file. processCardRequests then creates an "import"
 * UploadConsignment and registers it in the transaction's unit of work. It chains a completion
 * processor and JMS message senders onto it as listeners and builds a WorkflowStub. The stub is
 * held in an instance field until afterCompletion, which hands it to WorkflowServices only when
 * the transaction has committed. batchSize is read once at creation and is passed to every
 * consignment this instance makes.
 */
package com.evvalio.stdpma.ejbimpl.introducedcard;

import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.batch.consignment.UploadConsignmentCompletionProcessor;
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardManagerBusiness;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadRequestListenerMessageSender;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

import org.eclipse.persistence.sessions.UnitOfWork;

@SuppressWarnings("serial")
public class IntroducedCardManagerBean
    implements SessionSynchronization, SessionBean, IntroducedCardManagerBusiness
{

    private SessionContext sessionContext = null;

    // constants
    private static final String TRACE_PATTERN = "INTRODUCED CARD MANAGER";
    /**
     * Consignment type passed to UploadConsignment.create for every file alert this bean handles.
     */
    private static final String CONSTYPE_IMPORT = "import";

    private transient boolean isAlreadyInitialised = false;
 
    // properties
    private int batchSize;
  
    // private variables
    private transient StringBuffer parameters = null;
    /**
     * Set by processCardRequests during a transaction and read and cleared by afterCompletion when
     * that transaction ends; the two methods must run in that order.
     */
    private transient WorkflowStub workflowStub = null;

    public void setSessionContext(SessionContext ctx)
    {
        Message.trace("Setting session context now in IntroducedCardManagerBean...");
        sessionContext = ctx;
    }

    public void ejbCreate() throws CreateException
    {
        Message.trace("Creating IntroducedCardManagerBean...");
        // Properties are read only here, so a changed ConsignmentBatchSize takes effect only for
        // instances created after the change.
        getProperties();
    }

    public void ejbRemove()
    {
        Message.trace("Removing IntroducedCardManagerBean...");
    }
    
    public void ejbActivate()
    {
    }
    
    public void ejbPassivate()
    {
    }
    
    public IntroducedCardManagerBean()
    {
        Message.trace("Constructing IntroducedCardManagerBean...");
    }
    
    public void importCardsFileAlert( String src, String fileName, 
                                      String fileType, int priority, 
                                      String correlationID)
         throws EJBException
    {
        // The buffer is rebuilt on each alert, so the logged text holds only the current file
        // name.
        parameters = new StringBuffer("");
        parameters.append("\n Consignment File Name : " + fileName );
        Message.event(TRACE_PATTERN + " : UPLOAD CONSIGNMENT : RECEIVED"+ parameters);
        processCardRequests( src, fileName, CONSTYPE_IMPORT, priority, correlationID);
    }
    
    private void processCardRequests( String src, String fileName, 
                                      String consignmentType, int priority,
                                      String correlationID)
         throws EJBException 
    {
        try 
        {
            // The unit of work belongs to the current transaction; it is abandoned in the catch
            // block below if any step fails.
            UnitOfWork uow = SessionManagerTx.getUnitOfWork();
            String incomingFileName = fileName;
            WorkflowContext workflowContext = new WorkflowContext();
            // batchSize comes from the bean property; 0 and 1 are passed to create as stated.
            UploadConsignment consignment = UploadConsignment.
                            create( workflowContext, consignmentType,
                                    incomingFileName, src, batchSize, 0, 1);
            // registerObject returns the unit of work's working copy, and the listeners must be
            // set on that copy, not on the object passed in, so that their changes are tracked.
            consignment = (UploadConsignment) uow.registerObject( consignment); 
            // Consignment events go to the completion processor, which forwards them to the
            // consignment message sender.
            UploadConsignmentCompletionProcessor completionprocessor = new UploadConsignmentCompletionProcessor();
            consignment.setUploadConsignmentListener( completionprocessor);
            UploadConsignmentListenerMessageSender consignmentmessagesender = 
                    UploadConsignmentListenerMessageSender.create( uow, 
                    "UploadConsignmentListenerMessageSender");
            completionprocessor. setUploadConsignmentListener( consignmentmessagesender);
            UploadRequestListenerMessageSender requestmessagesender = 
                    UploadRequestListenerMessageSender.create( uow, 
                    "UploadRequestListenerMessageSender");
            // Per-request events go straight to their own JMS sender, which is also bound to this
            // unit of work.
            consignment.setRequestListener(requestmessagesender);
            // The stub is only stored here; the workflow is started from afterCompletion once the
            // commit has happened.
            workflowStub = 
                WorkflowEngineBean.createWorkflowStub(consignment, priority,correlationID);
        }
        catch ( Throwable t )
        {
            // Marking rollback-only keeps the registered consignment and senders from being
            // committed with the caller's transaction.
            sessionContext.setRollbackOnly();
            Message.trace(
                TRACE_PATTERN + " : Cannot initiate " + consignmentType + " consignment for file " + fileName);
            Message.alarm("DBERROR: Database disconnected");
            SessionManagerTx.abandonUnitOfWork();
            // Only the failure's text goes into the EJBException; the transaction has already been
            // marked for rollback above.
            throw new EJBException(t.toString());
        }
    }
  
    private void getProperties() throws CreateException
    {
        StringBuffer bean_props = new StringBuffer("");
        bean_props.append("\n INTRODUCED CARD MANAGER BEAN PROPERTIES");
        // 10 is passed as the default for ConsignmentBatchSize, and the value is logged with the
        // other bean properties.
        batchSize = BeanProperty.getInteger("ConsignmentBatchSize",10);
        bean_props.append("\n Consignment Batch Size  : " + batchSize);
        Message.event(bean_props.toString());
    }

    public void afterBegin()
    {
    }

    public void afterCompletion(boolean didComplete)
    {
        // didComplete is true only for a commit; after a rollback no workflow is started.
        if ( didComplete )
        {
            if ( workflowStub != null )
            {
                // Starting the workflow after commit means it works with a consignment that has
                // already been saved.
                WorkflowServices.processWorkflow( workflowStub);
            }
            else
            {
                // A commit with no stub means this transaction never ran processCardRequests
                // successfully, so there is nothing to process.
                Message.alarm("Got a null consignment after commit, heuristic error");
            }
        }
        // Cleared after a commit or a rollback, so a later transaction on this instance does not
        // process the same stub.
        workflowStub = null;
    }

    public void beforeCompletion()
    {
    }

}
