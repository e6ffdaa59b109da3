/*
 * Turns one batch file of card requests into request objects. handleBatchInformation checks the
 * header and fixes per-file state in fields: the PMA product, the stock references, the request
 * type and the batch information. handleCardRequest refuses every request until that header check
 * has succeeded. In validating mode a request is only checked for a unique tracking reference,
 * which is then recorded. Otherwise processCardRequest builds data stores for the card, holder,
 * fulfilment, personalisation, business data and parts, and hands them to the subclass's
 * createCardRequest. handleBatchFile compares the declared request count with the count seen, but
 * only while validating. File-level problems are terminal ProviderExceptions; request-creation
 * failures become record-level ones.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.application.AppBuilderFactory;
import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.DuplicatePrimaryAccountException;
import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.datagathering.MiniDataGatheringEngine;
import com.evvalio.pma.datagathering.MiniDataGatheringEngineImpl;
import com.evvalio.pma.datasource.RequestSimpleDataSource;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.miscellaneous.DuplicateTrnException;
import com.evvalio.pma.miscellaneous.TrackingReferenceNumber;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.CardOperation;
import com.evvalio.pma.platform.CardBrokerFactory;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.PackagerFactory;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.BusinessProductConfigurationException;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.CreationDestination;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.sdsextension.creationdestination.NoPreferedStockReferenceAvailableException;
import com.evvalio.standardinfrastructure.configbeans.DuplicateVersionException;
import com.evvalio.standardinfrastructure.multiissuer.ScopeIDContext;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.batch.reader.CardRequestSource;
import com.evvalio.stdpma.data.issuer.BatchFile;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.BusinessApplication;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.NameValuePair;

import java.sql.Date;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.omg.CORBA.StringHolder;

/**
 * Reads card requests from a file and retains the request details for later use by the core of the provider.
 */
public abstract class RequestHandler extends CardRequestSource
{

   /** Logger */
   private static final Logger logger = Logger.getLogger(RequestHandler.class);

   /**
    * When true, requests are only checked and their tracking references recorded, and the trailer
    * count is compared; set once in the constructor and never changed here.
    */
   private boolean validating = false;

   /**
    * Product every request of the file is built against; null until handleBatchInformation
    * resolves it, from the business product for normal batches or by id and version for test
    * batches.
    */
   private PMAProduct pmaProduct;

   /**
    * Becomes true only as the last step of a successful handleBatchInformation; while false,
    * handleCardRequest fails the file instead of handling the request.
    */
   private boolean headerProcessed = false;

   /**
    * PMA stock reference chosen while reading the header. processCardRequest may overwrite it for
    * a request whose destination stock reference is derived, and that value then stays for the
    * following requests.
    */
   private String stockreference = null;

   /**
    * Bureau-side stock reference paired with stockreference; set to the empty string for test
    * batches and written as DESTINATION_STOCK_REFERENCE_ID into each request's business data.
    */
   private String destinationStockReference = null;

   /**
    * Header request type, stored only after it has matched expectedRequestType;
    * createCardPersoData adds it as RequestType to every request's personalisation store.
    */
   private String requestType;

   /** Filename without path */
   private String filename_nopath = null;

   /**
    * Stores tracking numbers that have been retrieved so far during a batch import process. Needed to do the checking of tracking number
    * uniqueness (during the creation of the consignment).
    */
   private final Set<String> trackingNumbersUsed = new HashSet<>();

   /**
    * Hands the file names, shared workflow context and source to CardRequestSource, and keeps the
    * validating flag and the short file name that every error report in this class quotes.
    */
   protected RequestHandler(String requestSourceID, String filename, String filename_nopath, SharedWorkflowContext sharedWorkflowContext,
      boolean validating, int source)
   {
      super(filename, filename_nopath, sharedWorkflowContext, source);
      this.validating = validating;
      this.filename_nopath = filename_nopath;
   }

   /**
    * The request type that is expected for this request file. This is checked against the actual request type supplied in the file.
    */
   protected abstract String expectedRequestType();

   /**
    * Whether the request is card holder related.
    */
   protected abstract boolean isAccountCardHolderRqd();

   /**
    * Subclass hook that turns the fully assembled IssuerRequestDetails into the concrete request.
    * It receives a copy of the workflow context, and any RequestCreationException it throws
    * becomes a record-level ProviderException in processCardRequest.
    */
   protected abstract IssuerCardRequest createCardRequest(IssuerRequestDetails requestDetails, WorkflowContext workflowContext)
      throws RequestCreationException;

   /**
    * Handles one card request: fails the file if no header was accepted, lets the superclass skip
    * it, or validates or processes it and passes the result to haveRequest. Errors are reported
    * through fail, not thrown to the caller.
    */
   @Override
   protected void handleCardRequest(CardRequest requestdata)
   {
      logger.trace("handleCardRequest");
      Request request;

      // The header sets pmaProduct, the stock references and the batch information that processing
      // needs, so a request before it cannot be built and the whole file is rejected as badly
      // formatted.
      if (!headerProcessed)
      {
         String msg = "Header Data must be placed before first <CardRequest> Node";
         fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename_nopath,
            "Header Data must be placed before first <CardRequest> Node")));
         return;
      }
      // While the superclass is skipping, the request is only handed to haveSkipped; no tracking
      // reference is checked or created for it.
      if (isSkipping())
      {
         haveSkipped();
      }
      else
      {
         // handle
         try
         {
            if (validating)
            {
               request = validateCardRequest(getWorkflowContext(), requestdata);
            }
            else
            {
               // If processing throws a ProviderException, the tracking reference record for this
               // request, if one exists, is deleted through the unit of work. The exception is
               // then tagged with the tracking reference and rethrown, so the outer handler
               // reports it with that id.
               try
               {
                  request = processCardRequest(getWorkflowContext(), requestdata);
               }
               catch (ProviderException pe)
               {
                  logger.warn("Error processing card request", pe);

                  // remove the underlying tracking reference...
                  TrackingReferenceNumber allocatedTRN = TrackingReferenceNumber.locate(requestdata.trackingreference, getWorkflowContext());
                  if (allocatedTRN != null)
                  {
                     getUnitOfWork().deleteObject(allocatedTRN);
                  }

                  pe.setId(requestdata.trackingreference);
                  throw pe;
               }
            }

            // Reached only when validation or processing returned normally; in validating mode the
            // object passed on is the ValidatedRequest from validateCardRequest.
            haveRequest(request);
         }
         catch (NullPointerException x)
         {
            // A NullPointerException, for example from a request without cardvalidityperiod or
            // without accounts, gets the same tracking-record cleanup as a processing failure. The
            // tracking reference and context are checked first, since locating with either of them
            // null cannot succeed.
            logger.warn("Error during handleCardRequest", x);
            // remove the underlying tracking reference...
            if (requestdata.trackingreference != null && getWorkflowContext() != null)
            {
               TrackingReferenceNumber allocatedTRN = TrackingReferenceNumber.locate(requestdata.trackingreference, getWorkflowContext());
               if (allocatedTRN != null)
               {
                  getUnitOfWork().deleteObject(allocatedTRN);
               }
            }

            fail(x);
         }
         catch (ProviderException x)
         {
            // Covers both validation failures and the rethrown processing failures. In validating
            // mode no tracking record is deleted here, so a reference created before a later
            // failure remains.
            logger.warn("Error during handleCardRequest", x);
            fail(x);
         }
      }
   }

   /**
    * Checks the batch header and fixes the per-file state. Any problem throws a terminal
    * ProviderException and leaves headerProcessed false, so every following card request is
    * rejected too.
    */
   @Override
   public void handleBatchInformation(BatchInformation batchdata) throws ProviderException
   {
      logger.trace("Enter handleBatchInformation(): ");
      // The header's request type must equal expectedRequestType exactly, case included. Because
      // equals is called on the header value, a header without a request type throws
      // NullPointerException rather than this report.
      if (!(batchdata.getRequestType().equals(expectedRequestType())))
      {
         int errCode = getReportWriter().errorcode_CONSIGNMENT_INVALID_REQUEST_TYPE();

         String errMsg = "File of type '" + batchdata.getRequestType() + "' supplied but file of type '" + expectedRequestType()
            + "' was expected";

         logger.warn(errMsg + " : " + filename_nopath);

         throw ProviderException.createTerminal(errCode, getReportWriter().reporterror_CONSIGNMENT_INVALID_REQUEST_TYPE(filename_nopath,
            errMsg));
      }

      // Kept only after it matched, so createCardPersoData always adds the expected type to each
      // request.
      this.requestType = batchdata.getRequestType();

      // An issuing system that is missing or only whitespace is terminal; processCardRequest later
      // passes it into CardRequestDetails and createRequestBusinessData writes it as ISSUER_ID.
      if (batchdata.getIssuingSystem() == null || batchdata.getIssuingSystem().trim().equals(""))
      {
         // No Issuing System specified...
         throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(),
            getReportWriter().reporterror_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(filename_nopath));

      }

      // find business product

      // Check if test batch
      if (!batchdata.isTestBatch())
      {
         // Not defined for a test batch
         BusinessProduct businessproduct;

         // Normal batch: the business product is found by name in the workflow's product location
         // scope. A missing product or a DuplicateVersionException both report that it does not
         // exist; a configuration error or a null PMA product report that it has no product.
         try
         {
            // retrieve business object from store
            businessproduct = BusinessProduct.locate(getUnitOfWork(), batchdata.getBusinessProduct(), getWorkflowContext()
               .getProductLocationScope());
            if (businessproduct == null)
            {
               // does not exist
               throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(),
                  getReportWriter().reporterror_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(filename_nopath,
                     batchdata.getBusinessProduct()));
            }

            // extract products included in business product
            pmaProduct = businessproduct.getPMAProduct(false);
         }
         catch (DuplicateVersionException x)
         {
            logger.warn("Exception", x);
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(),
               getReportWriter().reporterror_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(filename_nopath, batchdata.getBusinessProduct()));
         }
         catch (BusinessProductConfigurationException x)
         {
            logger.warn("Exception", x);
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(),
               getReportWriter().reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(filename_nopath,
                  batchdata.getBusinessProduct()));
         }

         // getPMAProduct can return null without throwing, so this separate check gives the same
         // no-product report as the configuration exception.
         if (pmaProduct == null)
         {
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(),
               getReportWriter().reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(filename_nopath,
                  batchdata.getBusinessProduct()));
         }

      }
      else
      {
         // If test batch...
         try
         {
            // Test batch: the product is located directly by id and version. If locate returns
            // null, the trace on the next line throws, and the catch still sees pmaProduct null
            // and reports that the product does not exist.
            logger.trace("handleBatchInformation(): get PMAProduct for version: " + batchdata.getProduct().version);
            // if test batch get specific requested version...
            pmaProduct = PMAProduct.locate(getWorkflowContext(), batchdata.getProduct().id, batchdata.getProduct().version);
            logger.trace("handleBatchInformation(): got PMAProduct: " + pmaProduct.getVersion());
         }
         catch (Exception e)
         {
            // Only a failure that leaves pmaProduct null is reported; otherwise the caught
            // exception is dropped and checking goes on with the product already set.
            if (pmaProduct == null)
            {
               // If product not found...
               throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(),
                  getReportWriter().reporterror_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(filename_nopath, batchdata.getProduct().id,
                     batchdata.getProduct().version));
            }

         }
      }

      // test product validity
      if (pmaProduct.getValidTo().before(new java.sql.Date(new java.util.Date().getTime())))
      {
         // The product must be valid at this moment: a validTo before now fails here, and a
         // validFrom after now fails in the next check, both with the same not-in-validity-period
         // report. Both compare against a java.sql.Date built from the current time in
         // milliseconds.
         throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(),
            getReportWriter().reporterror_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(filename_nopath, pmaProduct.getId(),
               pmaProduct.getVersion()));
      }

      if (pmaProduct.getValidFrom().after(new java.sql.Date(new java.util.Date().getTime())))
      {
         throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(),
            getReportWriter().reporterror_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(filename_nopath, pmaProduct.getId(),
               pmaProduct.getVersion()));
      }

      // test bureau

      FullComponentSpecification fcs = null;

      // Normal batch: the bureau named in the header by id and scope must exist and must offer a
      // stock reference for one of the product's components.
      if (!batchdata.isTestBatch())
      {
         // Check the information provided for the bureau
         CreationDestination bureau = BureauWithManagementPreference.locate(getUnitOfWork(), batchdata.getBureau().id, batchdata
            .getBureau().scope);

         // A missing bureau is logged with both id and scope, but the report quotes only the id.
         if (bureau == null)
         {
            // Bureau does not exist.
            logger.error("Bureau not found with id=" + batchdata.getBureau().id + " and scope=" + batchdata.getBureau().scope);

            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(),
               getReportWriter().reporterror_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(filename_nopath, batchdata.getBureau().id));
         }

         // StringHolder objects act as output parameters. The bureau writes its chosen PMA stock
         // reference and its own destination stock reference into them instead of returning a
         // value.
         StringHolder preferedPMAStockReference = new StringHolder();
         StringHolder preferedDestinationStockReference = new StringHolder();
         try
         {
            // Identify a suitable stockreference: pass in the PMA stock
            // references available on the PMA Product and leave it to the
            // bureau to choose among them.
            Vector<String> availablePMAStockRefs = new Vector<String>();
            // Collects the stock reference of every possible component of the product, in iterator
            // order, as the candidates the bureau may choose among.
            Iterator comps = pmaProduct.getPossibleComponents();
            while (comps.hasNext())
            {
               FullComponentSpecification comp = (FullComponentSpecification)comps.next();
               logger.trace("availablePMAStockRefs:>>" + comp.getStockReference());
               availablePMAStockRefs.add(comp.getStockReference());
            }
            String[] availablePMAStockReferences = availablePMAStockRefs
               .toArray(new String[availablePMAStockRefs.size()]);
            // The bureau picks one candidate; when it finds none it throws
            // NoPreferedStockReferenceAvailableException, which the catch below turns into the
            // terminal no-stock-reference report.
            bureau.getPreferedStockReferenceForCreation(availablePMAStockReferences, pmaProduct.getId(), preferedPMAStockReference,
               preferedDestinationStockReference);

            logger.trace("stockRefer:" + stockreference);
            // Taken from the output holders, so the values are whatever the bureau set; a holder
            // it left unset leaves the field null.
            stockreference = preferedPMAStockReference.value;
            logger.trace("destinationStockReference:" + destinationStockReference);
            destinationStockReference = preferedDestinationStockReference.value;
            fcs = null;
         }
         catch (NoPreferedStockReferenceAvailableException x)
         {
            logger.warn("Exception", x);

            throw ProviderException.createTerminal(getReportWriter()
               .errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(), getReportWriter()
               .reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(filename_nopath,
                  batchdata.getBusinessProduct(), batchdata.getBureau().id));
         }

         // A bureau that returns without filling the PMA reference is treated the same as one that
         // throws: no stock reference for this business product at this bureau.
         if (stockreference == null)
         {
            throw ProviderException.createTerminal(getReportWriter()
               .errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(), getReportWriter()
               .reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(filename_nopath,
                  batchdata.getBusinessProduct(), batchdata.getBureau().id));
         }

         // The stock reference is split through ScopeIDContext into an id and a scope to find the
         // component specification. A ScopeNotFoundException is only logged, which leaves fcs
         // null, so the platform and plug-in checks below are skipped.
         ScopeIDContext scopeContext = new ScopeIDContext(getWorkflowContext().getUnitOfWork(), stockreference);
         try
         {
            // retrieve the component specification using stock reference
            fcs = FullComponentSpecification.locateByStockReference(getWorkflowContext().getUnitOfWork(), scopeContext.getID(),
               scopeContext.getScope(getWorkflowContext().getUnitOfWork()));
         }
         catch (ScopeNotFoundException x)
         {
            logger.warn("Could not find the Full Component Specification", x);
         }

      }
      else
      {
         // Check the information provided for the test bureau

         VersionTrail trail = VersionTrail.locate(getWorkflowContext().getUnitOfWork(), batchdata.getCardProfile().id,
            FullComponentSpecification.getVersionClassification(), getWorkflowContext().getProductLocationScope());

         // Test batch: the card profile id is looked up as a version trail of component
         // specifications in the product location scope, and the requested version is taken from
         // it. A missing trail or version leaves fcs null.
         if (trail != null)
         {
            fcs = (FullComponentSpecification)trail.getSpecificVersionable(batchdata.getCardProfile().version);

            if (fcs != null)
            {
               // For a test batch the stock reference comes straight from the card profile, and
               // the destination reference is set to the empty string because no bureau chooses
               // one.
               stockreference = fcs.getStockReference();

               // Add an empty value for destinationStockReference when test
               // batch.
               destinationStockReference = "";
            }
         }

         // When the trail or version was not found, stockreference is not set by this branch, and
         // on a fresh handler it is still null, so the card profile is reported missing.
         if (stockreference == null)
         {
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(), getReportWriter()
               .reporterror_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(filename_nopath, batchdata.getCardProfile().id,
                  batchdata.getCardProfile().version));
         }
      }

      // test platform
      if (fcs != null && pmaProduct != null)
      {
         // Each plug-in name is checked only when it is non-null: the packager of the platform
         // type and the card broker of the component specification must be registered with their
         // factories, or the file is rejected.
         String pluginid = fcs.getPlatformType().getPackagerName();

         if (pluginid != null && !PackagerFactory.getInstance().isPackagerRegistered(pluginid))
         {
            throw ProviderException.createTerminal(getReportWriter()
               .errorcode_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(), getReportWriter()
               .reporterror_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(fcs.getPlatformType().getId(),
                  fcs.getPlatformType().getVersion()));
         }

         pluginid = fcs.getCardBrokerName();

         if (pluginid != null && !CardBrokerFactory.getInstance().isCardBrokerRegistered(pluginid))
         {
            throw ProviderException.createTerminal(getReportWriter()
               .errorcode_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(), getReportWriter()
               .reporterror_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(fcs.getId(), fcs.getVersion()));
         }

         // test mandatory business applications against the platform
         PMAProductPart[] mandatoryparts = pmaProduct.getMandatoryParts(fcs.getPlatformType());

         // Every application of every part that the product marks mandatory for this platform type
         // must have a registered builder and be valid now. Parts or application arrays that are
         // null are passed over.
         if (mandatoryparts != null)
         {
            for (PMAProductPart element : mandatoryparts)
            {
               // get business apps for these mandatory parts supported by
               // platform
               Application[] mandatoryapps = element.getApplications(fcs.getPlatformType());

               if (mandatoryapps != null)
               {
                  for (int j = 0; j < mandatoryapps.length; j++)
                  {
                     // These trace lines run before the validity checks, so the log shows the
                     // dates of the application that caused a rejection.
                     logger.trace("mandatoryapps[" + j + "].getValidFrom()=" + mandatoryapps[j].getValidFrom());
                     logger.trace("mandatoryapps[" + j + "].getValidTo()=" + mandatoryapps[j].getValidTo());

                     // get builder for each business app
                     pluginid = mandatoryapps[j].getBuilderName();

                     // A null builder name passes. A named builder that AppBuilderFactory does not
                     // know rejects the file, and the report names the application's id and
                     // version.
                     if (pluginid != null && !AppBuilderFactory.getInstance().isBuilderRegistered(pluginid))
                     {
                        throw ProviderException.createTerminal(getReportWriter()
                           .errorcode_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST(), getReportWriter()
                           .reporterror_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST(filename_nopath,
                              mandatoryapps[j].getId(), mandatoryapps[j].getVersion()));
                     }

                     // test for business application validity
                     if (mandatoryapps[j].getValidTo().before(new java.sql.Date(new java.util.Date().getTime())))
                     {
                        // Same now-based window as for the product, applied to each mandatory
                        // application; this report quotes the product's id and version, not the
                        // application's.
                        throw ProviderException.createTerminal(getReportWriter()
                           .errorcode_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(), getReportWriter()
                           .reporterror_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(filename_nopath, pmaProduct.getId(),
                              pmaProduct.getVersion()));
                     }
                     if (mandatoryapps[j].getValidFrom().after(new java.sql.Date(new java.util.Date().getTime())))
                     {
                        throw ProviderException.createTerminal(getReportWriter()
                           .errorcode_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(), getReportWriter()
                           .reporterror_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(filename_nopath, pmaProduct.getId(),
                              pmaProduct.getVersion()));
                     }

                  }
               }
            }
         }

      }

      // Stored before the flag is set. processCardRequest relies on getBatchInformation for the
      // bureau, the issuing system and the test flag of every accepted request.
      setBatchInformation(batchdata);

      headerProcessed = true;
      logger.trace("Exit handleBatchInformation(): ");

   }

   /**
    * This callback method is used in order to handle the card request count read from the batch file.
    * 
    * @param batchfiledata the batch file information.
    * @exception ProviderException could be thrown in case of any error.
    */
   @Override
   public void handleBatchFile(BatchFile batchfiledata) throws ProviderException
   {
      // The count is only checked while validating.
      if (isValidating())
      {
         // The count is compared only in validating mode; during processing, handleBatchFile does
         // nothing.
         processRequestCount(batchfiledata);
      }
   }

   /**
    * Validation of one request: the tracking reference must be non-blank, unused earlier in this
    * file, and new to the store, where create throws DuplicateTrnException for one that exists. It
    * returns a ValidatedRequest that carries only the context and the tracking reference.
    */
   public Request validateCardRequest(WorkflowContext workflowContext, CardRequest requestdata) throws ProviderException
   {
      // Check if the Tracking Reference Number already exists in the tracking table...
      try
      {
         logger.trace("start validateCardRequest");

         if (requestdata.trackingreference == null || requestdata.trackingreference.trim().equals(""))
         {
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(),
               getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(filename_nopath));
         }

         // The in-file check records the reference before create runs. A reference that fails as
         // already existing is still recorded, so a repeat of it later in the same file is
         // reported as duplicated rather than as already existing.
         if (isTrackingNumberDuplicated(requestdata.trackingreference))
         {
            throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(),
               getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(filename_nopath, requestdata.trackingreference));
         }

         // Otherwise we have to successfully create a new TRN record

         TrackingReferenceNumber.create(requestdata.trackingreference, workflowContext);
      }
      catch (DuplicateTrnException x)
      {
         // In case it has already been previously used...
         logger.warn("Tracking reference already exists", x);

         throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(),
            getReportWriter().reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(filename_nopath, requestdata.trackingreference));
      }

      // Reached only after the tracking reference record was created, so the record exists for
      // every request that passed validation.
      return new ValidatedRequest(workflowContext, requestdata.trackingreference);
   }

   /**
    * Enforces which account sources a request may carry, case by case. A previous textual plastic
    * number alone passes, and a card account together with a primary account passes. A previous
    * number with any account fails, exactly one of the two accounts fails, and nothing at all
    * fails.
    */
   private void validatePlasticData(CardRequest requestData) throws ProviderException
   {
      boolean previousTextualPresent = requestData.previousTextualPlasticNumber != null;
      boolean cardAccountPresent = requestData.cardaccount != null;
      boolean primaryAccountPresent = requestData.primaryaccount != null;

      // A request renewing or replacing a card from a previous plastic number must not also bring
      // accounts; those are filled in from the previous card instead.
      if (previousTextualPresent && (cardAccountPresent || primaryAccountPresent))
      {
         throw ProviderException.createTerminal(XMLWriter.ERRORCODE_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT, getReportWriter()
            .reporterror_CONSIGNMENT_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT(cardAccountPresent,
               primaryAccountPresent));
      }

      // card account and primary account must be given together
      if (cardAccountPresent ^ primaryAccountPresent)
      {
         throw ProviderException.createTerminal(XMLWriter.ERRORCODE_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER, getReportWriter()
            .reporterror_CONSIGNMENT_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER(cardAccountPresent,
               primaryAccountPresent));
      }

      // Once the first two checks have passed, a missing card account also means a missing primary
      // account, so this catches a request with no source for its accounts.
      if (previousTextualPresent == false && cardAccountPresent == false)
      {
         throw ProviderException.createTerminal(XMLWriter.ERRORCODE_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT, getReportWriter()
            .reporterror_CONSIGNMENT_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT());
      }
   }

   /**
    * Builds one full request. It validates the account rules, may fill the accounts from a
    * previous card, and assembles the card, fulfilment, personalisation, holder, product, parts
    * and business data. It may also remap the stock reference from a destination reference, then
    * calls createCardRequest.
    */
   private Request processCardRequest(WorkflowContext workflowContext, CardRequest requestData) throws ProviderException
   {
      logger.trace("enter: processCardRequest(WorkflowContext workflowContext, CardRequest requestData)");

      if (logger.isTraceEnabled() == true)
      {
         logger.trace("getBatchInformation().getBureau().id=" + getBatchInformation().getBureau().id);
      }

      Request retVal;

      try
      {
         // Runs first, so the combinations it rejects never reach the account filling or the data
         // builders.
         validatePlasticData(requestData);

         String previousTextualPlasticNumber = requestData.previousTextualPlasticNumber;

         if (logger.isDebugEnabled())
         {
            logger.debug("previousTextualPlasticNumber = " + previousTextualPlasticNumber);
         }

         // The subclass hook may set the request's accounts from the previous card. The account
         // ids are dereferenced below, so accounts still null afterwards end in a
         // NullPointerException that handleCardRequest reports. The boolean the hook returns is
         // not used here.
         if (previousTextualPlasticNumber != null)
         {
            // Replace or renew: the accounts of the request are filled in
            // from the card with the previous plastic number.
            updateRequestData(workflowContext, requestData, previousTextualPlasticNumber);
         }

         RequestParts requestParts = createRequestParts(requestData);

         CardRequestDetails cardReqDetails;

         // Both batch kinds build the details from the tracking reference, issuing system and
         // bureau scope and id; a test batch also passes a trailing argument of 1.
         if (getBatchInformation().isTestBatch())
         {
            logger.trace("Set testBatchRequestFile: " + getBatchInformation().isTestBatch());
            cardReqDetails = new CardRequestDetails(requestData.trackingreference, getBatchInformation().getIssuingSystem(),
               getBatchInformation().getBureau().scope, getBatchInformation().getBureau().id, false, 1);

         }
         else
         {
            logger.trace("Set testBatchRequestFile: " + getBatchInformation().isTestBatch());

            cardReqDetails = new CardRequestDetails(requestData.trackingreference, getBatchInformation().getIssuingSystem(),
               getBatchInformation().getBureau().scope, getBatchInformation().getBureau().id, false);
         }

         // Built before the card business data because the fulfilment store is passed into
         // createCardBusinessData.
         SimpleDataStore fulfilmentData = createFulfilmentData(requestData);
         SimpleDataStore cardPersoData = createCardPersoData(requestData);

         // Reads the from and to month and year of cardvalidityperiod and the card account id
         // directly, so a request missing any of them throws NullPointerException here.
         SimpleDataStore cardBusinessData = createCardBusinessData(requestData.cardvalidityperiod.from.month,
            requestData.cardvalidityperiod.from.year, requestData.cardvalidityperiod.to.month, requestData.cardvalidityperiod.to.year,
            getBatchInformation().getBureau().scope, getBatchInformation().getBureau().id, requestData.cardholdername,
            requestData.plasticnumber, requestData.cardaccount.id, fulfilmentData);

         // The product id, version and name come from the header's product; the production status
         // is 0 for a test batch and 1 otherwise.
         ProductDetails productDetails = new ProductDetails(pmaProduct.getId(), pmaProduct.getVersion(), pmaProduct.getName(),
            getProductionStatus(getBatchInformation()));

         SimpleDataStore cardHolderDetails = createCardHolderDetails(requestData);

         // Sized to the number of pairs. A name that appears twice keeps its last value, so a
         // DestinationStockReference given twice resolves to the second one.
         Map<String, String> requestCardPersonalisationData = new HashMap<String, String>(
            requestData.cardpersonalisationdata == null ? 0 : requestData.cardpersonalisationdata.length);

         if (requestData.cardpersonalisationdata != null)
         {
            for (NameValuePair element : requestData.cardpersonalisationdata)
            {
               String name = element.name;
               String value = element.value;
               logger.trace("HandleCardRequest:name:" + name);
               logger.trace("HandleCardRequest:value:" + value);

               requestCardPersonalisationData.put(name, value);
            }
         }

         // Only the plain map is read here; createCardPersoData keeps the same pairs separately,
         // in a SimpleDataStore.
         String destinationRef = requestCardPersonalisationData.get("DestinationStockReference");
         boolean isDestinationStockReference = false;

         // The whole block below runs only when the request gives no DestinationStockReference or
         // an empty one. A non-empty given value leaves the stock references from the header or
         // from an earlier request unchanged.
         if (destinationRef == null || destinationRef.equals(""))
         {
            logger.trace("Default stockReference: " + stockreference);
            // Each supported operation of the product's extension profile with id stockReference
            // is gathered against the request's personalisation data. If there are several, the
            // last non-empty result wins; a null or empty result for any of them is terminal.
            Iterator i = pmaProduct.getExtensionProfile().getSupportedOperations();

            while (i.hasNext())
            {
               CardOperation cardOperation = (CardOperation)i.next();

               if (cardOperation.getId() != null && (cardOperation.getId().equals("stockReference")))
               {
                  logger.trace("Getting derivedDestinationReference for " + cardOperation.getId());
                  RequestSimpleDataSource rsds = new RequestSimpleDataSource();
                  rsds.setRequestCardPersonalisationData(requestCardPersonalisationData);

                  MiniDataGatheringEngine mdge = new com.evvalio.pma.datagathering.MiniDataGatheringEngineImpl();
                  // The data source wraps only the name-value map built above, so only
                  // personalisation data of this request can feed the derivation.
                  String derivedStockRef = mdge.gather(workflowContext, pmaProduct, cardOperation, rsds);

                  if (derivedStockRef != null && derivedStockRef.length() > 0)
                  {
                     destinationRef = derivedStockRef;
                     logger.trace("New derivedDestinationReference: " + destinationRef);
                  }
                  else
                  {
                     // Unable to find suitable destination stock reference...
                     logger.error("BureauWithManagementPreference: Unable to find destination stock reference matching configured inputs.");
                     throw ProviderException.createTerminal(getReportWriter()
                        .errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(), getReportWriter()
                        .reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(filename_nopath,
                           getBatchInformation().getBusinessProduct(), getBatchInformation().getBureau().id));
                  }
               }

            }

            logger.trace("destinationRef :" + destinationRef);
            // Reached with a non-empty value only when an operation derived one, since the block
            // runs only without a given value. The derived destination reference is mapped to a
            // PMA stock reference through the bureau's component specifications.
            if (destinationRef != null && !destinationRef.equals(""))
            {
               // Map the derived destination stock reference to a pma stock
               // reference
               BureauWithManagementPreference bureau = BureauWithManagementPreference.locate(workflowContext.getUnitOfWork(),
                  getBatchInformation().getBureau().id, getWorkflowContext().getProductLocationScope().getName());
               // The bureau is located here with the id from the header but with the name of the
               // workflow's product location scope, not the header's bureau scope. A bureau that
               // is not found throws NullPointerException on this line.
               if (bureau.getComponentSpecs() == null)
               {
                  logger.error("No Stock Reference available " + "for selected DestinationStockReference:" + destinationRef);
                  throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(),
                     getReportWriter().reporterror_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(filename_nopath,
                        getBatchInformation().getCardProfile().id, getBatchInformation().getCardProfile().version));
               }

               // The component specifications are keyed by destination stock reference; a
               // reference the bureau does not list is terminal.
               DestinationComponentSpecification cs = (DestinationComponentSpecification)bureau.getComponentSpecs().get(destinationRef);
               if (cs == null)
               {
                  logger.error("BureauWithManagementPreference:Unable to find destination " + "stock reference:" + destinationRef
                     + " in component specification");

                  throw ProviderException.createTerminal(getReportWriter()
                     .errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(), getReportWriter()
                     .reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(filename_nopath,
                        getBatchInformation().getBusinessProduct(), getBatchInformation().getBureau().id));
               }
               // Both fields are overwritten, so the mapped references also stay for later
               // requests of the file that do not derive their own.
               stockreference = cs.getPMAStockReference();
               logger.trace("stockreference:" + stockreference);
               destinationStockReference = destinationRef;
               logger.trace("destinationStockReference:" + destinationStockReference);
               isDestinationStockReference = true;

            }

            // The mapped PMA reference must be a stock reference of one of the product's possible
            // components. For example, components with references A and B and a mapped reference C
            // leave validStockRef false, and the file is rejected.
            if (isDestinationStockReference)
            {
               try
               {
                  boolean validStockRef = false;
                  Iterator comps = pmaProduct.getPossibleComponents();
                  while (comps.hasNext())
                  {
                     FullComponentSpecification comp = (FullComponentSpecification)comps.next();
                     logger.trace("availablePMAStockRefs:==>>" + comp.getStockReference());
                     logger.trace("stockreference:==>>" + stockreference);
                     if (comp.getStockReference().equals(stockreference))
                     {
                        validStockRef = true;
                        logger.trace("validStockRef:" + validStockRef);
                        break;
                     }
                     else
                     {
                        validStockRef = false;
                        continue;
                     }

                  }
                  // Thrown only to reach the catch below, which converts it into the same terminal
                  // no-stock-reference report used elsewhere.
                  if (!validStockRef)
                     throw new NoPreferedStockReferenceAvailableException("BureauWithManagementPreference:Unable to find pma stock reference:"
                        + stockreference + " in available pma stock list");
               }
               catch (NoPreferedStockReferenceAvailableException psre)
               {
                  logger.error("BureauWithManagementPreference:Unable to find pma stock reference:" + stockreference
                     + " in available pma stock list");

                  throw ProviderException.createTerminal(getReportWriter()
                     .errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(), getReportWriter()
                     .reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(filename_nopath,
                        getBatchInformation().getBusinessProduct(), getBatchInformation().getBureau().id));
               }

            }
         }

         // Built after the remapping, so the business data records the stock references actually
         // used for this request.
         SimpleDataStore businessData = createRequestBusinessData();

         // The card gets the request's plastic number and the current stock reference; its first
         // argument is left null here.
         CardDetails cardDetails = new CardDetails(null, requestData.plasticnumber, stockreference, cardBusinessData);

         IssuerRequestDetails requestDetails = new IssuerRequestDetails(cardReqDetails, cardDetails, fulfilmentData, productDetails,
            cardHolderDetails, requestParts, businessData, cardPersoData);

         // The subclass gets a copy of the context rather than the shared one.
         retVal = createCardRequest(requestDetails, workflowContext.copyContext());

      }
      catch (RequestCreationException x)
      {
         // A creation failure is record-level rather than terminal. It keeps the exception's error
         // code and prefixes its message with "Cannot create ".
         logger.warn("Failed to process card request", x);

         throw ProviderException.createRecord(x.getErrorCode(), "Cannot create " + x.getErrorMessage());
      }
      logger.trace("exit: processCardRequest(WorkflowContext workflowContext, CardRequest requestData)");

      return retVal;
   }

   /**
    * Subclass hook for requests that carry a previous textual plastic number; it receives the
    * request before any data store is built from it.
    */
   protected abstract boolean updateRequestData(WorkflowContext workflowContext, CardRequest requestData,
      String previousTextualPlasticNumber);

   /**
    * Shared helper for renew or replace requests. It finds the latest card with the previous
    * plastic number and writes its card and primary account ids and holder ids into the request.
    * It returns true only when no such card exists and the request should be treated as a create.
    */
   protected static boolean updateRenewOrReplaceRequestData(WorkflowContext workflowContext, CardRequest requestdata,
      String previousTextualPlasticNumber)
   {
      logger.trace("Looking up card where TextualPlasticNumber == previousTextualPlasticNumber");

      final UnitOfWork uow = workflowContext.getUnitOfWork();

      SoftCard card = SoftCard.locateLatestByPlasticNumber(uow, previousTextualPlasticNumber);

      boolean replaceWithCreateRequest = false;

      String primaryAccountId = null;
      String cardAccountId = null;
      String cardAccountHolderId = null;

      String primaryAccountHolderId = null;

      // No previous card: all four ids are set to the new plastic number of the request, and true
      // is returned.
      if (card == null)
      {
         logger.trace("No card with a textual plastic number equal to previousTextualPlasticNumber exists.");
         // so create a "force" Create request using the request data.
         replaceWithCreateRequest = true;

         // need to set the id...
         primaryAccountId = requestdata.plasticnumber;
         cardAccountId = requestdata.plasticnumber;

         cardAccountHolderId = requestdata.plasticnumber;
         primaryAccountHolderId = requestdata.plasticnumber;
      }
      else
      {
         logger.trace("This previousTextualPlasticNumber exists, so proceeding as normal,"
            + " but using the cardAccount and primaryAccount for the looked up card");

         // The card account of the previous card is reused with its number and holder. Without
         // one, both the card account id and holder id fall back to the new plastic number.
         Account account = card.get_t1Account();
         PrimaryAccount primaryAccount = null;

         if (account == null)
         {
            logger.trace("cardAccount is to be created as provided in the request");

            // need to set the id, but assume account doesn't change
            cardAccountId = requestdata.plasticnumber;
            cardAccountHolderId = requestdata.plasticnumber;
         }
         else
         {
            logger.trace("Excellent! cardAccount exists. Reuse the available cardAccount");
            cardAccountId = account.getAccountNumber();

            // set the cardholder
            cardAccountHolderId = account.getHolderID();
         }

         // The primary account is read through the card account when there is one, otherwise
         // located by the new plastic number. When none is found, its id and holder id fall back
         // to the plastic number.
         try
         {
            if (account == null)
            {
               logger.trace("There are no Card Accounts. So directly accessing PrimaryAccount");
               primaryAccount = PrimaryAccount.locate(workflowContext, requestdata.plasticnumber);
            }
            else
            {
               logger.trace("Card Account is available. So accessing PrimaryAccount through Account");
               primaryAccount = account.tl_getPrimaryAccount();
            }

            if (primaryAccount == null)
            {
               logger.trace("primaryAccount is to be created as provided in the request");

               // need to set the id, but assume account doesn't change
               primaryAccountId = requestdata.plasticnumber;
               primaryAccountHolderId = requestdata.plasticnumber;
            }
            else
            {
               logger.trace("Excellent! primaryAccount exists. Reuse the available primaryAccount");
               primaryAccountId = primaryAccount.getAccountNumber();

               // set the cardholder
               primaryAccountHolderId = primaryAccount.getHolderID();
            }
         }
         catch (DuplicatePrimaryAccountException npe)
         {
            // Only logged. Both primary ids then stay null and are written into the request as
            // null, which createCardHolderDetails adds as a null primary account number without a
            // holder id.
            logger.trace("Something wrong in Primary Accounts. " + npe.toString());
         }
      }

      // Always replaces both accounts of the request, whichever branch ran above.
      adjustRequestData(requestdata, cardAccountId, cardAccountHolderId, primaryAccountId, primaryAccountHolderId);

      return replaceWithCreateRequest;
   }

   // Replaces the card account and primary account of the request with the
   // given ids.
   protected static void adjustRequestData(CardRequest requestdata, String cardAccountId, String cardAccountHolderId,
      String primaryAccountId, String primaryAccountHolderId)
   {
      // New account objects are assigned, so the request no longer refers to any account objects
      // it had before.
      requestdata.cardaccount = new com.evvalio.stdpma.data.issuer.Account();

      requestdata.cardaccount.id = cardAccountId;
      requestdata.cardaccount.holderid = cardAccountHolderId;

      requestdata.primaryaccount = new com.evvalio.stdpma.data.issuer.Account();
      requestdata.primaryaccount.id = primaryAccountId;
      requestdata.primaryaccount.holderid = primaryAccountHolderId;
   }

   /**
    * 
    * @return SimpleDataStore - filled in
    */
   private SimpleDataStore createRequestBusinessData()
   {
      // ISSUER_ID, STOCK_REFERENCE_ID and DESTINATION_STOCK_REFERENCE_ID are always added.
      // BUSINESS_PRODUCT_ID is added only for normal batches, because a test batch resolves its
      // product by id and version, not through a business product.
      logger.trace("start createRequestBusinessData");

      SimpleDataStore businessData = new SimpleDataStore();
      businessData.addElement(new SimpleDataStoreElement("ISSUER_ID", getBatchInformation().getIssuingSystem()));
      if (!getBatchInformation().isTestBatch())
         businessData.addElement(new SimpleDataStoreElement("BUSINESS_PRODUCT_ID", getBatchInformation().getBusinessProduct()));
      businessData.addElement(new SimpleDataStoreElement("STOCK_REFERENCE_ID", stockreference));
      businessData.addElement(new SimpleDataStoreElement("DESTINATION_STOCK_REFERENCE_ID", destinationStockReference));

      return businessData;
   }

   private SimpleDataStore createCardHolderDetails(CardRequest requestdata)
   {
      SimpleDataStore cardHolderDetails = new SimpleDataStore();
      // Both account numbers are added even when null; the two holder ids below are added only
      // when present.
      cardHolderDetails.addElement(new SimpleDataStoreElement("PRIMARYACCOUNTNUMBER", requestdata.primaryaccount.id));
      cardHolderDetails.addElement(new SimpleDataStoreElement("CARDACCOUNTNUMBER", requestdata.cardaccount.id));

      // holder ids are only added when present
      if (requestdata.primaryaccount.holderid != null)
         cardHolderDetails.addElement(new SimpleDataStoreElement("PRIMARYACCOUNTCARDHOLDERID", requestdata.primaryaccount.holderid));

      if (requestdata.cardaccount.holderid != null)
         cardHolderDetails.addElement(new SimpleDataStoreElement("CARDACCOUNTCARDHOLDERID", requestdata.cardaccount.holderid));

      cardHolderDetails.addElement(new SimpleDataStoreElement("CARDHOLDERNAME", requestdata.cardholdername));

      return cardHolderDetails;
   }

   private SimpleDataStore createCardBusinessData(int validFromMonth, int validFromYear, int validToMonth, int validToYear,
      String destScopeName, String destID, String textualName, String plasticnumber, String cardaccountnumber,
      SimpleDataStore fulfilmentData) throws ProviderException
   {

      // Fills the card business store with the from and to month and year as text, the derived
      // CARDVALIDFROM and CARDVALIDTO dates, the holder name, card account number and plastic
      // number. It also adds month/year strings without zero padding; for example month 3 gives
      // "3/" followed by the year value.
      SimpleDataStore cardBusinessData = new SimpleDataStore();

      try
      {
         logger.trace("enter: createCardBusinessData(...)");

         // The debug lines are guarded by the trace level, so they appear only when trace is
         // enabled.
         if (logger.isTraceEnabled() == true)
         {
            logger.debug("EMBOSSEDMONTHFROM : " + Integer.toString(validFromMonth));
            logger.debug("EMBOSSEDYEARFROM : " + Integer.toString(validFromYear));
            logger.debug("CARDVALIDFROM : " + textualValidityPeriodFrom_SqlDate(validFromMonth, validFromYear));
            logger.debug("EMBOSSEDMONTHTO : " + Integer.toString(validToMonth));
            logger.debug("EMBOSSEDYEARTO : " + Integer.toString(validToYear));
            logger.debug("CARDVALIDTO : " + textualValidityPeriodTo_SqlDate(validToMonth, validToYear));
            logger.debug("EMBOSSEDNAME : " + textualName);
            logger.debug("CARDACCOUNTNUMBER : " + cardaccountnumber);
            logger.debug("PLASTICNUMBER : " + plasticnumber);
            logger.debug("EMBOSSEDVALIDFROM_MMMYY : " + validFromMonth + "/" + validFromYear);
            logger.debug("EMBOSSEDVALIDTO_MMMYY : " + validToMonth + "/" + validToYear);
         }

         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDMONTHFROM", Integer.toString(validFromMonth)));
         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDYEARFROM", Integer.toString(validFromYear)));
         cardBusinessData.addElement(new SimpleDataStoreElement("CARDVALIDFROM",
            textualValidityPeriodFrom_SqlDate(validFromMonth, validFromYear)));
         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDMONTHTO", Integer.toString(validToMonth)));
         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDYEARTO", Integer.toString(validToYear)));
         cardBusinessData.addElement(new SimpleDataStoreElement("CARDVALIDTO", textualValidityPeriodTo_SqlDate(validToMonth, validToYear)));
         cardBusinessData.addElement(new SimpleDataStoreElement("CARDHOLDERNAME", textualName));
         cardBusinessData.addElement(new SimpleDataStoreElement("CARDACCOUNTNUMBER", cardaccountnumber));
         cardBusinessData.addElement(new SimpleDataStoreElement("PLASTICNUMBER", plasticnumber));

         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDVALIDFROM_MMMYY", validFromMonth + "/" + validFromYear));
         cardBusinessData.addElement(new SimpleDataStoreElement("EMBOSSEDVALIDTO_MMMYY", validToMonth + "/" + validToYear));

      }
      catch (ParseException x)
      {
         // A ParseException from the date helpers becomes a record-level error with code -1.
         logger.warn("Failed to create Card Business data", x);

         throw ProviderException.createRecord(-1, "Cannot create request object - " + x.getMessage());
      }
      logger.trace("exit: createCardBusinessData(...)");
      return cardBusinessData;
   }

   private SimpleDataStore createFulfilmentData(CardRequest requestdata) throws ProviderException
   {

      SimpleDataStore retVal;
      // A request without fulfilment data gets an empty store, so later steps never see null.
      if (requestdata.fulfilmentdata == null)
      {
         retVal = new SimpleDataStore();
      }
      else
      {
         retVal = getNVList(requestdata.fulfilmentdata);
      }
      return retVal;

   }

   /**
    * Builds the card personalisation data of the request. If a non-empty RiskProfile element is present, a RiskProfileExists entry is
    * added. The request type is always added.
    * 
    * @param requestdata the card request.
    * @exception ProviderException could be thrown in case of any error.
    **/
   private SimpleDataStore createCardPersoData(CardRequest requestdata) throws ProviderException
   {

      // RequestType is added on both branches, so every request's personalisation store carries it
      // even without personalisation pairs.
      SimpleDataStore ds = new SimpleDataStore();

      if (requestdata.cardpersonalisationdata != null)
      {
         ds = getNVList(requestdata.cardpersonalisationdata);

         // RiskProfileExists is set to TRUE only when RiskProfile is present with a value that is
         // not blank; a blank value is logged and treated as absent.
         if (ds.getElement("RiskProfile") != null)
         {
            // element exists, so look at its value
            String profile = (String)ds.getElement("RiskProfile").getValue();
            if (profile.trim().compareTo("") == 0) // ensures empty values for
                                                   // RiskP is viewed as not
                                                   // being present...
            {
               logger.debug("---> RiskProfile element exists in request but has no value");
            }
            else
            // it exists and has a value...
            {
               logger.debug("---> RiskProfile element exists in request with value: " + profile);
               ds.addElement(new SimpleDataStoreElement("RiskProfileExists", "TRUE"));
            }

         }

         ds.addElement(new SimpleDataStoreElement("RequestType", this.requestType));
      }
      else
      {
         ds.addElement(new SimpleDataStoreElement("RequestType", this.requestType));
      }
      return ds;
   }

   private RequestParts createRequestParts(CardRequest requestdata) throws ProviderException
   {
      logger.trace("enter: createRequestParts(CardRequest requestdata)");

      SimpleDataStore persoStore;
      // Builds one RequestPartDetails per business application, in file order, with the
      // application id, 0 and its personalisation store. An application without personalisation
      // data gets an empty store, and a request without applications gives an empty part list.
      Vector<RequestPartDetails> requestPartList = new Vector<RequestPartDetails>();

      if (requestdata.businessapplications != null)
      {
         for (BusinessApplication businessApp : requestdata.businessapplications)
         {
            if (businessApp.personalisationdata == null)
            {
               persoStore = new SimpleDataStore();
            }
            else
            {
               persoStore = getNVList(businessApp.personalisationdata);

            }
            requestPartList.addElement(new RequestPartDetails(businessApp.id, 0, persoStore));
         }
      }

      RequestParts requestParts = new RequestParts(requestPartList);
      logger.trace("exit: createRequestParts(CardRequest requestdata)");

      return requestParts;
   }

   /**
    * Process the provided request count
    * 
    * @param batchfile The Batch File object
    * @exception ProviderException Can be thrown if the counts don't match
    */
   public void processRequestCount(BatchFile batchfile) throws ProviderException
   {
      // getCount comes from the superclass and is compared with the count declared in the file;
      // for example 10 requests read against a declared 9 is terminal, and the report gives both
      // numbers.
      if (getCount() != batchfile.getCardRequestCount())
      {
         throw ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(),
            getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(filename_nopath, getCount(),
               batchfile.getCardRequestCount()));
      }
   }

   /**
    * Checks that a plastic number consists of exactly 15 digits.
    * 
    * @param plasticNumber the plastic number to check
    * @return true if the plastic number is valid
    */
   private boolean validatePlasticNumber(String plasticNumber)
   {
      // A plastic number is accepted only when it has exactly 15 characters, each '0' to '9'. For
      // example "12345678901234A" has the right length but fails at its last character, and a null
      // argument throws NullPointerException.
      int length = plasticNumber.length();
      if (length != 15)
         return false;

      boolean isValid = true;

      for (int i = 0; i < length; ++i)
      {
         char c = plasticNumber.charAt(i);
         if (c < '0' || c > '9')
         {
            isValid = false;
            break;
         }
      }

      return isValid;
   }

   /**
    * Simple method to convert a NameValuePair array into a SimpleDataStore.
    * 
    * @param nvPairs The array to be converted.
    * @return The SimpleDataStore object.
    * @exception ProviderException Can be thrown in case of error.
    */
   private SimpleDataStore getNVList(NameValuePair[] nvPairs) throws ProviderException
   {
      // Adds one element per pair in array order; the caller must pass a non-null array.
      SimpleDataStore ds = new SimpleDataStore();
      for (NameValuePair nvpair : nvPairs)
      {
         ds.addElement(new SimpleDataStoreElement(nvpair.name, nvpair.value));
      }

      return ds;

   }

   /**
    * Checks whether a tracking number has already been used in this batch, recording it if not.
    * 
    * @param trackingNumber The tracking reference number to check.
    * @return True if tracking reference number is duplicated, false if otherwise
    */
   private boolean isTrackingNumberDuplicated(String trackingNumber)
   {
      // The set belongs to this handler, so uniqueness is checked only among the requests of this
      // file. The store-wide check is TrackingReferenceNumber.create in validateCardRequest.
      boolean trackingNumberAlreadyUsed = trackingNumbersUsed.contains(trackingNumber);

      if (!trackingNumberAlreadyUsed)// If tracking number is not a duplicate,
                                     // add it to the list.
      {
         trackingNumbersUsed.add(trackingNumber);
      }

      return trackingNumberAlreadyUsed;
   }

   private synchronized static java.sql.Date textualValidityPeriodFrom_SqlDate(int month, int year) throws ParseException
   {
      // GregorianCalendar months start at 0, so the 1-based month is reduced by one. The result is
      // one second after midnight on the first day of that month in the default time zone.
      GregorianCalendar from_calender = new GregorianCalendar(year, month - 1, 1, 0, 0, 1);
      return new java.sql.Date(from_calender.getTime().getTime());
   }

   private synchronized static java.sql.Date textualValidityPeriodTo_SqlDate(int month, int year) throws ParseException
   {
      // The time is built from the first day of the following month; month 12 rolls over to month
      // 1 of the next year.
      if (month == 12)
      {
         month = 1;
         ++year;
      }
      else
      {
         ++month;
      }
      GregorianCalendar to_calender = new GregorianCalendar(year, month - 1, 1, 0, 0, 1);
      // One second after midnight on the first of the next month, minus 2000 milliseconds, gives
      // 23:59:59 on the last day of the given month. For example month 2 lands on its last day,
      // whether the calendar gives it 28 or 29 days.
      return new java.sql.Date(to_calender.getTime().getTime() - 2000);
   }

   private int getProductionStatus(BatchInformation batchinfo)
   {
      // Test batches give 0 and normal batches give 1; processCardRequest passes this value into
      // ProductDetails.
      return (batchinfo.isTestBatch() ? 0 : 1);
   }

   private boolean isValidating()
   {
      // Read by handleBatchFile to decide whether the request count is compared.
      return validating;
   }

}
