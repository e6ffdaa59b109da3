/*
 * Listens for upload consignment events, writes a customer-specific progress message to the system
 * log for failed, parsing, validated and completed events, and forwards every event with
 * sendUploadConsignmentEvent at the end. The failed event also deletes the inbound files. The
 * completed event, when the consignment has no terminal error, builds a consignment report with
 * UploadConsignmentReporter, copies and sends the outgoing file when outgoing recovery is in use,
 * and deletes the inbound files. It separately writes a completion message whenever at least one
 * request was created.
 */
package com.evvalio.stdpma.batch.consignment;

import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.listener.AbstractUploadConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.listener.FailedUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.ParsingUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.reporter.UploadConsignmentReporter;

import java.math.BigDecimal;

public class UploadConsignmentCompletionProcessor
	extends AbstractUploadConsignmentListener
	implements UploadConsignmentListener
{

	private BigDecimal primaryKey;


	public UploadConsignmentCompletionProcessor()
	{
	}


	/*
	 * Update the system log
	 *
	 * @see com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener#haveUploadConsignmentEvent(com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent, com.evvalio.pma.multiissuer.WorkflowContext)
	 */
	public void haveUploadConsignmentEvent( UploadConsignmentEvent event, WorkflowContext workflowContext )
		throws WorkflowException
	{
		new StringBuffer( "" ) ;

		// The cast assumes the event carries an UploadConsignment; another type fails with a
		// ClassCastException before any message is written.
		final UploadConsignment consignment = (UploadConsignment)event.getConsignment();
		
		String progressmessage = null;

		// If FAILED
		if ( event.getEventType() == UploadConsignmentEvent.FAILED_UPLOAD_CONSIGNMENT_EVENT )
		{
			// The FailedUploadConsignmentEvent's ProviderException supplies both the message text
			// and the type passed to the report writer.
			final FailedUploadConsignmentEvent failedevent = (FailedUploadConsignmentEvent)(Object)event;

			progressmessage =
				getReportWriter().reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_FAILED(
					consignment.getInboundRecovery().getInboundFilename(),
					consignment.getUploadConsignmentData(),
					failedevent.getProviderException().getMessage(),
					failedevent.getProviderException().getType()
				);
			Message.progressMessage( progressmessage ) ;
			// The message is built first, so the inbound filename is read before the files are
			// deleted.
			consignment.getInboundRecovery().deleteFiles();
		}

		if ( event.getEventType() == UploadConsignmentEvent.PARSING_UPLOAD_CONSIGNMENT_EVENT )
		{
			final ParsingUploadConsignmentEvent parsingevent = (ParsingUploadConsignmentEvent)event;
			// Only element type 0 is reported, using the event's error message and major code;
			// unlike the failed branch, parsing events delete no inbound files here.
			if ( parsingevent.getElementType() == 0 )
			{
				progressmessage =
					getReportWriter().reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_FAILED(
						consignment.getInboundRecovery().getInboundFilename(),
						consignment.getUploadConsignmentData(),
						parsingevent.getErrorMessage(),
						parsingevent.getMajorCode()
					);
				Message.progressMessage( progressmessage ) ;
			}
		}


		// The failed and parsing checks are separate ifs, while validated and completed form one
		// else-if chain; an event has one type, so at most one branch runs.
		if ( event.getEventType() == UploadConsignmentEvent.VALIDATED_UPLOAD_CONSIGNMENT_EVENT )
		{
			progressmessage =
				getReportWriter().reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_SUCCESS(
					consignment.getInboundRecovery().getInboundFilename(),
					consignment.getUploadConsignmentData(),
					consignment.getValidatedRequestsCount()
				);
			Message.progressMessage( progressmessage ) ;
		}
		else if ( event.getEventType() == UploadConsignmentEvent.COMPLETED_UPLOAD_CONSIGNMENT_EVENT )
		{

			Message.trace( "UploadConsignmentCompletionProcessor#haveUploadConsignmentEvent(COMPLETED_UPLOAD_CONSIGNMENT_EVENT)" );
	
			// With a terminal error, the report, the outgoing transfer and the inbound deletion
			// are all skipped, but the completion message below can still be written.
			if(!consignment.hasTerminalError())
			{
				// create the report
				UploadConsignmentReporter reporter = new UploadConsignmentReporter();
				Message.trace( "UploadConsignmentCompletionProcessor creating report" );
				reporter.reportOnConsignment( event );
				
				// send the outgoing file
				if(consignment.getOutgoingRecovery().useRecovery())
				{		
					// The outgoing file is copied before it is sent; when recovery is not in use,
					// neither step runs.
					consignment.getOutgoingRecovery().copyOutgoing();
					consignment.getOutgoingRecovery().sendOutgoing();
				}
				
				/*
				 * Remove input file.
				 */
				consignment.getInboundRecovery().deleteFiles(); 
				 	
			}

			// Independent of the terminal-error check: the completion message depends only on at
			// least one request having been created.
			if( consignment.getCreatedRequestsCount() > 0)
			{
				progressmessage =
					getReportWriter().reportprogress_UPLOAD_CONSIGNMENT_PROCESSING_COMPLETE(
						consignment.getInboundRecovery().getInboundFilename(),
						consignment.getUploadConsignmentData(),
						consignment.getSuccessfulRequestsCount(),
						consignment.getFailedRequestsCount(),
						consignment.getValidatedRequestsCount()
					);
				Message.progressMessage( progressmessage ) ;
			}
			
		}
		// Reached for every event type once the branches above have run.
		sendUploadConsignmentEvent( event, workflowContext );
	}


	private CustomerSpecificReporterFactory getReportWriter()
	{
		return CustomerSpecificReporterFactory.getInstance();
	}


}
