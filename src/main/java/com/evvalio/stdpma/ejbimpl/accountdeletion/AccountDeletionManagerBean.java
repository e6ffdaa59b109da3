package com.evvalio.stdpma.ejbimpl.accountdeletion;

import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor;
import com.evvalio.stdpma.ejb.accountdeletion.AccountDeletionManagerBusiness;
import com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Stateful session bean that turns an account deletion alert into a registered consignment. The
 * workflow starts only after the container transaction commits, in afterCompletion.
 */
public class AccountDeletionManagerBean implements SessionSynchronization, SessionBean, AccountDeletionManagerBusiness
{
  private static final Logger logger = Logger.getLogger(AccountDeletionManagerBean.class);
	private SessionContext sessionContext = null;

	private static final String TRACE_PATTERN = "ACCOUNT DELETION MANAGER";
	private static final String ACCOUNT_DELETION_FILE_REQUEST = "accountDeletionFileRequest";
	private static final String ACCOUNT_DELETION_SINGLE_REQUEST = "accountDeletionSingleRequest";

	/**
    * How many account deletion requests to read
    */
	private int batchSize;

	/**
    * Used for building debug trace parameter string
    */
	private transient StringBuffer parameters = null;
	/**
	 * Set inside the transaction and read by afterCompletion; this field is the only link between
	 * the two.
	 */
	private transient WorkflowStub workflowStub = null;

  public void setSessionContext(SessionContext ctx)
  {
    logger.trace("Setting session context now in AccountDeletionManagerBean...");
    this.sessionContext = ctx;
  }

  public void ejbCreate()
          throws CreateException
  {
		logger.trace("Creating AccountDeletionManagerBean...");
		getProperties();
	}

  public void ejbRemove()
  {
		logger.trace("Removing AccountDeletionManagerBean...");
  }

  public void ejbActivate()
  {
  }

  public void ejbPassivate()
  {
  }

  public AccountDeletionManagerBean()
  {
		logger.trace("Constructing AccountDeletionManagerBean...");
	}

	/**
	 * Call back from listener instance notifying that new account deletion consignment has arrived.
	 * Start verification workflow on that consignment
	 * @param src Account deletion request message source
	 * @param fileName Account deletion request consignment file name
	 * @param fileType Request file type
	 * @param priority Request priority
	 * @param correlationId Correlation id passed to the workflow
	 */
	public void accountDeletionFileAlert(String src, String fileName, String fileType, int priority, String correlationId) throws EJBException
	{
		// Rebuilt on every call so file names from earlier calls do not build up in the trace
		// text.
		parameters = new StringBuffer("");
		parameters.append("\n Consignment File Name : " + fileName);
		Message.event(TRACE_PATTERN + " : ACCOUNT DELETION (AccountDeletionFile): RECEIVED" + parameters);
		// fileType is not passed on; priority and correlationId go unchanged to the workflow
		// stub.
		processAccountDeletionRequests(src, fileName, ACCOUNT_DELETION_FILE_REQUEST, priority, correlationId);
	}
	
	
	/**
	 * Call back from listener instance notifying that new account deletion consignment has arrived.
	 * Start verification workflow on that consignment
	 * @param src: Account deletion request message source
	 * @param fileName: Account deletion request consignment file name or request id from delivery system
	 * @param requestType: request type
	 * @param xmlString: Account Deletion payload
	 * @param priority Request priority
	 * @param correlationId Correlation id passed to the workflow
	 */
	public void accountDeletionSingleRequest(String src, String fileName, String requestType, String xmlString, int priority, String correlationId) throws EJBException
	{
		parameters = new StringBuffer("");
		parameters.append("\n Consignment File Name : " + fileName);
		Message.event(TRACE_PATTERN + " : ACCOUNT DELETION (AccountDeletionRequest) : RECEIVED" + parameters);
		// requestType and xmlString are passed on, so the consignment carries its own payload
		// instead of pointing at a file.
		processAccountDeletionSingleRequest(src, fileName, requestType, xmlString, ACCOUNT_DELETION_SINGLE_REQUEST, priority, correlationId);
	}
	
	private void processAccountDeletionRequests(String src, String fileName, String consignmentType, int priority, String correlationId) throws EJBException
	{
		try
		{
			// The consignment is registered in this unit of work; abandonUnitOfWork discards it if
			// any later step fails.
			UnitOfWork uow = SessionManagerTx.getUnitOfWork();
			//Create the workflow context		
			WorkflowContext wfContext = new WorkflowContext();
			//Create the AccountDeletionConsignment object
			AccountDeletionConsignment consignment = AccountDeletionConsignment.create(wfContext, consignmentType, fileName,
	      																										 src, batchSize, 0, 1);
			logger.trace("Registering consignment...");
			// Keep the copy returned by registerObject, because the listeners set below must be
			// attached to the object the unit of work tracks.
			consignment = (AccountDeletionConsignment)uow.registerObject(consignment);
			
			logger.trace("Add completionProcessor listener...");
			AccountDeletionConsignmentCompletionProcessor completionProcessor = AccountDeletionConsignmentCompletionProcessor.create(uow);
			// Listener chain: consignment to completion processor to message sender. Completion
			// events reach the sender only through the processor.
			consignment.setAccountDeletionConsignmentListener(completionProcessor);
			
			logger.trace("Add consignmentMessageSender listener...");
			AccountDeletionConsignmentListenerMessageSender consignmentMessageSender = AccountDeletionConsignmentListenerMessageSender.create(uow, "AccountDeletionConsignmentListenerMessageSender");
			completionProcessor.setAccountDeletionConsignmentListener(consignmentMessageSender);			

			// create workflow engine now setup
			logger.trace("Create workflowEngineBean...");
			// This only creates the stub; the workflow runs in afterCompletion, once the commit is
			// confirmed.
			workflowStub = WorkflowEngineBean.createWorkflowStub(consignment, priority, correlationId);
			logger.trace("WorkflowEngineBean successfully created...");
		}
		catch (Throwable t)
		{
			//roll back everything as something went wrong
			logger.trace("Exception caught!: ", t);
			// Marks the container transaction for rollback so the consignment is not committed;
			// afterCompletion then gets false and does not process the stub.
			sessionContext.setRollbackOnly();
			logger.trace(TRACE_PATTERN + " : Cannot initiate " + consignmentType + " consignment for file " + fileName);
			Message.alarm("DB ERROR: Database disconnected");
			SessionManagerTx.abandonUnitOfWork();
			// Wrapped as EJBException with only the cause's text.
			throw new EJBException(t.toString());
		}
	}

	private void processAccountDeletionSingleRequest(String src, String fileName, String requestType, String xmlString, String consignmentType, int priority, String correlationId) throws EJBException
	{
		logger.trace("Enter processAccountDeletionSingleRequest()...");
		String trackingRef = null;

		try
		{
			UnitOfWork uow = SessionManagerTx.getUnitOfWork();

			//Create the workflow context		
			WorkflowContext wfContext = new WorkflowContext();
			//firstly read account deletion request from the xml
			AccountDeletionRequest accDelRequest = XMLReader.readAccountDeletionRequestAlert(xmlString);
			// Captured before the consignment is built so the failure trace can name the request;
			// it stays null if parsing fails.
			trackingRef = accDelRequest.getTrackingRef();

			//Create the AccountDeletionSingleConsignment object
			AccountDeletionConsignment consignment = AccountDeletionConsignment.create(wfContext, consignmentType, fileName,
	      																										 requestType, xmlString,	 src, batchSize, 0, 1);
			logger.trace("Registering consignment...");
			// Keep the registered copy, as in processAccountDeletionRequests, so the listeners
			// attach to the tracked object.
			consignment = (AccountDeletionConsignment)uow.registerObject(consignment);
			
			logger.trace("Add completionProcessor listener...");
			AccountDeletionConsignmentCompletionProcessor completionProcessor = AccountDeletionConsignmentCompletionProcessor.create(uow);
			consignment.setAccountDeletionConsignmentListener(completionProcessor);
			
			logger.trace("Add consignmentMessageSender listener...");
			AccountDeletionConsignmentListenerMessageSender consignmentMessageSender = AccountDeletionConsignmentListenerMessageSender.create(uow, "AccountDeletionConsignmentListenerMessageSender");
			completionProcessor.setAccountDeletionConsignmentListener(consignmentMessageSender);			

			// create workflow engine now setup
			logger.trace("Create workflowEngineBean...");
			// As for file requests, processing waits for a committed transaction.
			workflowStub = WorkflowEngineBean.createWorkflowStub(consignment, priority, correlationId);
			logger.trace("WorkflowEngineBean successfully created...");
		}
		catch (Throwable t)
		{
			//roll back everything as something went wrong
			logger.trace("Exception caught!: ", t);
			sessionContext.setRollbackOnly();
			
			logger.trace(TRACE_PATTERN + " : Cannot initiate " + consignmentType + " consignment for single request tracking reference : " + trackingRef);
			Message.alarm("DB ERROR: Database disconnected");
			SessionManagerTx.abandonUnitOfWork();
			throw new EJBException(t.toString());
		}
	}


  /**
   * Gets all required environment properties defined for this bean
   */
  private void getProperties() throws CreateException
  {
		StringBuilder beanPropsSb = new StringBuilder();
  	beanPropsSb.append("\n ACCOUNT DELETION MANAGER BEAN PROPERTIES");
    // Defaults to 10 when the ConsignmentBatchSize property is not set; it is read once per
    // instance, at ejbCreate.
    batchSize = BeanProperty.getInteger("ConsignmentBatchSize", 10);
		beanPropsSb.append("\n Consignment Batch Size  : ").append(batchSize);
		Message.event(beanPropsSb.toString());
	}

	public void afterBegin()
	{
	}

	public void afterCompletion(boolean didComplete) 
	{
		// The workflow starts only on commit, so it never runs against a consignment that was
		// rolled back.
		if(didComplete)
		{
			if(workflowStub != null)
			{
				WorkflowServices.processWorkflow(workflowStub);
			}
			else
			{
				// A commit with no stub means no consignment was set up in this transaction.
				Message.alarm("Got a null consignment after commit, heuristic error");
			}
		}
		// Cleared after a commit or a rollback, so a later transaction cannot process the same stub.
		workflowStub = null;
	}


	public void beforeCompletion()
	{	
	}
}
