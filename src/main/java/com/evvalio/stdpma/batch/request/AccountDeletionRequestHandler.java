/*
 * Callback handler for account-deletion XML. The base reader hands over the header, each group of
 * batch requests, each single request and the declared request count. Each request is validated
 * against its data context, scope and tracking reference, and single requests also against their
 * product. It is then stored through AccountDeletionHelper and passed on with haveRequest; any
 * ProviderException goes to fail. The trackingNumbersUsed set and the headerProcessed flag are
 * state shared across callbacks: a tracking reference may appear only once per input, and the
 * header must arrive before the first group.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.affinainterface.pma.AccountToDelete;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.miscellaneous.DuplicateTrnException;
import com.evvalio.pma.miscellaneous.TrackingReferenceNumber;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.accountdeletion.AccountDeletionHelper;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.batch.reader.AccountDeletionRequestSource;
import com.evvalio.stdpma.data.accountdeletion.AccountDeletionInformation;

import java.sql.Date;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class AccountDeletionRequestHandler extends AccountDeletionRequestSource
{
	private static final Logger logger = Logger.getLogger(AccountDeletionRequestHandler.class);
	private String requestSourceID;
	/**
	 * Decides whether batch groups are validated and stored, and whether the declared request
	 * count is checked; single requests are validated either way.
	 */
	private boolean validating = false;
	/**
	 * Set by the header callback; a group that arrives while this is still false is reported as an
	 * invalid file format.
	 */
	private boolean headerProcessed = false;
	private String filenameNoPath = null; // used in error reports
	/**
	 * Raw set of every tracking reference seen by this handler instance. It is never cleared, so a
	 * repeat anywhere in the same input is caught.
	 */
	private HashSet trackingNumbersUsed = new HashSet();
	
	public AccountDeletionRequestHandler(String xml, String requestSourceID, String filename, SharedWorkflowContext sharedWorkflowContext, int xmlSource, boolean validating, String filename_noPath)
	{
		super(xml, filename, sharedWorkflowContext, xmlSource, validating);
		this.requestSourceID = requestSourceID;
		this.validating = validating;
		filenameNoPath = filename_noPath;  
	}

	// AccountDeletionInfo header: marks the header as processed
	protected void handleAccountDeletionInformation(AccountDeletionInformation accountDeletionInfoData) throws ProviderException
	{
		headerProcessed = true;
	}
	
	/**
	 * a node for each group of Requests. When validating, each request is validated first,
	 * then inserted into ACC_DEL_REQUESTS table.
	 */
	protected void handleAccountDeletionRequests(AccountToDelete requestData)
	{
		// fail is called here, but the method does not return afterwards.
		if(!headerProcessed)
		{
			fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT,
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filenameNoPath, "Header Data must be placed before first <AccountDeletionRequests> Node" ) ));
		}
			
		// While the base reader is skipping, only haveSkipped is called and the group is neither
		// validated nor stored.
		if (  isSkipping() )
		{
			haveSkipped();
		}
		else
		{
			try
			{	
				Request request=null;
	
				// When not validating, request stays null and haveRequest receives null.
				if (validating)
				{
					logger.trace("Validating - trackingReferenceID: " + requestData.getTrackingRef());
					request = validateAccountDeletion( getWorkflowContext(), requestData  );
					logger.trace("Insert into ACC_DEL_REQUESTS table - trackingReferenceID: " + requestData.getTrackingRef());
					// Runs only after validation succeeds, so a rejected record is never inserted.
					// The created-requests count on the consignment is raised only after both
					// validation and insertion succeed.
					processAccountDeletionRequests( getWorkflowContext(),requestData );
					AccountDeletionConsignment accDelConsignment = (AccountDeletionConsignment)getWorkflowContext().getWorkflow();
					accDelConsignment.setCreatedRequestsCount(accDelConsignment.getCreatedRequestsCount()+1);
	        	}
	
				
					
				haveRequest( request );
			}
			catch ( ProviderException exception )
			{
				fail( exception );
			}
		}
	}

	/**
	 * a node for each Account Deletion Request
	 */
	protected void handleAccountDeletionRequest(final AccountDeletionRequest requestData)
	{
		
		// Unlike batch groups, single requests are always validated and stored, whatever the
		// validating flag says.
		try
		{
			Request request=null;

			logger.trace("Validating - trackingReferenceID: " + requestData.getTrackingRef());
			request = validateAccountDeletion( getWorkflowContext(), requestData  );

			logger.trace("Insert into ACC_DEL_REQUESTS table - trackingReferenceID: " + requestData.getTrackingRef());
			processAccountDeletionRequest( getWorkflowContext(),requestData );				
			haveRequest( request );
		}
		catch ( ProviderException exception )
		{
			fail( exception );
		}

	}

	// XML data <NumberOfRequests>
	// When validating, checks that the request count matches the number of requests read
    public void handleDeletionRequestCount(AccountDeletionInformation accountDeletionInfoData) throws ProviderException
    {
    	if ( isValidating() )
		{
			processDeletionRequestCount(accountDeletionInfoData);
		}
    }


	/**
	 * throws a terminal ProviderException if a validation error occurs
	 *
	 * @param  workflowContext the workflow context
	 * @param  requestData the account to delete
	 * @return a ValidatedRequest
	 */
	public Request validateAccountDeletion( WorkflowContext workflowContext, AccountToDelete requestData  ) throws ProviderException
	{

		Scope scope = null;
		try
		{
			// A blank id (after trimming) is reported as a data context not found, with "NULL" in
			// place of the id in the message.
			if( requestData.getDataContext().getId().trim().equals("") ){
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath + " (TrackingRef: " + requestData.getTrackingRef() + ") ", requestData.getDataContext().getScope(),"NULL"));
				}
			// A blank scope is reported with the same error code as a blank id.
			if( requestData.getDataContext().getScope().trim().equals("") ){
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath + " (TrackingRef: " + requestData.getTrackingRef() + ") ","NULL", requestData.getDataContext().getScope()));
				}
			// Scope.locate may raise ScopeNotFoundException, which becomes SCOPE_INVALID.
			// DataContext.locate may raise DataContextNotFoundException, which becomes
			// DATACONTEXT_NOT_FOUND_IN_SCOPE. A found data context is set on the workflow context
			// for the steps that follow.
			scope = Scope.locate(workflowContext.getUnitOfWork(), requestData.getDataContext().getScope());
			if (scope != null){
				DataContext dataContext = DataContext.locate(workflowContext.getUnitOfWork(), scope, requestData.getDataContext().getId());
				workflowContext.setDataContext(dataContext);
			}
			// tracking reference fields verification
			if ( requestData.getTrackingRef() == null || requestData.getTrackingRef().trim().equals("")) {
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(filenameNoPath));
				}
			
			// The in-memory check runs first: two records with reference "A" in one input make the
			// second fail as DUPLICATED. Only a reference that passes reaches
			// TrackingReferenceNumber.create, whose DuplicateTrnException is reported as
			// ALREADY_EXISTS.
			if(isTrackingNumberDuplicated(requestData.getTrackingRef()))
			{
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(filenameNoPath, requestData.getTrackingRef()));
				}
			TrackingReferenceNumber.create( requestData.getTrackingRef(), workflowContext );
		}
		catch (DuplicateTrnException trnInUse)
		{
			throw ProviderException
				.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(filenameNoPath, requestData.getTrackingRef()));
			}
		catch (DataContextNotFoundException dne)
		{
			throw ProviderException
				.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath, requestData.getDataContext().getScope(),requestData.getDataContext().getId()));
		}
		catch(ScopeNotFoundException scopeNotFoundEx){
			throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID(),getReportWriter().reporterror_CONSIGNMENT_SCOPE_INVALID(filenameNoPath, requestData.getDataContext().getScope()));
		}
		// Only reached when every check passed; the returned request carries the workflow context
		// and the tracking reference.
		return new ValidatedRequest( workflowContext, requestData.getTrackingRef() );
	}

	/**
	 * throws a terminal ProviderException if a validation error occurs
	 *
	 * @param  workflowContext the workflow context
	 * @param  requestData the account deletion request
	 * @return a ValidatedRequest
	 */
	public Request validateAccountDeletion( WorkflowContext workflowContext, AccountDeletionRequest requestData  ) throws ProviderException
	{

		// Same data context, scope and tracking-reference checks as the batch variant, followed by
		// a product lookup.
		Scope scope = null;
		try
		{
			if( requestData.getDataContext().getId().trim().equals("") ){
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath + " (TrackingRef: " + requestData.getTrackingRef() + ") ", requestData.getDataContext().getScope(),"NULL"));
				}
			if( requestData.getDataContext().getScope().trim().equals("") ){
				throw ProviderException
					.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath + " (TrackingRef: " + requestData.getTrackingRef() + ") ","NULL", requestData.getDataContext().getScope()));
				}
			scope = Scope.locate(workflowContext.getUnitOfWork(), requestData.getDataContext().getScope());
			if (scope != null){
				DataContext dataContext = DataContext.locate(workflowContext.getUnitOfWork(), scope, requestData.getDataContext().getId());
				workflowContext.setDataContext(dataContext);
			}
			// tracking reference fields verification
			if ( requestData.getTrackingRef() == null || requestData.getTrackingRef().trim().equals("")) {
				throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(filenameNoPath));
			}
			
			if(isTrackingNumberDuplicated(requestData.getTrackingRef())){
				throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(filenameNoPath, requestData.getTrackingRef()));
			}
			TrackingReferenceNumber.create( requestData.getTrackingRef(), workflowContext );
			
			
			// product checks
			PMAProduct product = PMAProduct.locate( workflowContext,
					requestData.getToBeDeleted().getProduct().getId(),
					requestData.getToBeDeleted().getProduct().getVersion() );
			// A null result becomes a terminal PRODUCT_DOES_NOT_EXIST error naming both the id and
			// the version.
			if (product == null){
				throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(), getReportWriter().reporterror_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST( filenameNoPath, requestData.getToBeDeleted().getProduct().getId(), requestData.getToBeDeleted().getProduct().getVersion()));
			}
		}
		catch (DuplicateTrnException trnInUse)
		{
			throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(),getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(filenameNoPath, requestData.getTrackingRef()));
		}
		catch (DataContextNotFoundException dne)
		{
			throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(filenameNoPath, requestData.getDataContext().getScope(),requestData.getDataContext().getId()));
		}
		catch(ScopeNotFoundException snfe){
			throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID(),getReportWriter().reporterror_CONSIGNMENT_SCOPE_INVALID(filenameNoPath, requestData.getDataContext().getScope()));
		}

		return new ValidatedRequest( workflowContext, requestData.getTrackingRef() );
	}

	/**
	 * The check and the insert happen under one lock, so only the first caller for a reference
	 * gets false. For "A", "B", "A" the results are false, false, true.
	 */
	private synchronized boolean isTrackingNumberDuplicated(final String trackingNumber)
	{
		final boolean trackingNumberAlreadyUsed;
		
		if(trackingNumbersUsed.contains(trackingNumber))
		{
			trackingNumberAlreadyUsed = true;
		}
		else
		{
			trackingNumbersUsed.add(trackingNumber);
			trackingNumberAlreadyUsed = false;
		}
		
		return trackingNumberAlreadyUsed;
	}
	
	public void processAccountDeletionRequests(
			WorkflowContext workflowContext, AccountToDelete requestData)throws ProviderException
	{
		logger.trace("processAccountDeletionRequests... ");
		// Batch groups and single requests are stored through different AccountDeletionHelper
		// methods.
		AccountDeletionHelper.createBatchRequest(workflowContext, requestData);
	}
	
	public void processAccountDeletionRequest(
			WorkflowContext workflowContext, AccountDeletionRequest requestData)throws ProviderException
	{
		logger.trace("processAccountDeletionRequests... ");
		AccountDeletionHelper.createSingleRequest(workflowContext, requestData);
	}	
	

	/**
	 * throws a terminal ProviderException if the number of requests read
	 * does not match the declared deletion request count
	 *
	 * @param accountDeletionInfoData the header information holding the declared count
	 */
	public void processDeletionRequestCount(AccountDeletionInformation accountDeletionInfoData) throws ProviderException
	{
			// getCount comes from the base reader. If the header declares 5 and 4 requests were
			// read, the terminal INVALID_RECORDCOUNT report carries both numbers.
			if (getCount() != accountDeletionInfoData.getDeletionRequestCount())
			{
				throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(),  
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_RECORDCOUNT( filenameNoPath, getCount(), accountDeletionInfoData.getDeletionRequestCount() ) );
			}
	}

	/**
	 * month is 1-based and is turned into the calendar's 0-based month. The result is the first
	 * day of that month at 00:00:01; for month 3 that is the first of March.
	 */
	private static synchronized Date TextualValidityPeriodFrom_SqlDate( int month, int year) throws ParseException
	{
		GregorianCalendar from_calender = new GregorianCalendar ( year, month-1, 1, 0, 0, 1) ;
		return new Date( from_calender.getTime().getTime() ) ;
	}

	/**
	 * Yields the end of the given month: month 12 rolls over to January of the next year, any
	 * other month moves to the next month.
	 */
	private static synchronized Date TextualValidityPeriodTo_SqlDate( int month, int year) throws ParseException
	{

		if (month == 12){
			month = 1;
			year++;
		}else{
			month++;
		}
		GregorianCalendar to_calender = new GregorianCalendar ( year, month-1, 1, 0, 0, 1) ;
		// The first of the next month at 00:00:01, minus 2000 ms, is 23:59:59 on the last day of
		// the given month.
		return new Date( to_calender.getTime().getTime() - 2000 ) ;
	}


	private boolean isValidating()
	{
		return validating;
	}
}
