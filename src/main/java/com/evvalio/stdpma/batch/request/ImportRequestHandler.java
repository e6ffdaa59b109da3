/*
 * Turns each ImportCard record read from a batch file into a Request. In a validating pass it
 * checks the data context, the scope and the tracking references. In a processing pass it builds
 * the card, fulfilment, personalisation and business data stores and passes them to the subclass's
 * importCardRequest. The parser callbacks drive the flow: handleImportInformation marks the header
 * as seen, handleImportCard sends each record down one path by the validating flag and reports
 * through haveRequest or fail, and handleBatchFile checks the record count. Across records this
 * handler keeps only the header flag and the set of tracking numbers already seen in this batch.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.card.CardStatus;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.datasource.DataCollectionException;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStoreElement;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.miscellaneous.DuplicateExternalTrnException;
import com.evvalio.pma.miscellaneous.DuplicateTrnException;
import com.evvalio.pma.miscellaneous.TrackingReferenceNumber;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.pma.request.uploadrequest.CardEvent;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequestDetails;
import com.evvalio.securecrypto.CipherMode;
import com.evvalio.securecrypto.EncDec;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.security.AffinaSCI;
import com.evvalio.standardinfrastructure.security.KeySecurityData;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecurityData;
import com.evvalio.standardinfrastructure.security.SecurityDataSet;
import com.evvalio.standardinfrastructure.utilities.AffinaSCILocator;
import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.batch.reader.IntroducedCardRequestSource;
import com.evvalio.stdpma.data.introduced.ImportCard;
import com.evvalio.stdpma.data.introduced.ImportInformation;
import com.evvalio.stdpma.data.issuer.BatchFile;
import com.evvalio.stdpma.data.issuer.NameValuePair;

import java.math.BigInteger;
import java.sql.Date;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Subclasses supply importCardRequest, which builds the final upload request. The validating flag,
 * fixed at construction, decides for the whole file whether records are only checked or fully
 * processed.
 */
public abstract class ImportRequestHandler extends IntroducedCardRequestSource {

	private String requestSourceID;
	/**
	 * Chooses between the check-only pass and the full processing pass; it is set only in the
	 * constructor.
	 */
	private boolean validating = false;
	/**
	 * Overwritten for each processed record with the product located for it, and null when no
	 * product matched.
	 */
	private PMAProduct pmaProduct = null;
	/**
	 * Set by handleImportInformation; handleImportCard reports a format error for any record seen
	 * while this is still false.
	 */
	private boolean headerProcessed = false;
	private String stockreference = null;
	private String destinationStockReference = null;
	/**
	 * File name without its directory; used only in the text of error reports.
	 */
	private String filename_nopath = null;

	// Used for checking for duplicate tracking numbers within the same batch.
	private HashSet trackingNumbersUsed = new HashSet();

	/**
	 * The validating flag goes to the superclass as well as being kept here, so both share the
	 * same mode.
	 */
	protected ImportRequestHandler(String requestSourceID, String filename,
			SharedWorkflowContext sharedContext, boolean validating, String filename_nopath) {
		super(filename, sharedContext, validating);
		this.requestSourceID = requestSourceID;
		this.validating = validating;
		this.filename_nopath = filename_nopath;
	}

	/**
	 * Called last in processImportCard. It receives the built details, a copied context with
	 * deferred constraints, and an iterator over the record's card events, or null when the record
	 * has none.
	 */
	protected abstract UploadManifestRequest importCardRequest(
			UploadManifestRequestDetails details, WorkflowContext workflowContext,
			Iterator createEventsItr) throws RequestCreationException;
	
	protected abstract boolean isAccountCardHolderRqd();
	
	@Override
	protected void handleImportCard(ImportCard detail) {
		// The header node must come before the first ImportCard; otherwise the record is reported
		// with a terminal invalid-file-format error.
		if (!headerProcessed)
			fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT,
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
							filename_nopath, "Header Data must be placed before first "
									+ "<ImportCard> Node")));

		// In skipping mode the record goes only to haveSkipped and is neither validated nor
		// processed.
		if (isSkipping())
			haveSkipped();
		else {			
			try {
				Request request;				
				if (validating) {
					request = validateImportCard(getWorkflowContext(), detail);
				} else {
					try {
						// If processing throws, any TrackingReferenceNumber stored under this
						// record's reference is deleted from the unit of work. The exception is
						// then tagged with that reference and rethrown to the outer catch.
						request = processImportCard(getWorkflowContext(), detail);
						} catch (ProviderException pe) {
							TrackingReferenceNumber allocatedTRN = TrackingReferenceNumber
							.locate(detail.trackingreference, getWorkflowContext());
						if (allocatedTRN != null)
							getUnitOfWork().deleteObject(allocatedTRN);
						pe.setId(detail.trackingreference);
						throw pe;
					}
				}
				// Reached only when validation or processing returned without throwing.
				haveRequest(request);
			} catch (ProviderException exception) {
				// Both validation failures and rethrown processing failures end up here.
				fail(exception);
			}
		}
	}

	@Override
	public void handleImportInformation(ImportInformation importdata)
			throws ProviderException {
		headerProcessed = true;
	}

	@Override
	public void handleBatchFile(BatchFile batchfiledata) throws ProviderException {
		// Only do this call if we are validating the file.
		if (isValidating()) {
			// The number of records the superclass has counted is checked against the count the
			// file declares.
			processRequestCount(batchfiledata);
		}
	}
	
	/**
	 * The checks run in order: a non-blank data context id, a non-blank scope, the scope and data
	 * context lookups, a non-blank tracking reference, uniqueness within the batch, storing the
	 * reference, and then the card event tracking ids. Each failure becomes a terminal
	 * ProviderException. Success returns a ValidatedRequest that holds only the context and the
	 * tracking reference.
	 */
	public Request validateImportCard(WorkflowContext workflowContext, ImportCard requestdata) 
	throws ProviderException {
		try {
			// An id made only of whitespace counts as missing, and the report shows "NULL" in its
			// place.
			if (requestdata.dataContext.id.trim().equals("")) {
				throw ProviderException.createTerminal(
						getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
						getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(
								filename_nopath, requestdata.dataContext.scope, "NULL"));
			}
			// The same blank test for the scope; here the report shows "NULL" for the scope and
			// the real id.
			if (requestdata.dataContext.scope.trim().equals("")) {
				throw ProviderException.createTerminal(
						getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
						getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(
								filename_nopath, "NULL", requestdata.dataContext.id));
			}
			Scope scope = Scope.locate(workflowContext.getUnitOfWork(),
					requestdata.dataContext.scope);
			// When the scope lookup returns null, the context's data context is left unchanged. A
			// ScopeNotFoundException from the lookup is reported below as an invalid scope.
			if (scope != null) {
				DataContext dataContext = DataContext.locate(
							workflowContext.getUnitOfWork(), scope, requestdata.dataContext.id);
				workflowContext.setDataContext(dataContext);
			}
			
			// Check we have a tracking reference.
			if(requestdata.trackingreference == null || requestdata.trackingreference.trim().equals("")) {
				throw ProviderException.createTerminal(
						getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(),
						getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(
								filename_nopath));
			}
			
			// Validate the tracking reference, checking for duplicates.
			if (isTrackingNumberDuplicated(requestdata.trackingreference)) {
				throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(),
					getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(
									filename_nopath, requestdata.trackingreference));
			}
			
			// Stores the reference in the workflow context. A DuplicateTrnException raised in this
			// block is reported as a reference that already exists, which is a different error
			// from one repeated within this batch.
			TrackingReferenceNumber.create(requestdata.trackingreference, workflowContext);
			
			CardEvent[] cardEvents = requestdata.cardEvent;
			
			// No card event's tracking id may already be stored. The first one found raises
			// DuplicateExternalTrnException, and its reference is named in the report.
			if (cardEvents != null && cardEvents.length>0) {
				for (CardEvent ce : cardEvents) {
					if(CardEvent.locateTrackingReference(ce.getTrackingId(), workflowContext)!=null) 
						throw new DuplicateExternalTrnException(ce);
				}
			}
		} catch (DuplicateTrnException trnInUse) {
			throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(),
					getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(
								filename_nopath, requestdata.trackingreference));
		} catch (DuplicateExternalTrnException trnInUse) {
			throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(),
					getReportWriter().reporterror_CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS(
								filename_nopath, trnInUse.getTrackingReference()));
		} catch (DataContextNotFoundException dne) {
			throw ProviderException.createTerminal(
				getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
				getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(
								filename_nopath, requestdata.dataContext.scope, requestdata.dataContext.id));
		} catch (ScopeNotFoundException snfe) {
			throw ProviderException.createTerminal(
				getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID(),
				getReportWriter().reporterror_CONSIGNMENT_SCOPE_INVALID(
								filename_nopath, requestdata.dataContext.scope));
		}
		// This pass builds no card data; processImportCard does that in the non-validating mode.
		return new ValidatedRequest(workflowContext, requestdata.trackingreference);
	}

	/**
	 * Builds every data store the upload request needs from one record, looks up the transport key
	 * through the record's scope, and attaches the record's data context to a copied workflow
	 * context. It then hands over to importCardRequest. A RequestCreationException becomes a
	 * record-level error, while scope and security-data failures are terminal.
	 */
	public Request processImportCard(WorkflowContext workflowContext,
			ImportCard requestdata) throws ProviderException {
		ProductDetails productDetails = null;
		Iterator createEventsItr = null;
		try {
			String productId = requestdata.product.id;
			// A null or blank product id is replaced by the fixed identifier, which selects the
			// second branch below when no product is located.
			if (requestdata.product.id == null ||
					requestdata.product.id.trim().equals(""))
				productId = "1234DCTest";
			pmaProduct = PMAProduct.locate(getWorkflowContext(),
					requestdata.product.id, requestdata.product.version);
			// A located product supplies its own id, version and name. Otherwise the details carry
			// the record's id and version with an empty name. The last argument is 1 in all three
			// branches, and it is read back later through getProductionStatus.
			if (pmaProduct != null) {
				productDetails = new ProductDetails(pmaProduct.getId(), 
						pmaProduct.getVersion(), pmaProduct.getName(), 
						1);
			}
			else if (productId.trim().equals("1234DCTest")) {
				productDetails = new ProductDetails("1234DCTest", 
						requestdata.product.version, "", 
						1);
			}
			else {
				productDetails = new ProductDetails(requestdata.product.id, 
						requestdata.product.version, "", 
						1);
			}
			Scope scope = Scope.locate(workflowContext.getUnitOfWork(), 
					requestdata.dataContext.scope);
			// If there is no security data set with that name, transportKey stays null and
			// personalisation values are copied without decryption.
			SecurityDataSet dataset = SecurityDataSet.locate(
					workflowContext.getUnitOfWork(), scope, "CIS Transport Key");
			SCIKey transportKey;
			if (dataset != null) {
				// extractMIKey throws DataCollectionException when the element is missing or is
				// not a key; the final catch turns that into a terminal error with code -1.
				transportKey = extractMIKey(dataset, "Transport_Key")	;
			} else {
				transportKey = null;
			}
			RequestParts requestParts = createRequestParts(requestdata, transportKey);
			CardRequestDetails cardRequestDetails = new CardRequestDetails(
					requestdata.trackingreference, requestdata.issuingSystem, requestdata.bureau.scope,
					requestdata.bureau.id, false);
			FulfilmentDataStore fulfilmentData = createFulfilmentData(requestdata);
			SimpleDataStore cardPersoData = createCardPersoData(requestdata);
			// The validity month and year values arrive as ints and are stored both as text and as
			// SQL dates; the record's personalisationDate becomes DATECREATED.
			SimpleDataStore cardBusinessData = createCardBusinessData(
					requestdata.cardvalidityperiod.from.month,
					requestdata.cardvalidityperiod.from.year, 
					requestdata.cardvalidityperiod.to.month, 
					requestdata.cardvalidityperiod.to.year, 
					requestdata.bureau.scope, requestdata.bureau.id, 
					requestdata.cardholdername, requestdata.plasticnumber, 
					requestdata.cardaccount.id, fulfilmentData, 
					requestdata.personalisationDate);
			SimpleDataStore cardHolderDetails = createCardHolderDetails(requestdata);
			SimpleDataStore businessData = createRequestBusinessData(requestdata);
			CardDetails cardDetails = new CardDetails(requestdata.cardId,
					requestdata.plasticnumber, requestdata.stockReference, cardBusinessData);

			// Decide on what status we should set the request to.
			String chipStatus = requestdata.chipStatus;
			int chipStatusCode;
			// Only the three exact, case-sensitive strings are recognised. Any other value, for
			// example "valid" in lower case, gives status code 0.
			if(chipStatus.equals("Valid")) {
				chipStatusCode = CardStatus.VALID;
			} else if(chipStatus.equals("Suspended")) {
				chipStatusCode = CardStatus.SUSPENDED;
			} else if(chipStatus.equals("Cancelled")) {
				chipStatusCode = CardStatus.CANCELLED;
			} else {
				chipStatusCode = 0;
			}
			
			// The iterator stays null when the record has no card event array, and
			// importCardRequest receives that null.
			if (requestdata.cardEvent != null)
				createEventsItr = createCardEvents(requestdata).iterator();
			UploadManifestRequestDetails details = 
				new UploadManifestRequestDetails(requestdata.trackingreference,
					requestdata.issuingSystem, requestdata.bureau.scope, requestdata.bureau.id,
					cardDetails, fulfilmentData, chipStatusCode, productDetails,
					cardPersoData, requestParts, new SimpleDataStore(), cardHolderDetails,
					businessData, productDetails.getProductionStatus(),
					requestdata.dataContext.id, requestdata.dataContext.scope);
			
			// The data context and the deferred constraints below are set on the returned context,
			// not on workflowContext.
			WorkflowContext newCtx = workflowContext.copyContext();

			// Re-attach the data context to our new context
			if (scope != null) {
				// A data context missing from the scope is a terminal error here, just as it is in
				// the validating pass.
				try {
					DataContext dataContext = DataContext.locate(
							workflowContext.getUnitOfWork(), scope, requestdata.dataContext.id);
					newCtx.setDataContext(dataContext);
				} catch (DataContextNotFoundException dne) {
					throw ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
							getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(
									filename_nopath, requestdata.dataContext.scope, requestdata.dataContext.id));
				}
			}

			UnitOfWork uow = newCtx.getUnitOfWork();
			// Constraints on newCtx's unit of work are deferred before the subclass creates its
			// objects in that unit of work.
			newCtx.setConstraintsDeferred(uow);
			return importCardRequest(details, newCtx, createEventsItr);
		} catch (RequestCreationException rce) {
			// A creation failure is record-level rather than terminal and keeps the error code
			// carried by the exception.
			throw ProviderException.createRecord(rce.getErrorCode(), // Errcode
					"Cannot create " + rce.getErrorMessage());
		} catch (ScopeNotFoundException snfe) {
			throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID(),
					getReportWriter().reporterror_CONSIGNMENT_SCOPE_INVALID(
									filename_nopath, requestdata.dataContext.scope));
		} catch (DataCollectionException dce) {
			throw ProviderException.createTerminal(-1, dce.toString());
		} 
	}

	/**
	 * Three fixed keys, each filled directly from the record: the issuer, the product id and the
	 * destination stock reference.
	 */
	private SimpleDataStore createRequestBusinessData(ImportCard requestdata) {
		SimpleDataStore businessData = new SimpleDataStore();
		businessData.addElement(new SimpleDataStoreElement("ISSUER_ID", requestdata.issuingSystem));
		businessData.addElement(new SimpleDataStoreElement("BUSINESS_PRODUCT_ID", 
				requestdata.product.id));
		businessData.addElement(new SimpleDataStoreElement("DESTINATION_STOCK_REFERENCE_ID", 
				requestdata.stockReference));
		return businessData;
	}

	/**
	 * Both account numbers and the holder name are always added, and the holder ids only when they
	 * are non-null, so the store holds three to five elements.
	 */
	private SimpleDataStore createCardHolderDetails(ImportCard requestdata) {
		SimpleDataStore cardHolderDetails = new SimpleDataStore();
		cardHolderDetails.addElement(new SimpleDataStoreElement(
				"PRIMARYACCOUNTNUMBER", requestdata.primaryaccount.id));
		cardHolderDetails.addElement(new SimpleDataStoreElement("CARDACCOUNTNUMBER",
				requestdata.cardaccount.id));
		if (requestdata.primaryaccount.holderid != null)
			cardHolderDetails.addElement(
					new SimpleDataStoreElement("PRIMARYACCOUNTCARDHOLDERID", 
							requestdata.primaryaccount.holderid));
		if (requestdata.cardaccount.holderid != null)
			cardHolderDetails.addElement(
					new SimpleDataStoreElement("CARDACCOUNTCARDHOLDERID",
							requestdata.cardaccount.holderid));
		cardHolderDetails.addElement(new SimpleDataStoreElement("CARDHOLDERNAME", 
				requestdata.cardholdername));
		return cardHolderDetails;
	}

	/**
	 * Builds twelve elements. The ParseException declared by the two date helpers becomes a
	 * record-level error with code -1.
	 */
	private SimpleDataStore createCardBusinessData(int validFromMonth,
			int validFromYear, int validToMonth, int validToYear,
			String destScopeName, String destID, String embossedName,
			String plasticnumber, String cardaccountnumber,
			SimpleDataStore fulfilmentData, BigInteger dateCreated) throws ProviderException {
		try {
			SimpleDataStore cardBusinessData = new SimpleDataStore();
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDMONTHFROM", 
					new Integer(validFromMonth).toString()));
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDYEARFROM",
					new Integer(validFromYear).toString()));
			cardBusinessData.addElement(new SimpleDataStoreElement("CARDVALIDFROM", 		
					TextualValidityPeriodFrom_SqlDate(validFromMonth, validFromYear)));
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDMONTHTO",
					new Integer(validToMonth).toString()));
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDYEARTO",
					new Integer(validToYear).toString()));
			cardBusinessData.addElement(new SimpleDataStoreElement("CARDVALIDTO", 
					TextualValidityPeriodTo_SqlDate(validToMonth, validToYear)));
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDNAME", embossedName));
			cardBusinessData.addElement(new SimpleDataStoreElement("CARDACCOUNTNUMBER", cardaccountnumber));
			cardBusinessData.addElement(new SimpleDataStoreElement("PLASTICNUMBER", plasticnumber));
			// The month is not zero-padded: month 3 and year 27 give "3/27".
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDVALIDFROM_MMMYY",
					new String(validFromMonth + "/" + validFromYear))); // TODO - Change to MMM real format.
			cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDVALIDTO_MMMYY",
					new String(validToMonth + "/" + validToYear)));  // TODO - Change to MMM real format.
			cardBusinessData.addElement(new SimpleDataStoreElement("DATECREATED",
					dateCreated.toString())); 
			return cardBusinessData;
		} catch (ParseException pex) {
			throw ProviderException.createRecord(-1, "Cannot create request object - "
					+ pex.getMessage());
		}
	}

	/**
	 * An absent fulfilment list gives an empty store, never null, so later users of the store need
	 * no null check.
	 */
	private FulfilmentDataStore createFulfilmentData(ImportCard requestdata) throws ProviderException {
		FulfilmentDataStore fulfilmentData;
		if (requestdata.fulfilmentdata != null) {
			fulfilmentData = getNVListFullfillment(requestdata.fulfilmentdata);
		} else {
			fulfilmentData = new FulfilmentDataStore();
		}
		return  fulfilmentData;
	}

	/**
	 * Copies the events in array order; a null array gives an empty vector.
	 */
	private Vector createCardEvents(ImportCard requestdata) throws ProviderException {
		Vector cardEvent = new Vector();
		if (requestdata.cardEvent != null) {
			for (int c=0 ; c<requestdata.cardEvent.length ; ++c) {
				cardEvent.add(requestdata.cardEvent[c]);
			}
		}
		return cardEvent;
	}
	
	/**
	 * When both lists are present, the production pairs are added after the personalisation pairs
	 * in the same store. Either list alone is used as it is, and when neither is present the
	 * result is an empty store.
	 */
	private SimpleDataStore createCardPersoData(ImportCard requestdata) throws ProviderException {
		SimpleDataStore cardPersoData = null;
		
		// We might have a mixture of cardpersonalisationdata and 
		// productiondata.
		if (requestdata.cardpersonalisationdata != null) {
			cardPersoData = getNVList(requestdata.cardpersonalisationdata);
			if (requestdata.productiondata != null) {
				NameValuePair[] nvpair_array = requestdata.productiondata;
				NameValuePair nvpair;

				for (int c = 0; c < nvpair_array.length; c++) {
					nvpair = nvpair_array[c];
					cardPersoData.addElement(new SimpleDataStoreElement(nvpair.name,
							nvpair.value));
				}
			}
		} else if (requestdata.productiondata != null) {
			cardPersoData = getNVList(requestdata.productiondata);
		} else {
			cardPersoData = new SimpleDataStore();
		}
		return cardPersoData;
	}

	/**
	 * Adds one RequestPartDetails per business application, in array order, each with 0 as its
	 * second argument. Values are decrypted only when a transport key was found. A null
	 * application array gives an empty RequestParts.
	 */
	private RequestParts createRequestParts(ImportCard requestdata,
			SCIKey transportKey) throws ProviderException {
		SimpleDataStore persoStore;
		Vector requestPartList = new Vector();
		if (requestdata.businessapplications != null) {
			for (int bgc = 0; bgc < requestdata.businessapplications.length; 
							bgc++) {
				if (requestdata.businessapplications[bgc].personalisationdata != null) {
					if (transportKey == null) {
						persoStore = getNVList(requestdata.businessapplications[bgc].
								personalisationdata);
					} else {
						persoStore = decryptAndGetResetCodes(requestdata.businessapplications[bgc].
								personalisationdata, transportKey);
					}
				}
				else
					persoStore = new SimpleDataStore();
				requestPartList.addElement(new RequestPartDetails(
						requestdata.businessapplications[bgc].id, 
						0, persoStore));
			}
		}
		return new RequestParts(requestPartList);
	}

	public void processRequestCount(BatchFile batchfile) throws ProviderException {
		// For example, 10 records read against a declared count of 12 is a terminal error, and the
		// report shows both numbers.
		if (this.getCount() != batchfile.getCardRequestCount())
			throw ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(
							filename_nopath, this.getCount(), batchfile.getCardRequestCount()));
	}

	/**
	 * Accepts exactly 15 characters from '0' to '9'. A 14-digit string fails on length, and
	 * "12345678901234X" fails on its last character.
	 */
	@SuppressWarnings("unused")
	private boolean validatePlasticNumber(String plasticNumber) {
		int length = plasticNumber.length();
		if (length != 15)
			return false;
		for (int i = 0; i < length; i++) {
			char c = plasticNumber.charAt(i);
			if (c < '0' || c > '9')
				return false;
		}

		return true;
	}
	
	/**
	 * The element must exist and must be KeySecurityData. If either condition fails, a
	 * DataCollectionException is thrown that names the element.
	 */
	private MIEncryptedKey extractMIKey(SecurityDataSet dataSet, String name) 
			throws DataCollectionException {
		SecurityData secData = dataSet.getSecurityData(name);
		if (secData == null)
			throw new DataCollectionException(
					"Security data set element retrieval error: Element "
							+ name + " is not present");
		if (secData instanceof KeySecurityData) {
			KeySecurityData keysecData = (KeySecurityData) secData;
			return keysecData.getKey();
		} else
			throw new DataCollectionException("Security data called " + name
							+ " supposed to be a key and being a "
							+ secData.getClass().getName() + " instead");
	}

	/**
	 * The value goes through byteify, is decrypted in ECB mode with the transport key, and comes
	 * back through stringify_nospaces. Any failure is rethrown unchecked as IllegalStateException.
	 * handleImportCard catches only ProviderException, so such a failure escapes it, and the
	 * tracking reference cleanup there does not run.
	 */
	private String decryptedValue(String value, SCIKey transportKey) {

		byte[] decrypted = null;
		try {
			byte[] iv = new byte[8]; 
			AffinaSCI sci = AffinaSCILocator.locate();
			decrypted = sci.cipherImage(
					ByteArrayUtilities.byteify(value),
					EncDec.decrypt, 		  			  		
					transportKey,
					CipherMode.ECB,
					iv				  			  		
			);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot decrypt reset code", e);
		}
		return ByteArrayUtilities.stringify_nospaces(decrypted);
	}
	
	/**
	 * Only pairs whose name contains "ResetCode" and whose value is non-null and non-empty are
	 * decrypted. The decrypted text is also written back into the pair, so the caller's array
	 * changes as well. All other pairs are copied unchanged.
	 */
	private SimpleDataStore decryptAndGetResetCodes(NameValuePair[] nvpair_array, SCIKey transportKey) {
		SimpleDataStore ds = new SimpleDataStore();
		NameValuePair nvpair;
		for (int c = 0; c < nvpair_array.length; c++) {
			nvpair = nvpair_array[c];			
			if ((nvpair.name.indexOf("ResetCode") > -1) && (nvpair.value != null) && (!nvpair.value.equals(""))) {
				nvpair.value = decryptedValue(nvpair.value, transportKey);
   				ds.addElement(new SimpleDataStoreElement(nvpair.name,
					nvpair.value));
			} else {
				ds.addElement(new SimpleDataStoreElement(nvpair.name,
						nvpair.value));
			}
		}
		return ds;
	}
	

	/**
	 * Copies the pairs in array order; this method does not merge pairs that share a name.
	 */
	private SimpleDataStore getNVList(NameValuePair[] nvpair_array) throws ProviderException {
		SimpleDataStore ds = new SimpleDataStore();
		NameValuePair nvpair;
		for (int c = 0; c < nvpair_array.length; c++) {
			nvpair = nvpair_array[c];
			ds.addElement(new SimpleDataStoreElement(nvpair.name,
					nvpair.value));
		}
		return ds;
	}

	/**
	 * Same copy as getNVList, but into FulfilmentDataStore elements.
	 */
	private FulfilmentDataStore getNVListFullfillment(NameValuePair[] nvpair_array) throws ProviderException {
		FulfilmentDataStore ds = new FulfilmentDataStore();
		NameValuePair nvpair;
		for (int c = 0; c < nvpair_array.length; c++) {
			nvpair = nvpair_array[c];
			ds.addElement(new FulfilmentDataStoreElement(nvpair.name,
					nvpair.value));
		}
		return ds;
	}
	
	/**
	 * Records the number the first time it is seen and returns true on each later call with the
	 * same value. Being synchronized, it guards the check and the add on the shared set as one
	 * step.
	 */
	private synchronized boolean isTrackingNumberDuplicated(String trackingNumber) {
		boolean trackingNumberAlreadyUsed = false;
		
		if(trackingNumbersUsed.contains(trackingNumber)) {
			trackingNumberAlreadyUsed = true;
		} else {
			trackingNumbersUsed.add(trackingNumber);
		}
		
		return trackingNumberAlreadyUsed;
	}
	
	/**
	 * The month is 1-based here and GregorianCalendar's month is 0-based, hence month - 1. Month 3
	 * gives the first of March at 00:00:01 in the default time zone.
	 */
	private synchronized static Date TextualValidityPeriodFrom_SqlDate(
			int month, int year) throws ParseException {
		GregorianCalendar from_calender = new GregorianCalendar(year, month - 1, 1,
				0, 0, 1); // time is one sec past midnight
		return new Date(from_calender.getTime().getTime());
	}

	/**
	 * Moves to the first second of the next month, with December rolling into January of the
	 * following year. So month 12 ends on 31 December, and month 2 ends on the 28th or 29th
	 * without any special case.
	 */
	private synchronized static Date TextualValidityPeriodTo_SqlDate(
			int month, int year) throws ParseException {
		if (month == 12) {
			month = 1;
			++year;
		} else
			++month;
		GregorianCalendar to_calender = new GregorianCalendar(year, month - 1, 1, 0,
				0, 1); // time is one sec past midnight
		// take away 2 secs to get 23.59.59
		return new Date(to_calender.getTime().getTime() - 2000);
	}

	private boolean isValidating() {
		return validating;
	}
}
