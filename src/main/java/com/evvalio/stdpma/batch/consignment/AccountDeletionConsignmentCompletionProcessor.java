/*
 * Reacts to account deletion consignment events in a workflow. Failed events and parsing events
 * with element type 0 publish a validation-failed progress message, and validated events publish a
 * success message with the validated count. A completed event writes the archived requests into
 * one or more result files in fixed-size batches, then publishes a summary. Every event is finally
 * forwarded through the inherited sendAccountDeletionConsignmentEvent. Each batch gets a
 * timestamped file name, which is also kept in resultFilename so the summary reports the last file
 * written. Instances are registered in an EclipseLink unit of work, and create reuses an existing
 * one.
 */
package com.evvalio.stdpma.batch.consignment;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.ParsingAccountDeletionConsignmentEvent;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.accountdeletion.AccountDeletionArchiveDTO;
import com.evvalio.pma.request.accountdeletion.AccountDeletionHelper;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.reporter.AccountDeletionConsignmentReporter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Listener that reports progress of account deletion consignments and
 * writes their result files.
 */
public class AccountDeletionConsignmentCompletionProcessor extends AbstractAccountDeletionConsignmentListener
	implements AccountDeletionConsignmentListener
{
	private static final Logger logger = Logger.getLogger (AccountDeletionConsignmentCompletionProcessor.class);
	private BigDecimal primaryKey;
	/**
	 * Name of the most recent batch file. It is cleared at each completion event and read by
	 * sendConsignmentSummary, and stays empty when no file was written.
	 */
	private String resultFilename = "";

	public void haveAccountDeletionConsignmentEvent (AccountDeletionConsignmentEvent event, WorkflowContext workflowContext)
		throws WorkflowException
	{
		AccountDeletionConsignment consignment = (AccountDeletionConsignment) event.getConsignment ();
		String progressMessage="";

		if (event.getEventType () == AccountDeletionConsignmentEvent.FAILED_ACCOUNT_DELETION_CONSIGNMENT_EVENT){
			progressMessage = getReportWriter().reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_FAILED(consignment.getInboundRecovery().getInboundFilename(),consignment.getAccountDeletionConsignmentData(),event.getProviderException().getMessage(),event.getProviderException().getType());
			Message.progressMessage(progressMessage);

		}
		if (event.getEventType ()== AccountDeletionConsignmentEvent.PARSING_ACCOUNT_DELETION_CONSIGNMENT_EVENT){
			ParsingAccountDeletionConsignmentEvent parsingEvent =(ParsingAccountDeletionConsignmentEvent)event;
			// Only element type 0 produces a failure message; other parsing events are just
			// forwarded at the end.
			if(parsingEvent.getElementType ()==0){
				progressMessage= getReportWriter().reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_FAILED(consignment.getInboundRecovery().getInboundFilename(),consignment.getAccountDeletionConsignmentData(),parsingEvent.getErrorMessage(),parsingEvent.getMajorCode());
				Message.progressMessage(progressMessage);
			}
		}

		if (event.getEventType () == AccountDeletionConsignmentEvent.VALIDATED_ACCOUNT_DELETION_CONSIGNMENT_EVENT)
		{
			progressMessage = getReportWriter().reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_SUCCESS(consignment.getInboundRecovery().getInboundFilename(),consignment.getAccountDeletionConsignmentData(),consignment.getValidatedRequestsCount());
			Message.progressMessage(progressMessage);
		}
		else if (event.getEventType () == AccountDeletionConsignmentEvent.COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT)
		{

			logger.trace ("AccountDeletionConsignmentCompletionProcessor#haveAccountDeletionConsignmentEvent(COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT)");
			resultFilename = "";
			// A terminal error skips all file writing, but the summary below is still sent.
			if (!consignment.hasTerminalError ())
			{
				AccountDeletionConsignmentReporter reporter = new AccountDeletionConsignmentReporter ();
				Iterator<AccountDeletionArchiveDTO> archiveDto = AccountDeletionHelper.locateArchivedAccountDeletionRequests(consignment);

				// A maxOutputCount of 0 falls back to 25 records per file; for example, 60
				// archived requests give files of 25, 25 and 10.
				int batchSize = consignment.getAccountDeletionConsignmentData().maxOutputCount() == 0 ? 25 : consignment.getAccountDeletionConsignmentData().maxOutputCount();
				Vector<AccountDeletionArchiveDTO> tempDto = new Vector<AccountDeletionArchiveDTO>();
				boolean doesRequestExists = false;
				while (archiveDto.hasNext()){
					// tempDto is set to null after each flush, so it is recreated here before the
					// first record of the next batch.
					if(tempDto==null){
						 tempDto= new Vector<AccountDeletionArchiveDTO>();
					}
					tempDto.add(archiveDto.next());
					// Flushes when the batch is full or the iterator is exhausted; with a batch
					// size of 25 and 60 records, that happens after the 25th, 50th and 60th
					// record.
					if (tempDto.size () == batchSize || !archiveDto.hasNext())
					{
						logger.trace ("Processing maxOutputCount : " + batchSize + "; number of archive records in result file: "  + tempDto.size ());
						processResultsFile (consignment, reporter, event, tempDto, workflowContext);
						tempDto = null;
						doesRequestExists = true;
					}
				}
				// With no archived requests the loop never runs and tempDto is still the empty
				// vector from above, so exactly one empty result file is produced.
				if (!doesRequestExists)
				{
					processResultsFile (consignment, reporter, event, tempDto, workflowContext);
				}
			}
			// End if (!consignment.hasTerminalError ())

			sendConsignmentSummary(consignment);

		} // End else if (event.getEventType () == AccountDeletionConsignmentEvent.COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT)

		// Every event, whether handled above or not, is passed on after local handling.
		sendAccountDeletionConsignmentEvent (event, workflowContext);
	}

	private CustomerSpecificReporterFactory getReportWriter() {
		return CustomerSpecificReporterFactory.getInstance();
	}

	private void processResultsFile (AccountDeletionConsignment consignment,
						   AccountDeletionConsignmentReporter reporter,
						   AccountDeletionConsignmentEvent event,
						   Vector<AccountDeletionArchiveDTO> tempDto, WorkflowContext workflowContext)
		throws WorkflowException
	{
		// The name is set before the reporter and the transfer run, so both work on this batch's
		// file; the batch-file event fires only after the transfer and clean-up.
		setNextResultFilename (consignment);
		reporter.reportOnConsignment (event, tempDto);
		ftpResultFileAndCleanUp (consignment);
		sendAccountDeletionConsignmentBatchFileEvent (event, workflowContext);
	} // End processResultsFile ()


	private void setNextResultFilename (AccountDeletionConsignment consignment)
	{
		// Give the result file a timestamp suffix so each batch gets its own file.
		String nextFileName = "_" + new BigInteger (Long.toString (System.currentTimeMillis ())) + ".xml";
		String temp = consignment.getResultsFilename ();
		// For the first batch, "out.xml" has no underscore, so ".xml" is replaced, giving
		// "out_1700000000000.xml". Later batches cut at the first underscore and append a new
		// suffix. A base name that already contains an underscore, such as "acct_del.xml", becomes
		// "acct_<millis>.xml".
		if (temp.contains ("_"))
		{
			temp = temp.substring (0, temp.indexOf ("_"));
			consignment.setResultsFilename (temp + nextFileName);
			resultFilename = consignment.getResultsFilename ();
		}
		else
		{
			consignment.setResultsFilename (temp.replace (".xml", nextFileName));
			resultFilename = consignment.getResultsFilename ();
		}
		if (logger.isTraceEnabled ())
		{
			logger.trace ("Result filename: " + consignment.getResultsFilename ());
		}
	}

	public void ftpResultFileAndCleanUp (AccountDeletionConsignment consignment)
		throws WorkflowException
	{
		// Copying and sending happen only when outgoing recovery is in use. Otherwise only the
		// inbound files are deleted, even though the trace below still reports a transfer.
		if (consignment.getOutgoingRecovery ().useRecovery ()){
			consignment.getOutgoingRecovery ().copyOutgoing ();
			consignment.getOutgoingRecovery ().sendOutgoing ();
		}

		// This runs after every batch, not only after the last one.
		consignment.getInboundRecovery().deleteFiles();

		if (logger.isTraceEnabled ())
		{
			logger.trace ("Successfully FTPed file: " + consignment.getResultsFilename ());
		}
	}

	public void sendConsignmentSummary (AccountDeletionConsignment consignment)
	{
		// Puts the last batch's name back on the consignment before reporting; after a terminal
		// error it stays empty, and the consignment's own name is left alone.
		if (resultFilename != null && resultFilename.length () > 0)
		{
			consignment.setResultsFilename (resultFilename);
		}

		String progressMessage= getReportWriter().reportprogress_ACCOUNT_DELETION_CONSIGNMENT_PROCESSING_COMPLETE(consignment.getInboundRecovery().getInboundFilename(),consignment.getAccountDeletionConsignmentData(),
				consignment.getSuccessfulRequestsCount(), consignment.getFailedRequestsCount(), consignment.getCreatedRequestsCount());
		Message.progressMessage (progressMessage);
	}

	public void haveAccountDeletionConsignmentBatchFileEvent(AccountDeletionConsignmentEvent event, WorkflowContext workflowContext) throws WorkflowException {

	}
	/**
	 * Returns the listener already known to the unit of work, or registers a new one. Any
	 * Throwable is logged and rethrown as a plain Exception that carries only its toString.
	 */
	public static AccountDeletionConsignmentCompletionProcessor create (UnitOfWork uow)
		throws Exception
	{
		logger.trace ("Enter: create(UnitOfWork uow)");

		AccountDeletionConsignmentCompletionProcessor listener;
		try
		{
			logger.trace ("Trying to locate listener");

			listener = locate (uow);

			if (listener != null)
			{
				logger.trace ("Found listener");
			}
			else
			{
				logger.trace ("Creating new AccountDeletionConsignmentCompletionProcessor...");
				listener = new AccountDeletionConsignmentCompletionProcessor ();

				logger.trace ("Registering new AccountDeletionConsignmentCompletionProcessor with unit of work...");
				// registerObject returns the unit of work's working copy, and that copy, not the
				// object just constructed, is the one returned to the caller.
				listener = (AccountDeletionConsignmentCompletionProcessor) uow.registerObject (listener);
			}
		}
		catch (Throwable t)
		{
			logger.warn ("Exception detected creating listener", t);
			throw new Exception ("EXCEPTION DETECTED CREATING LISTENER: " + t.toString ());
		}

		logger.trace ("Exit: create(UnitOfWork uow)");

		return (listener);
	}

	private static AccountDeletionConsignmentCompletionProcessor locate (UnitOfWork uow)
	{
		logger.trace ("Enter locate(UnitOfWork uow)");

		ReadAllQuery query = new ReadAllQuery ();
		query.setReferenceClass (AccountDeletionConsignmentCompletionProcessor.class);
		// Conforming in the unit of work also finds listeners registered but not yet committed, so
		// repeated create calls on one unit of work reuse the same instance.
		query.conformResultsInUnitOfWork ();
		Vector listenerList = (Vector) uow.executeQuery (query);

		AccountDeletionConsignmentCompletionProcessor retVal = null;

		if (!listenerList.isEmpty ())
		{
			logger.trace ("Number of listeners found: " + listenerList.size () + "; was expecting 1");
			// If several listeners are stored, the first is used and the rest are ignored.
			retVal = (AccountDeletionConsignmentCompletionProcessor) listenerList.elementAt (0);
		}
		else
		{
			logger.trace("No listeners found");
		}

		logger.trace ("Exit locate(UnitOfWork uow)");
		return retVal;
	}

} // end class AccountDeletionConsignmentCompletionProcessor
