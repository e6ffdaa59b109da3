/*
 * Builds the upload consignment data for an upload file from the user record inside that file. The
 * constructor caches two names from the driver's inbound recovery: the local path that is opened
 * and the bare inbound name used in reports. extractContext must run before
 * getUploadConsignmentData, which returns null until extraction succeeds. A missing or unreadable
 * file is reported to the driver as a parsing event and then raised as a terminal
 * ProviderException. Otherwise the user's scope and id and the first role's scope and id become
 * the consignment data. The other ContextProvider getters return null.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentDriver;
import com.evvalio.pma.consignment.uploadconsignment.listener.ParsingUploadConsignmentEvent;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.batch.reader.ImportInformationSource;
import com.evvalio.stdpma.data.query.Role;

import java.io.File;
import java.sql.Timestamp;
import java.util.List;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Provides the upload consignment data read from an upload file.
 */
public class UploadRequestContextSource implements ContextProvider {

	/**
	 * Driver that supplies both filenames and, on an open failure, receives placeholder
	 * consignment data and the parsing event.
	 */
	private UploadConsignmentDriver consignment = null;

	/**
	 * Local path that extractContext checks and parses.
	 */
	private String filename = null;
	/**
	 * Inbound name without a path, used in error reports so they do not show the local location.
	 */
	private String filename_nopath = null;

	private SharedWorkflowContext workflowContext = null;
	private String sourceName = "";

	/**
	 * Set only at the end of a successful extractContext.
	 */
	private UploadConsignmentData consignmentdata = null;

	/**
	 * Constructor for the UploadRequestContextSource object
	 * 
	 */
	public UploadRequestContextSource(
			UploadConsignmentDriver consignment,
			SharedWorkflowContext workflowContext) {
		this.consignment = consignment;
		this.filename =   consignment.getInboundRecovery().getLocalInboundFilename();
		this.workflowContext = workflowContext;
		this.filename_nopath =   consignment.getInboundRecovery().getInboundFilename();
	}

	/**
	 * Extracts the upload consignment data from the user information in the file
	 * 
	 */
	public void extractContext() throws ProviderException {

		String message = "";
		String scopeName = "";
		String contextName = "";
		Scope scope = null;

		File file = new File(filename);

		try {

			// if we can't open file - it's a terminal problem - stop processing
			if (!file.exists() || !file.canRead()) {

				// The event records zero requests, the failed-to-open error code in both code
				// slots, and a report text built from the bare filename.
				ParsingUploadConsignmentEvent parsingevent = new ParsingUploadConsignmentEvent(
						consignment,
						0, // no requests in count
						filename,
						CustomerSpecificReporterFactory.getInstance().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
						CustomerSpecificReporterFactory.getInstance().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
						CustomerSpecificReporterFactory.getInstance().reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(
								filename_nopath,
								"Failure to Read or Open File"));

				// set the start time before sending the event and throwing
				// the terminal exception
				UploadConsignmentData uploadConsignmentData = new UploadConsignmentData();
				// The placeholder carries only a start time, so the driver holds consignment data
				// with a timestamp when it handles the event.
				uploadConsignmentData.setStartTime(new Timestamp(
									System.currentTimeMillis()));
				consignment.setUploadConsignmentData(uploadConsignmentData);

				consignment.sendUploadConsignmentEvent(parsingevent);

				// Terminal, unlike the code-0 ProviderException.create used for a missing role and
				// for workflow errors below.
				throw ProviderException
						.createTerminal(
								CustomerSpecificReporterFactory.getInstance().errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
								CustomerSpecificReporterFactory
										.getInstance().reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(
										filename_nopath,
												"Failure to Read or Open File"));

			}

			// extract the user information
			ImportInformationSource contextSource = 
				new ImportInformationSource(filename);
			// Parses the file's import information; failures arrive as WorkflowException and are
			// converted in the catch block.
			contextSource.extract();

			// Raw list, so its elements are cast to Role below.
			List role =
				contextSource.getImportInformation().getUser().role;
			// Only the first role is used. An empty role list is reported as a provider
			// exception.
			if (role.isEmpty()) {
				throw ProviderException.create(0, "No role found for user in " + filename_nopath);
			}
			Role r = (Role)role.get(0);

			// User scope and id, then the first role's scope and id, in that order.
			this.consignmentdata = new UploadConsignmentData(
					contextSource.getImportInformation().getUser().scope, 
					contextSource.getImportInformation().getUser().id,
					r.Scope,
					r.Id);


		} catch (WorkflowException we) {
			// Only the message of the workflow error is passed on, with code 0.
			throw ProviderException.create(0, we.getMessage());
		}
	}

	private CustomerSpecificReporterFactory getReportWriter() {
		return CustomerSpecificReporterFactory.getInstance();
	}

	public String getSource() {
		return null;
	}

	public DataContext getDataContext() {
		return null;
	}

	public IssuerConsignmentData getConsignmentData() {
		return null;
	}

	public UploadConsignmentData getUploadConsignmentData() {
		// Null before extractContext is called or when it threw.
		return consignmentdata;
	}

	private UnitOfWork getUnitOfWork() {
		return workflowContext.getWorkflowContext().getUnitOfWork();
	}

	public AccountDeletionConsignmentData getAccountDeletionConsignmentData() {
		return null;
	}

}
