/*
 * Builds the CardRecord reported to a card issuer for one card request. writeCardRecord first
 * primes the record with tracking reference, plastic number and validity period. It then maps the
 * request type id to a process type, a card operation and a return block name, and registers data
 * gathering functions for the product, each part and each application. Return blocks come next: a
 * request type block built from issuer codes, then the product's block, then the blocks of its
 * parts and applications. The CustomerName system property, read once at class load, turns on
 * extra DT or NKAM processing, which can change the card's plastic number and adds fields to the
 * first block.
 */
package com.evvalio.stdpma.reporter;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.datagathering.DataGatheringEngine;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.CardOperation;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.adaptor.RequestReportAdaptor;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.data.DataException;
import com.evvalio.stdpma.data.common.PlasticNumber;
import com.evvalio.stdpma.data.common.ProcessType;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.data.issuer.MonthYear;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.ReturnBlock;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.aconite.nkam.model.RequestedNsam;

import org.apache.log4j.Logger;

/**Class that builds the card records reported to card issuers.
 * Customisations can be done by extending this class.
 */
public class RequestReporter
{
	private static final Logger logger = Logger.getLogger(SoftCard.class) ;
	/**
	 * Request type names written into the record's ProcessType, one per accepted request type id.
	 */
	private static final String REQ_TYPE_CREATE  = "CreateRequest" ;
	private static final String REQ_TYPE_RENEW   = "RenewRequest" ;
	private static final String REQ_TYPE_REPLACE = "ReplaceRequest" ;
	private static final String REQ_TYPE_UPDATE  = "UpdateRequest" ;
	/**
	 * Names for the first return block, chosen by request type, which carries the issuer security
	 * codes.
	 */
	private static final String RETURN_BLOCK_CARD_ISSUED   = "Card Issued" ;
	private static final String RETURN_BLOCK_CARD_RENEWED  = "Card Renewed" ;
	private static final String RETURN_BLOCK_CARD_REPLACED = "Card Replaced" ;
	private static final String RETURN_BLOCK_CARD_UPDATED  = "Card Updated" ;

	// Dutch Transit process end of period
	private static       boolean DT_BUREAU_RETURN  = false ;
	static {
			// Evaluated once when the class loads, so setting CustomerName later has no effect.
			// Both flags test the same property against different strings, so at most one of them
			// is true.
			if ( "DT".equals(System.getProperty("CustomerName"))) DT_BUREAU_RETURN = true ;
	}
	//NKAM process end of period
	private static       boolean NKAM_BUREAU_RETURN  = false ;
	static {
			if ( "NKAM".equals(System.getProperty("CustomerName"))) NKAM_BUREAU_RETURN = true ;
	}

	public RequestReporter() {
	}

	/** Main reporting method for card issuers.
	 */
	public CardRecord writeCardRecord( WorkflowContext workflowContext,
	                                   RequestReportAdaptor request )
	                         throws DataException {

	      logger.trace("Enter writeCardRecord(..)") ;

	      String requesttype = null ;
	      String returnBlockType = null ;
	      CardOperation operation = null ;
	      String categorytype = null ;
	      DataGatheringEngine dgEng = null ;
	      List<ReturnBlock> returnBlocks  = null ;
	      SimpleDataStore issueSecCodes = null ;
	      CardRecord cardrecorddata = null ;

	      // Quick references for convenience
	      SoftCard card = request.getSoftCard();
	      // The scope feeds the tracking reference, the plastic number, the operation lookups and
	      // the DT card stock lookup.
	      Scope scope = card.getArea().getScope();
	      ManifestProduct productManifest = card.getCardManifest().getInstalledManifestProduct() ;
	      PMAProduct product = productManifest.getProduct();

	      logger.debug( "Writing card record for card: " + card.getCardId() );

	      // The record is primed before the request type is examined. The plastic number set here
	      // comes from the soft card and may be overwritten by the DT or NKAM step below.
	      cardrecorddata = this.primedCardRecordData( request, scope ) ;

	      // Maps the request type id. For example, "RENEW" gives RenewRequest, the issue operation
	      // and "Card Renewed". Only "UPDATE" uses the update operation. Calling equals on the id
	      // means a null id throws NullPointerException.
	      if ( request.getRequestTypeId().equals( "CREATE" ) ) {
	           requesttype = REQ_TYPE_CREATE ;
	           operation = CardOperation.getReportIssueOperation(scope);
	           returnBlockType = RETURN_BLOCK_CARD_ISSUED ;
	      } else
	      if ( request.getRequestTypeId().equals( "RENEW" ) ) {
	           requesttype = REQ_TYPE_RENEW ;
	           operation = CardOperation.getReportIssueOperation(scope);
	           returnBlockType = RETURN_BLOCK_CARD_RENEWED ;
	      } else
	      if ( request.getRequestTypeId().equals( "REPLACE" ) ) {
	           requesttype = REQ_TYPE_REPLACE ;
	           operation = CardOperation.getReportIssueOperation(scope);
	           returnBlockType = RETURN_BLOCK_CARD_REPLACED ;
	      } else
	      if ( request.getRequestTypeId().equals( "UPDATE" ) ) {
	           requesttype = REQ_TYPE_UPDATE ;
	           operation = CardOperation.getReportUpdateOperation(scope);
	           returnBlockType = RETURN_BLOCK_CARD_UPDATED ;
	      } else {
	           // An unrecognised id is only logged. requesttype, operation and returnBlockType
	           // stay null, and processing continues with those values.
	           logger.error( "Request type unknown") ;
	      }

	      // Work out product status
	      categorytype = this.getProductionCategoryType( request.getProductDetails().getProductionStatus() ) ;


	      // categorytype is "Production" for status 1 and "Test" for status 0. Any other status
	      // leaves it null.
	      cardrecorddata.processtype = new ProcessType( requesttype, categorytype );

	      // Datagathering needed for both the issue/renew/replace and the update
	      // processes. Build the data gathering engine, and over-load where necessary.
	      dgEng = this.buildDataGatheringEngine( operation, workflowContext, card, productManifest,product );

	      // The finally block drops the soft card's scratch pad even when gathering or a bureau
	      // step throws DataException.
	      try {
	          // For UPDATE the engine is neither initialised nor gathered, yet its operation data
	          // is still read when the product, part and application blocks are built.
	          if ( !request.getRequestTypeId().equals( "UPDATE" ) ) {
	               dgEng.initialise(true);
	               dgEng.gather();
	          }

	          returnBlocks = new ArrayList<ReturnBlock>();

	          // Get the issuer specific security codes
	          Timestamp issueTime = card.getTimeofIssue();
	          // The issuer codes store is built before the bureau steps because the DT step adds
	          // fields to it. The request type block is created from it only after those steps.
	          issueSecCodes = this.getIssuerSecurityCodes(request, product, issueTime);

	          // Do bureau related processing. Dutch Transit
	          if ( this.DT_BUREAU_RETURN ) {
	               writeDTSpecifics(workflowContext, request, scope, cardrecorddata, issueSecCodes);
	          }

	          // Do bureau related processing. NKAM
	          if ( this.NKAM_BUREAU_RETURN ) {
	        	  writeNKAMSpecifics(workflowContext, request, scope, cardrecorddata, issueSecCodes);
	          }

	          logger.trace( "Get return block - type: " + returnBlockType );

	          // Block order is fixed: the request type block first, then the product block, then
	          // part and application blocks in manifest order.
	          returnBlocks.add( this.createReturnBlock(returnBlockType,issueSecCodes) ) ;

	          // Add return blocks for the product
	          List<ReturnBlock> returnBlocksForProduct = this.getReturnBlockForProduct(operation, product, dgEng);
	          returnBlocks.addAll(returnBlocksForProduct) ;

	          // Iterate the applications and parts to add return blocks
	          List<ReturnBlock> returnBlocksForPartsAndApps = this.getReturnBlocksForPartsAndApps(productManifest, operation, dgEng) ;
	          returnBlocks.addAll(returnBlocksForPartsAndApps) ;

	          cardrecorddata.returnblocks = returnBlocks.toArray( new ReturnBlock[returnBlocks.size()] ) ;
	      }finally{
	          request.getSoftCard().dropScratchPad();
	      }

	      logger.trace("Exit writeCardRecord(..)") ;

	      return cardrecorddata ;

	}

	// Collects the issuer security codes for the request type return block
	private SimpleDataStore getIssuerSecurityCodes(RequestReportAdaptor request, PMAProduct product, Timestamp issueTime) {
		// Every value added here must be a String, because createReturnBlock rejects anything
		// else. A null name, version or destination fails the instanceof test and raises
		// DataException.
		SimpleDataStore issueSecCodes = new SimpleDataStore();

		if ( issueTime != null ){
			// Stored as epoch milliseconds in decimal text; an issue time of 1500 ms becomes
			// "1500". The element is left out when the card has no issue time.
			issueSecCodes.addElement( new SimpleDataStoreElement( "CardPersonalisationDate" , String.valueOf(issueTime.getTime())));
		}
	    issueSecCodes.addElement( new SimpleDataStoreElement( "ProductName" , product.getName() ));
	    issueSecCodes.addElement( new SimpleDataStoreElement( "ProductVersion" , product.getVersion() ));
	    issueSecCodes.addElement( new SimpleDataStoreElement( "Bureau" , request.getCardRequestDetails().getDestinationId() ));
	    return issueSecCodes;
	}

	private List<ReturnBlock> getReturnBlockForProduct(CardOperation operation,
			PMAProduct product, DataGatheringEngine dgEng) throws DataException {
		List<ReturnBlock> returnBlocks = new ArrayList<ReturnBlock>();
		// Operation data is fetched even when the product names no return block. The list
		// therefore holds either zero entries or one.
		DataStore securityCodes = dgEng.getOperationData( operation, product ) ;
		if ( product.getReturnBlockName() != null ) returnBlocks.add( createReturnBlock( product.getReturnBlockName(), securityCodes ) );
		return returnBlocks;
	}

	private List<ReturnBlock> getReturnBlocksForPartsAndApps(
			ManifestProduct productManifest, CardOperation operation,
			DataGatheringEngine dgEng) throws DataException {

		logger.trace( "Iterate through the parts again to create the return blocks" );
        List<ReturnBlock> returnBlocks = new ArrayList<ReturnBlock>();
	    DataStore securityCodes;
	    // Walks the same part and application order used in buildDataGatheringEngine. Each part's
	    // block precedes its applications' blocks: parts A (apps x, y) and B yield A, x, y, B,
	    // keeping only those that name a return block.
	    for ( Iterator parts = productManifest.getParts(); parts.hasNext(); ) {
	         ManifestProductPart partManifest = (ManifestProductPart) parts.next() ;
	         PMAProductPart part = partManifest.getPart() ;
	         logger.trace( "Found Part: " + part.getName() );
             // securityCodes is reassigned for each part and each application. Every block uses
             // only the data of its own element.
             securityCodes = dgEng.getOperationData( operation, part ) ;
		     if ( part.getReturnBlockName() != null ) returnBlocks.add( createReturnBlock( part.getReturnBlockName(), securityCodes ) );

             for ( Iterator applications = partManifest.getManifestApplications(); applications.hasNext(); ) {
                  ManifestApplication applicationManifest = (ManifestApplication)applications.next();
                  Application application = applicationManifest.getApplication() ;
                  String appId = application.getId() ;
                  logger.trace( "Found Application: " + appId );
                  securityCodes = dgEng.getOperationData( operation, application ) ;

                  if ( application.getReturnBlockName() != null ) returnBlocks.add( createReturnBlock( application.getReturnBlockName(), securityCodes ) );
	         }

	    }
		return returnBlocks;
	}

	private CardRecord primedCardRecordData( RequestReportAdaptor request, Scope scope ) {
		// Fills only the fields known before the request type is examined; processtype and
		// returnblocks are set later in writeCardRecord.
		CardRecord cardrecorddata = new CardRecord();

	    // Start Tracking Reference
		cardrecorddata.trackingreference = new TrackingReference();
		cardrecorddata.trackingreference.id    = request.getTrackingReferenceNumber();
		// The tracking reference and the plastic number both carry the scope's name, not the scope
		// object.
		cardrecorddata.trackingreference.scope = scope.getName();
	    // End Tracking Reference

		cardrecorddata.plasticnumber = new PlasticNumber();
		cardrecorddata.plasticnumber.id = request.getSoftCard().getPlasticNumber();
		cardrecorddata.plasticnumber.scope = scope.getName();
	    // Validity period
	    cardrecorddata.validityperiod  = new TextualValidityPeriod() ;
	    // Validity dates are reduced to month and year by createCardDate.
	    cardrecorddata.validityperiod.from  = createCardDate(request.getSoftCard().getValidFrom());
	    cardrecorddata.validityperiod.to = createCardDate(request.getSoftCard().getValidTo());

		return cardrecorddata;
	}

	private DataGatheringEngine buildDataGatheringEngine( CardOperation operation, WorkflowContext workflowContext, SoftCard card, ManifestProduct productManifest, PMAProduct product ) {
		// Functions are registered for the product, then for each part and that part's
		// applications, in the same order the return blocks are read later. Every element queried
		// through getOperationData is therefore registered here.
		DataGatheringEngine dgEng = new DataGatheringEngine(workflowContext, card, null);
	    dgEng.addSecondarySourcedFunctions(  operation, product, product );
	    dgEng.addPrimarySourcedFunction( operation, product, product );
	    for ( Iterator parts = productManifest.getParts(); parts.hasNext(); ) {
	         ManifestProductPart partManifest = (ManifestProductPart) parts.next() ;
	         dgEng.addSecondarySourcedFunctions( operation, partManifest.getPart(), partManifest.getPart() );
	         dgEng.addPrimarySourcedFunction( operation, partManifest.getPart(), partManifest.getPart() ) ;
	         for ( Iterator applications = partManifest.getManifestApplications(); applications.hasNext(); ) {
	              ManifestApplication applicationManifest = (ManifestApplication)applications.next();
	              dgEng.addSecondarySourcedFunctions( operation, applicationManifest.getApplication(), applicationManifest.getApplication() );
	              dgEng.addPrimarySourcedFunction( operation, applicationManifest.getApplication(), applicationManifest.getApplication() ) ;
	         }
	    }
		return dgEng;
	}

	/**
	 * Only the values 1 and 0 are mapped; any other status yields null.
	 */
	private String getProductionCategoryType(int productionStatus) {
		String categorytype = null ;
		if ( productionStatus == 1 ) categorytype = "Production" ;
		else
		if ( productionStatus == 0 ) categorytype = "Test" ;
		return categorytype;

	}

	// Write DT specific end of period data
	private void writeDTSpecifics(WorkflowContext workflowContext,
								    RequestReportAdaptor request,
								    Scope scope,
								    CardRecord cardrecorddata,
								    SimpleDataStore issueSecCodes
								    ) throws DataException {

		logger.trace("Dutch Transit Specific Processing - start");

		// For every request type, UPDATE included, the engraved id from platform data replaces the
		// plastic number in the record.
		String newPlasticNumber = (String)request.getSoftCard().getPlatformData().getElement("EngravedID").getValue();
	    cardrecorddata.plasticnumber.id = newPlasticNumber ;

		String cardStockUsed = (String)request.getSoftCard().getPlatformData().getElement("CardStockUsed").getValue();

		// Resolve the card stock used to a full component specification
		FullComponentSpecification fcs =
	        	FullComponentSpecification.locateByStockReference(workflowContext.getUnitOfWork(),
	        		cardStockUsed, scope);

		// Transfer the 'New Plastic Number' from the Platform data Engraved ID to the new card.
		if ( !request.getRequestTypeId().equals("UPDATE") ){

				// The soft card and card details are updated only for non-UPDATE requests. These
				// updates run before the stock check, so they are already applied if that check
				// throws.
				request.getSoftCard().updatePlasticNumber(newPlasticNumber);
				request.getCardDetails().updatePlasticNumber(newPlasticNumber);

	        // Halt and raise an alert if the card stock does not resolve
			if ( fcs != null ) {
		        // The stock lookup runs for all request types, but a missing match halts
		        // processing only for non-UPDATE requests. UPDATE neither checks the match nor
		        // updates the stock reference.
		        request.getCardDetails().updateStockReference( fcs.getStockReference() );
			}else {
				String msg = "Incorrect Card Stock. Card Stock supplied does not match the Card Profile in the Product." ;
				logger.error( msg ) ;
				throw new DataException( msg ) ;
			}
		}

		// - begin write fields to return block

		// get consignment
	    IssuerConsignment issuerConsignment = IssuerConsignment.locateByFileName(workflowContext.getUnitOfWork(), request.getTrackingReferenceNumber() + ".xml");
	    // The consignment is found by file name built from the tracking reference plus ".xml";
	    // reference "T1" looks up "T1.xml". When none is found, RequestReceivedDate and
	    // IssuingSystem are omitted.
	    if ( issuerConsignment != null ) {
		    issueSecCodes.addElement( new SimpleDataStoreElement("RequestReceivedDate", String.valueOf(issuerConsignment.getConsignmentData().getStartTime().getTime()) ));
		    issueSecCodes.addElement( new SimpleDataStoreElement("IssuingSystem", issuerConsignment.getConsignmentData().getIssuer() ));
	    }

	    // The completion date is the wall clock at report time, in epoch milliseconds, not the
	    // card's issue time.
	    issueSecCodes.addElement( new SimpleDataStoreElement("RequestCompletedDate", Long.toString(System.currentTimeMillis()) ));
	    // CardType, CardPurpose and CardKeys are read from personalisation data with no presence
	    // check. Their values must be Strings for createReturnBlock to accept them.
	    issueSecCodes.addElement( new SimpleDataStoreElement("CardType", request.getCardPersonalisationData().getElement("CardType").getValue() ));
	    issueSecCodes.addElement( new SimpleDataStoreElement("CardPurpose", request.getCardPersonalisationData().getElement("CardPurpose").getValue() ));
	    issueSecCodes.addElement( new SimpleDataStoreElement("CardKeys", request.getCardPersonalisationData().getElement("CardKeys").getValue() ));
	    // Carrier, envelope and the seven insert fields are optional and added only when present
	    // in business data. The platform data fields below are read without any check.
	    if ( request.getSoftCard().getBusinessData().getElement("CarrierID") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("CarrierID", request.getSoftCard().getBusinessData().getElement("CarrierID").getValue() ));
	    if ( request.getSoftCard().getBusinessData().getElement("EnvelopeID") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("EnvelopeID", request.getSoftCard().getBusinessData().getElement("EnvelopeID").getValue() ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert1") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert1", request.getSoftCard().getBusinessData().getElement("Insert1").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert2") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert2", request.getSoftCard().getBusinessData().getElement("Insert2").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert3") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert3",  request.getSoftCard().getBusinessData().getElement("Insert3").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert4") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert4", request.getSoftCard().getBusinessData().getElement("Insert4").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert5") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert5", request.getSoftCard().getBusinessData().getElement("Insert5").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert6") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert6", request.getSoftCard().getBusinessData().getElement("Insert6").getValue()   ));
	    if ( request.getSoftCard().getBusinessData().getElement("Insert7") != null )
	    issueSecCodes.addElement( new SimpleDataStoreElement("Insert7", request.getSoftCard().getBusinessData().getElement("Insert7").getValue()   ));
	    issueSecCodes.addElement( new SimpleDataStoreElement("SignedCCHSData", request.getSoftCard().getPlatformData().getElement("SignedCCHSData").getValue()));
	    issueSecCodes.addElement( new SimpleDataStoreElement("RemakeCount", request.getSoftCard().getPlatformData().getElement("RemakeCount").getValue()));
	    issueSecCodes.addElement( new SimpleDataStoreElement("CardStockUsed", cardStockUsed ));

	    //- end write fields to return block

		logger.trace("Dutch Transit Specific Processing - end");
	}

	// Write specific end of period data for NSAM (NKAM)
	private void writeNKAMSpecifics(WorkflowContext workflowContext,
								    RequestReportAdaptor request,
								    Scope scope,
								    CardRecord cardrecorddata,
								    SimpleDataStore issueSecCodes
								    ) throws DataException {

		logger.trace("NKAM Specific Processing - start");

		// For NKAM the card id becomes the plastic number, again for every request type.
		String newPlasticNumber = request.getSoftCard().getCardId();
	    cardrecorddata.plasticnumber.id = newPlasticNumber ;


		// Transfer the 'plastic number' of the card to the softcard and card details
		if ( !request.getRequestTypeId().equals("UPDATE") ){

				request.getSoftCard().updatePlasticNumber(newPlasticNumber);
				request.getCardDetails().updatePlasticNumber(newPlasticNumber);


				// Link the RequestedNsam to the primary key of the issued softcard
				String nsamId = (String) request.getCardPersonalisationData().getElement("NSAM_ID").getValue();
				if (logger.isDebugEnabled())
					logger.debug("NSAM ID (string) = " + nsamId);
				Long id = Long.parseLong(nsamId);
				if (logger.isDebugEnabled())
					logger.debug("NSAM ID (long) = " + id);

				RequestedNsam nsam = null;
				nsam = RequestedNsam.locateByOID(workflowContext.getUnitOfWork(), id);
				// A missing RequestedNsam gets one retry after a 30 second sleep that blocks this
				// thread. An interrupt restores the interrupt flag and retries at once. A second
				// miss raises an alarm and a DataException.
				if (nsam == null) {
					Message.alarm("Cannot find RequestedNSAM with OID=" + id + ", will retry in 30s");
					try
					{
						Thread.sleep(30000);
					} catch (InterruptedException e)
					{ Thread.currentThread().interrupt(); }
					nsam = RequestedNsam.locateByOID(workflowContext.getUnitOfWork(), id);
					if (nsam == null) {
						Message.alarm("Cannot find RequestedNSAM with OID=" + id + " after retry");
						throw new DataException("Cannot find RequestedNSAM with OID=" + id + " after retry");
					} else {
						Message.progressMessage("Managed to find RequestedNSAM with OID=" + id + " after retry");
					}
				}
				// Links the RequestedNsam to the issued soft card's primary key; this happens only
				// for non-UPDATE requests.
				nsam.setSoftcardID(request.getSoftCard().getPrimaryKey());

		}

		logger.trace("NKAM Specific Processing - end");
	}


	/** Method to take a date and create a month year date for
	 * the card record. The month year date only has the month and
	 * the year, the rest of the data is ignored.
	 */
	private static MonthYear createCardDate( Date date ) {
	        // Uses the default time zone and locale of Calendar.getInstance. Day and time fields
	        // are dropped.
	        MonthYear mmyy = new MonthYear();
	        Calendar c = Calendar.getInstance();
	        c.setTime(date);
	        // Calendar.MONTH counts from zero, hence the +1. Month index 2 becomes 3, is padded to
	        // "03", and parses back to Integer 3, so the padding does not survive in the stored
	        // value.
	        mmyy.month = new Integer( createCardDatePart(c.get(Calendar.MONTH)+1) );
	        // The year is kept in full, not cut to two digits.
	        mmyy.year  = c.get(Calendar.YEAR);
	        return mmyy ;
	}

	private static String createCardDatePart( int partOfDate ) {
		// Keeps the last two digits and pads to two characters: 7 gives "07", 12 gives "12", 123
		// gives "23".
		partOfDate = partOfDate%100 ;
		return (partOfDate<10 ? "0" : "") + partOfDate ;
	}

	private ReturnBlock createReturnBlock( String returnBlockName, DataStore securityCodes ) throws DataException {

		// Convert all the data in the security codes object and create ReturnBlock.personalisationdata
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		// Elements are copied in the store's iteration order. An empty store gives a block with an
		// empty personalisationdata array.
		Iterator<? extends DataStoreElement> itr = securityCodes.getElements();
		while ( itr.hasNext() ) {
			DataStoreElement securityCode = itr.next();
			// Any value that is not a String, null included, aborts the block with DataException.
			// Since writeCardRecord lets that exception through, the whole card record fails.
			if ( securityCode.getValue() instanceof String ) {
				nvs.add( new NameValuePair(securityCode.getName(),(String)securityCode.getValue(),"None") ) ;
			} else {
				// Not a string.
				StringBuilder msgblock = new StringBuilder( "Security code [" ) ;
				msgblock.append( securityCode.getName() );
				msgblock.append( "] for return block [" );
				msgblock.append( returnBlockName );
				msgblock.append( "] is not a string. Only string are allowed for return block" );
				logger.error( msgblock.toString() );
				throw new DataException( msgblock.toString() );
			}

		}
		ReturnBlock ret = new ReturnBlock() ;
		ret.personalisationdata = nvs.toArray( new NameValuePair[nvs.size()] )  ;
		ret.returntype = returnBlockName ;
		return ret ;
	}


}
