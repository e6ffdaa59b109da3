/*
 * Listens for issuer consignment events, writes a customer-specific progress message to the system
 * log for each event type it handles, and deletes the consignment's inbound files at the points
 * where that file is finished with. Each event enters haveIssuerConsignmentEvent and is matched on
 * its numeric event type. Messages come from the CustomerSpecificReporterFactory singleton and are
 * emitted with Message.progressMessage. Unless an earlier step throws, the event is then passed on
 * with sendIssuerConsignmentEvent. The listener is itself a persistent object: create first asks
 * locate for an instance already in the given unit of work and registers a new one only when none
 * is found, so repeated calls to create in one unit of work return the same registered listener.
 */
package com.evvalio.stdpma.batch.consignment;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentContext;
import com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.FailedIssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.ParsingIssuerConsignmentEvent;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Writes the status of an Issuer Consignment to System Log.
 */
public class IssuerConsignmentCompletionProcessor
	extends AbstractIssuerConsignmentListener
	implements IssuerConsignmentListener
{

	//----------- Fields -----------

	private static final Logger logger = Logger.getLogger( IssuerConsignmentCompletionProcessor.class );

	//------------ Methods ----------------

	/*
	 * @see com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener#haveIssuerConsignmentEvent(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentEvent, com.evvalio.pma.multiissuer.WorkflowContext)
	 */
	public void haveIssuerConsignmentEvent( IssuerConsignmentEvent event, WorkflowContext workflowContext )
		throws WorkflowException
	{
		logger.trace( "Enter haveIssuerConsignmentEvent(..)" );

		// The cast assumes every event delivered here carries an IssuerConsignment; any other
		// consignment type fails with a ClassCastException before anything is logged or deleted.
		final IssuerConsignment consignment = (IssuerConsignment)event.getConsignment();

		// Failed issuer consignment event
		if ( event.getEventType() == 6 )
		{
			// Type 6 is handled as a FailedIssuerConsignmentEvent; its ProviderException supplies
			// the logged stack trace and also the message text and type passed to the report
			// writer below.
			final FailedIssuerConsignmentEvent failedevent = (FailedIssuerConsignmentEvent)(Object)event;
			final ProviderException failedEventException = failedevent.getProviderException();
			/*
			 * Report the error to the error log
			 */
			logger.warn("Failed Issuer Consignment", failedEventException );

			/*
			 * Delete any input file
			 */
			consignment.getInboundRecovery().deleteFiles();
			
			/*
			 * Report the validation error to system log
			 */
			final String progressmessage = getReportWriter().reportprogress_CONSIGNMENT_VALIDATION_FAILED(
				consignment.getRequestSourceID(), 
				consignment.getInboundRecovery().getInboundFilename(), 
				consignment.getConsignmentData(), 
				failedEventException.getMessage(), 
				failedEventException.getType()
			);
			Message.progressMessage( progressmessage );
		}

		// Parsing issuer consignment event
		if ( event.getEventType() == 7 )
		{
			final ParsingIssuerConsignmentEvent parsingevent = (ParsingIssuerConsignmentEvent)event;
			// Only element type 0 produces a progress message, built from the event's own error
			// message and major code; every type 7 event still deletes the inbound files below,
			// whatever its element type.
			if ( parsingevent.getElementType() == 0 )
			{
				/*
				 * Report the validation error to system log
				 */
				final String progressmessage = getReportWriter().reportprogress_CONSIGNMENT_VALIDATION_FAILED(
					consignment.getRequestSourceID(), 
					consignment.getInboundRecovery().getInboundFilename(), 
					consignment.getConsignmentData(), 
					parsingevent.getErrorMessage(),
					parsingevent.getMajorCode()
				);
				Message.progressMessage( progressmessage );
			}
			/*
			 * Delete any input file
			 */
			consignment.getInboundRecovery().deleteFiles();
		}


		// Types 6 and 7 are tested with separate ifs, while 4, 5 and 3 form one else-if chain; an
		// event has a single type, so at most one branch runs, and any other type is only
		// forwarded.
		if ( event.getEventType() == 4 )
		{
			logger.trace( "Event type = VALIDATED_ISSUER_CONSIGNMENT_EVENT" );
			final String progressmessage = getReportWriter().reportprogress_CONSIGNMENT_VALIDATION_SUCCESS(
				consignment.getRequestSourceID(), 
				consignment.getInboundRecovery().getInboundFilename(), 
				consignment.getConsignmentData(), 
				consignment.getValidatedRequestsCount()
			);
			Message.progressMessage( progressmessage );
		}

		else if ( event.getEventType() == 5 )
		{
			logger.trace( "Event type = DELIVERY_PACKAGES_READY_EVENT" );
			/*
			 * Delete any input file
			 */
			consignment.getInboundRecovery().deleteFiles();
			// The files are deleted before this report is built, so the inbound filename is read
			// from the recovery object after its files are removed.
			final String progressmessage = getReportWriter().reportprogress_CONSIGNMENT_DELIVERED_TO_SDS( 
				consignment.getRequestSourceID(), 
				consignment.getInboundRecovery().getInboundFilename(), 
				consignment.getConsignmentData(), 
				consignment.getValidatedRequestsCount(), 
				consignment.getFailedReadRequestsCount(), 
				consignment.getFailedRequestsCount(), 
				consignment.getDeliveryPackagesCount()
			);
			Message.progressMessage( progressmessage );
		}
		else if ( event.getEventType() == 3 )
		{
			logger.trace( "Event type = COMPLETED_ISSUER_CONSIGNMENT_EVENT" );
			// With no created requests, nothing is reported, the context is not updated and the
			// inbound files are kept.
			if ( consignment.getCreatedRequestsCount() > 0 )
			{
				String progressmessage = getReportWriter().reportprogress_CONSIGNMENT_PROCESSING_COMPLETE( 
					consignment.getRequestSourceID(), 
					consignment.getInboundRecovery().getInboundFilename(), 
					consignment.getConsignmentData(), 
					consignment.getValidatedRequestsCount(), 
					consignment.getFailedReadRequestsCount(),
					consignment.getFailedRequestsCount(), 
					consignment.getDeliveryPackagesCount(), 
					consignment.getSuccessfulRequestsCount(), 
					consignment.getFailedDeliverytoCardRequestsCount()
				);
				
				// The count of requests that failed delivery to card is passed to the
				// consignment's context, which is then registered as an existing object with the
				// workflow's unit of work.
				IssuerConsignmentContext icc=consignment.getIssuerConsignmentContext();
				icc.totalFailedRequest(consignment.getFailedDeliverytoCardRequestsCount());
				consignment.getWorkflowContext().getUnitOfWork().registerExistingObject(icc);
				
				Message.progressMessage( progressmessage );
				
				/*
				 * The consignment has completed. Remove input file.
				 */
				consignment.getInboundRecovery().deleteFiles();
			}
		}

		// Runs after this listener's own handling for every event type, including types none of
		// the branches above match.
		sendIssuerConsignmentEvent( event, workflowContext );
		logger.trace( "Exit haveIssuerConsignmentEvent(..)" );
	}


	/**
	 * Fetches the reporter singleton on each call rather than keeping it in a field.
	 */
	private CustomerSpecificReporterFactory getReportWriter()
	{
		return CustomerSpecificReporterFactory.getInstance();
	}



	/*
	 * Get a single instance of the IssuerConsignmentListener's processor
	 */
	public static IssuerConsignmentCompletionProcessor create( final UnitOfWork uow )
		throws Exception
	{
		logger.trace( "enter: create(UnitOfWork uow)" );
		IssuerConsignmentCompletionProcessor listener = null;

		try
		{
			logger.trace( "trying to locate listener" );
			// A null result means no listener of this class is visible in the unit of work,
			// including ones registered but not yet committed.
			listener = locate( uow );

			/*
			 * There should only be one - factory method!
			 */
			if ( listener != null )
			{
				logger.trace( "found listener" );
			}

			else
			{
				logger.trace( "creating new IssuerConsignmentCompletionProcessor..." );
				listener = new IssuerConsignmentCompletionProcessor();

				logger.trace( "registering new IssuerConsignmentCompletionProcessor with unit of work..." );
				// registerObject returns the unit of work's registered copy, and that copy, not
				// the new instance, is what create returns.
				listener = (IssuerConsignmentCompletionProcessor)uow.registerObject( listener );
			}
		}

		catch ( Throwable t )
		{
			// Any failure, Errors included, is logged with its stack trace and rethrown as a plain
			// Exception whose message carries only the original's toString text, without the cause
			// attached.
			logger.warn( "Exception detected creating listener", t );
			throw new Exception ( "EXCEPTION DETECTED CREATING LISTENER: " + t.toString() );
		}

		logger.trace( "exit: create(UnitOfWork uow)" );
		return ( listener );
	}

	private static IssuerConsignmentCompletionProcessor locate( UnitOfWork uow )
	{
		logger.trace( "Enter locate(UnitOfWork uow)" );
		final ReadAllQuery query = new ReadAllQuery();
		query.setReferenceClass( IssuerConsignmentCompletionProcessor.class );
		// Conforming makes the query also see objects registered in this unit of work but not yet
		// committed, so a listener made earlier by create in the same unit of work is found
		// instead of duplicated.
		query.conformResultsInUnitOfWork();

		final Vector listenerlist = (Vector)uow.executeQuery( query );

		IssuerConsignmentCompletionProcessor retVal = null;

		if ( !listenerlist.isEmpty() )
		{
			logger.trace( "number of listeners found: " + listenerlist.size() + "; was expecting 1" );
			// When several listeners exist, the first in the query result is used; the trace above
			// records how many were found.
			retVal = (IssuerConsignmentCompletionProcessor)listenerlist.elementAt( 0 );
		}

		else
		{
			logger.trace( "no listeners found" );
		}

		logger.trace( "Exit locate(UnitOfWork uow)" );
		return ( retVal );
	}

}
