/*
 * Reads the account-deletion filter criteria for one consignment and exposes them as
 * AccountDeletionConsignmentData. The constructor captures the consignment driver, the workflow
 * context, the local and plain inbound filenames and whether the input is a file. extractContext
 * must run before getAccountDeletionConsignmentData returns anything but null. A single request is
 * parsed from the consignment's own request message and a file request from the local file; in
 * both cases the user's first role becomes the filter criteria. A missing or unreadable file is
 * first sent to the consignment as a parsing event and then raised as a terminal
 * ProviderException.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentDriver;
import com.evvalio.pma.consignment.accountdeletion.listener.ParsingAccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.batch.reader.AccountDeletionInformationSource;
import com.evvalio.stdpma.data.accountdeletion.AccountDeletionInformation;
import com.evvalio.stdpma.data.query.Role;

import java.io.File;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class AccountDeletionRequestContextSource  implements ContextProvider
{
	private static final Logger logger = Logger.getLogger(AccountDeletionRequestContextSource.class);

	private AccountDeletionConsignmentDriver consignment = null;
	private String filename = null;
	private String filename_nopath = null;
	private SharedWorkflowContext workflowContext = null;
	private DataContext dataContext = null;
	/**
	 * Must agree with the consignment's request source ID: if the flag and the ID point to
	 * different request types, neither branch in extractContext runs and no consignment data is
	 * built.
	 */
	private final boolean isFile;	
	private AccountDeletionConsignmentData consignmentData = null;

	/**
	 * Both source IDs are compared with the consignment's request source ID ignoring case.
	 */
	private final String ACCOUNT_DELETION_SINGLE_REQUEST = "accountDeletionSingleRequest";
	private final String ACCOUNT_DELETION_FILE_REQUEST = "accountDeletionFileRequest";	
	
	public AccountDeletionRequestContextSource(AccountDeletionConsignmentDriver consignment,SharedWorkflowContext workflowContext, boolean isFile)
	{
		this.consignment = consignment;
		// Local path, used to open and parse the file.
		filename = consignment.getInboundRecovery().getLocalInboundFilename();
		this.workflowContext = workflowContext;
		// Used only in the text of error reports.
		filename_nopath = consignment.getInboundRecovery().getInboundFilename();	
		this.isFile = isFile;
	}

	public void extractContext() throws ProviderException
	{
		AccountDeletionInformationSource contextSource = null;
		
		try
		{
			
			AccountDeletionConsignment adConsignment = (AccountDeletionConsignment) consignment.getConsignment();
			AccountDeletionInformation accDelInfo = null;
			
			if (!isFile && adConsignment.getRequestSourceID().equalsIgnoreCase(ACCOUNT_DELETION_SINGLE_REQUEST))
			{
				// Single request: the XML is taken from the consignment's request message, so no
				// file is opened.
				contextSource = new AccountDeletionInformationSource(adConsignment.getRequestMessage(), 1, null);
				contextSource.extract();
				accDelInfo = contextSource.getAccountDeletionInformation();
			}
			else if (isFile && adConsignment.getRequestSourceID().equalsIgnoreCase(ACCOUNT_DELETION_FILE_REQUEST))
			{

				File file = new File(filename);
				// Checked before parsing, so an absent or unreadable file becomes a reportable
				// terminal error and not a failure inside the reader.
				if(!file.exists() || !file.canRead())
				{
					ParsingAccountDeletionConsignmentEvent parsingEvent = new ParsingAccountDeletionConsignmentEvent(
							consignment,
							0,
							filename,
							getReportWriter().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
							getReportWriter().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(
									filename_nopath, "Failure to Read or Open File")
									);						
					// A new consignment data object holding only a start time is attached to the
					// driver before the failure event is sent.
					AccountDeletionConsignmentData accountDeletionConsignmentData = new AccountDeletionConsignmentData(); 
					accountDeletionConsignmentData.setStartTime(new Timestamp(System.currentTimeMillis()) );						
					consignment.setAccountDeletionConsignmentData(accountDeletionConsignmentData);
					consignment.sendAccountDeletionConsignmentEvent(parsingEvent);
					// Uses the same error code and message as the event just sent, so the terminal
					// exception and the reported event match.
					throw ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(
									filename_nopath, "Failure to Read or Open File")
							);
				}	
				
				contextSource = new AccountDeletionInformationSource(filename);
				contextSource.extract();
				accDelInfo = contextSource.getAccountDeletionInformation();
			}
			   
			// Criteria are built only when a user with a non-empty role list was read. Only the first role
			// is used.
			if (accDelInfo!=null && accDelInfo.getUser()!=null) {
				
				// Raw list; each element is treated as a Role.
				List role = accDelInfo.getUser().role; 
				if (role != null && !role.isEmpty()) {
					Role r = (Role)role.get(0);
					
					// Combines the user's scope and id, the first role's scope and id, the maximum
					// output count and the deletion request count. If the role list is null or
					// empty, consignmentData stays null.
					consignmentData = new AccountDeletionConsignmentData(accDelInfo.getUser().scope, accDelInfo.getUser().id,
							r.Scope, r.Id, accDelInfo.getMaxOutputCount(), accDelInfo.getDeletionRequestCount());
					
		            // Log the filter criteria for this consignment
					logger.trace("ConsignmentData: scope " +  r.Scope+"; id: "+  r.Id+"; maxOutputCount: "+  accDelInfo.getMaxOutputCount()+"; maxRequestCount: "+  accDelInfo.getDeletionRequestCount());
				    
				}		
				
				
			}
		}
		catch(WorkflowException we)
		{
			// A WorkflowException is rewrapped with create rather than createTerminal, using code
			// 0 and the original message.
			throw ProviderException.create(0, we.getMessage());
		}

	}

	private CustomerSpecificReporterFactory getReportWriter()
	{
		return CustomerSpecificReporterFactory.getInstance();
	}

	public String getSource()
	{
		// This source supplies none of the source name, issuer data or upload data; those getters
		// return null.
		return null;
	}

	public DataContext getDataContext()
	{
		return dataContext;
	}

	public AccountDeletionConsignmentData getAccountDeletionConsignmentData()
	{
		return consignmentData;
	}
	
	private UnitOfWork getUnitOfWork()
	{
		return workflowContext.getWorkflowContext().getUnitOfWork();
	}	

	public IssuerConsignmentData getConsignmentData()
	{
		return null;
	}
	
	public UploadConsignmentData getUploadConsignmentData()
	{
		return null;
	}
}
