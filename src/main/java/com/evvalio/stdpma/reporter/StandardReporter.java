/*
 * Turns card-request and consignment processing outcomes into stored error reports, numeric error
 * codes, state names and plain-text progress summaries. Each request error method pairs a negative
 * code with XML from XMLWriter and stores both on the CardRequest through setErrorReport, so these
 * methods return nothing. Consignment error methods instead return the XML text, and the
 * errorcode_ method of the same name returns the code, leaving the caller to pair the two.
 * Progress methods build multi-line text from counts and consignment data, adding elapsed times
 * only when the constructor flag enables them. Bureau, card and dispatch failures also list each
 * failed delivery operation taken from the delivered event.
 */
package com.evvalio.stdpma.reporter;

import com.evvalio.pma.card.listener.SoftCardDeliveryPackageDeliveredEvent;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfDeliveryOperation;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.stdpma.XMLWriter;

import java.sql.Date;
import java.util.List;

/** Standard Reporter.
 *
 *  Implementation of the standard process information reporting
 *  capability. This covers Error, Progress and Reporting related
 *  messages, split into Request and Consignment type processes.
 */
public class StandardReporter extends CustomerSpecificReporterFactory
{
  
  /** Global attributes */  
  private boolean consignment_trace_elapsedtime = false;
  
  /** Constructors */
  public StandardReporter() {super();}
  /**
   * Passing true makes the issuer consignment delivery and completion reports add start, delivery
   * and completion times with elapsed durations. The no-argument constructor leaves the flag
   * false, so those lines are left out. The field is private and written only by this constructor,
   * so the choice holds for the reporter's lifetime.
   */
  public StandardReporter(boolean cons_trace_elapsedtime) { super(); consignment_trace_elapsedtime = cons_trace_elapsedtime; }

  /** Reporters for request processing. */
  public void reporterror_REQUEST_CARD_FAILED_ISSUE_AT_BUREAU(CardRequest request, SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    // Generate relevant error message
    StringBuffer errormsg = new StringBuffer();
    // The staged delivery result supplies both this text and the stored error code. A null message
    // leaves the buffer empty, so only the failed operations, if any, are reported.
    if (dpsentevent.getStagedDeliveryResult().getResultMessage() != null)
      errormsg.append(dpsentevent.getStagedDeliveryResult().getResultMessage());
    // Returns an empty string when the result holds no operation list or no operation failed. The
    // check below treats that the same as null, so the label is added only when there is something
    // to list.
    String failedops = writeFailedOperationResults(dpsentevent);
    // The label follows the result message with no separator, so a message Timeout plus one
    // failure reads Timeout then Failed Bureau Operations : [Part Id = ...] as one run of text.
    // The XML written below also carries the destination as scope name, a backslash, then
    // destination id, taken from the request rather than the event; for example, scope S1 and id
    // 42 give S1\42.
    if ((failedops != null) && !(failedops.equalsIgnoreCase("")))
      errormsg.append("Failed Bureau Operations : ").append(failedops);

    // Store Error
    request.setErrorReport(dpsentevent.getStagedDeliveryResult().getResultCode(),
                           XMLWriter.write_REQUEST_CARD_FAILED_ISSUE_AT_BUREAU(request.getCardRequestDetails().getDestinationScopeName() + "\\" + request.getCardRequestDetails().getDestinationId(), errormsg.toString()));
  }
  
  /**
   * Builds the message the same way as the bureau issue failure report and stores the event's
   * result code, but the XML gets only the message and no destination.
   */
  public void reporterror_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR(CardRequest request, SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    // Generate relevant error message
    StringBuffer errormsg = new StringBuffer();
    // A null result message leaves the buffer empty, so the text may consist only of the failed
    // operation list, or be empty if nothing failed.
    if (dpsentevent.getStagedDeliveryResult().getResultMessage() != null)
      errormsg.append(dpsentevent.getStagedDeliveryResult().getResultMessage());
    String failedops = writeFailedOperationResults(dpsentevent);
    if ((failedops != null) && !(failedops.equalsIgnoreCase("")))
      errormsg.append("Failed Bureau Operations : ").append(failedops);

    // Store Error
    request.setErrorReport(dpsentevent.getStagedDeliveryResult().getResultCode(),
                           XMLWriter.write_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR(errormsg.toString()));
  }
  
  /**
   * Overload for failures known only as text. The code is fixed at -300 instead of coming from a
   * staged delivery result, while the XML comes from the same writer as the event-based overload.
   */
  public void reporterror_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR(CardRequest request, String errorMessage)
  {
    request.setErrorReport(-300,
		           XMLWriter.write_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR(errorMessage));
  }
  
  
  /**
   * The event argument is not read. The stored report is always code -20010 with an XML body that
   * takes no parameters, so it carries no detail from the delivery.
   */
  public void reporterror_REQUEST_CARD_FAILED_ISSUE_CANCELLED(CardRequest request, SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    // Store Error
    request.setErrorReport(-20010,
                           XMLWriter.write_REQUEST_CARD_FAILED_ISSUE_CANCELLED());
  }
  
  /**
   * Unlike the fixed-code reporters, the stored code is whatever the caller passes, unchanged,
   * next to the message.
   */
  public void reporterror_REQUEST_CARD_FAILED_ISSUE_AT_DELIVERY_SERVICE(CardRequest request, String errormessage, int errorcode)
  {
    // Store Error
    request.setErrorReport(errorcode,
                           XMLWriter.write_REQUEST_CARD_FAILED_ISSUE_AT_DELIVERY_SERVICE(errormessage));
  }

  /**
   * Fixed code -20370 with only the caller's text, whereas the bureau dispatch reporter below
   * takes both its code and its text from a delivery event.
   */
  public void reporterror_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_DELIVERYSERVICE_FAILED(CardRequest request, String errormsg)
  {
    // Store Error
    request.setErrorReport(-20370,
                           XMLWriter.write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_DELIVERYSERVICE_ERROR(errormsg));
  }
  
  /**
   * Differs from the other event-based reporters in two ways: the card id is added after the
   * result message, and a system property can suppress the failed operation list.
   */
  public void reporterror_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_BUREAU_FAILED(CardRequest request, SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    // Generate relevant error message
    StringBuffer errormsg = new StringBuffer();
    if (dpsentevent.getStagedDeliveryResult().getResultMessage() != null){
      errormsg.append(dpsentevent.getStagedDeliveryResult().getResultMessage());
      // Added only when a result message exists, so a null message gives no card id either. The
      // request's soft card must be non-null at that point.
      errormsg.append(" for card : " + request.getSoftCard().getCardId());
    }
    // System.getProperty is read on every call. When CustomerName is unset it returns null, the
    // equals test is false and the failed operations are listed; only one particular customer name
    // leaves them out.
    if (!"ACME".equals(System.getProperty("CustomerName"))){
	    String failedops = writeFailedOperationResults(dpsentevent);
	    if ((failedops != null) && !(failedops.equalsIgnoreCase("")))
	      errormsg.append("Failed Delivery Service Operations : ").append(failedops);
    }

    // Store Error
    request.setErrorReport(dpsentevent.getStagedDeliveryResult().getResultCode(),
                           XMLWriter.write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_BUREAU_ERROR(errormsg.toString()));
  }

  /**
   * Same flow as the bureau issue failure report, but the failed operation list is labelled as
   * online operations and a different XML writer wraps the message.
   */
  public void reporterror_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_CARD_FAILED(CardRequest request, SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    // Generate relevant error message
    StringBuffer errormsg = new StringBuffer();
    if (dpsentevent.getStagedDeliveryResult().getResultMessage() != null)
      errormsg.append(dpsentevent.getStagedDeliveryResult().getResultMessage());
    String failedops = writeFailedOperationResults(dpsentevent);
    if ((failedops != null) && !(failedops.equalsIgnoreCase("")))
      errormsg.append("Failed Online Operations : ").append(failedops);

    // Store Error
    request.setErrorReport(dpsentevent.getStagedDeliveryResult().getResultCode(),
                           XMLWriter.write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_CARD_ERROR(errormsg.toString()));
  }
  
  public void reporterror_REQUEST_INVALID_IIN(CardRequest request)
  {
    // Store Error (shares the tracking reference not found error code)
    request.setErrorReport(-20890,
                           XMLWriter.write_REQUEST_INVALID_IIN());
  }

  public void reporterror_REQUEST_PLASTIC_NUMBER_DOES_NOT_MATCH_IIN(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20990,
                           XMLWriter.write_REQUEST_PLASTIC_NUMBER_DOES_NOT_MATCH_IIN());
  }
  
  public void reporterror_REQUEST_PAN_ALREADY_EXISTS(CardRequest request, String pan)
  {
    // Store Error
    request.setErrorReport(-20020,
                           XMLWriter.write_REQUEST_PAN_ALREADY_EXISTS(pan));
  }

  /**
   * These are java.sql.Date values, as imported above, passed straight to the writer; no check
   * here that from precedes to.
   */
  public void reporterror_REQUEST_INVALID_VALIDITY_PERIOD(CardRequest request, Date from, Date to)
  {
    // Store Error
    request.setErrorReport(-20030,
                           XMLWriter.write_REQUEST_INVALID_VALIDITY_PERIOD(from, to));
  }
  
  /**
   * Both sizes are longs passed straight to the writer; nothing here compares requested against
   * available.
   */
  public void reporterror_REQUEST_INSUFFICIENT_MEMORY_ON_CARD(CardRequest request, long available, long requested)
  {
    // Store Error
    request.setErrorReport(-20040,
                           XMLWriter.write_REQUEST_INSUFFICIENT_MEMORY_ON_CARD(available, requested));
  }

  public void reporterror_REQUEST_CARDACCOUNT_DOES_NOT_EXIST(CardRequest request, String cardaccountnumber)
  {
    // Store Error
    request.setErrorReport(-20050,
                           XMLWriter.write_REQUEST_CARDACCOUNT_DOES_NOT_EXIST(cardaccountnumber));
  }
  
  public void reporterror_REQUEST_CARDACCOUNT_ALREADY_EXISTS(CardRequest request, String cardaccountnumber)
  {
    // Store Error
    request.setErrorReport(-20060,
                           XMLWriter.write_REQUEST_CARDACCOUNT_ALREADY_EXISTS(cardaccountnumber));
  }
  
  /**
   * Code -20070 is for a lock held by a pending request; the processing-request lock reporter uses
   * -20075, and both take the id of the locking request.
   */
  public void reporterror_REQUEST_CARDACCOUNT_LOCKED_BY_PENDING_REQUEST(CardRequest request, String pendingrequestid)
  {
    // Store Error
    request.setErrorReport(-20070,
                           XMLWriter.write_REQUEST_CARDACCOUNT_LOCKED_BY_PENDING_REQUEST(pendingrequestid));
  }

  /**
   * The missing-field reporters from here through the validity period check use codes -20080 to
   * -20120 in steps of ten and take no detail beyond the request.
   */
  public void reporterror_REQUEST_HAS_NO_PRIMARYACCOUNT(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20080,
                           XMLWriter.write_REQUEST_HAS_NO_PRIMARYACCOUNT());
  }
  
  public void reporterror_REQUEST_HAS_NO_CARDHOLDER_NAME(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20090,
                           XMLWriter.write_REQUEST_HAS_NO_CARDHOLDER_NAME());
  }
  
  public void reporterror_REQUEST_HAS_NO_CARDACCOUNT(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20100,
                           XMLWriter.write_REQUEST_HAS_NO_CARDACCOUNT());
  }
  
  public void reporterror_REQUEST_HAS_NO_PAN(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20110,
                           XMLWriter.write_REQUEST_HAS_NO_PAN());
  }
  
  public void reporterror_REQUEST_HAS_NO_VALIDITY_PERIOD(CardRequest request)
  {
    // Store Error
    request.setErrorReport(-20120,
                           XMLWriter.write_REQUEST_HAS_NO_VALIDITY_PERIOD());
  }
  
  /**
   * The data item, application id and version all reach the XML, so the report names which item
   * was missing for which application.
   */
  public void reporterror_REQUEST_HAS_NO_PERSO_DATA_FOR_APPLICATION_SPECIFIED(CardRequest request, String dataitem, String appid, String appversion)
  {
    // Store Error
    request.setErrorReport(-20130,
                           XMLWriter.write_REQUEST_HAS_NO_PERSO_DATA_FOR_APPLICATION_SPECIFIED(dataitem, appid, appversion));
  }
  
  public void reporterror_REQUEST_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(CardRequest request, String platformid, String platformversion)
  {
    // Store Error
    request.setErrorReport(-20140,
                           XMLWriter.write_REQUEST_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(platformid, platformversion));
  }
 
  public void reporterror_REQUEST_PACKAGER_DATA_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(CardRequest request, String dataitem, String appid, String appversion)
  {
    // Store Error
    request.setErrorReport(-20150,
                           XMLWriter.write_REQUEST_PACKAGER_DATA_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(dataitem, appid, appversion));
  }

  public void reporterror_REQUEST_APPLICATION_SPECIFIED_INCOMPATABLE_WITH_PLATFORM_SPECIFIED(CardRequest request, String appid, String appversion, String platformid, String platformversion)
  {
    // Store Error
    request.setErrorReport(-20160,
                           XMLWriter.write_REQUEST_APPLICATION_SPECIFIED_INCOMPATABLE_WITH_PLATFORM_SPECIFIED(appid, appversion, platformid, platformversion));
  }
  
  /**
   * Only product id and version reach the XML; the business application itself is not named in the
   * report.
   */
  public void reporterror_REQUEST_BUSINESS_APPLICATION_DOES_NOT_EXIST_ON_PRODUCT_SPECIFIED(CardRequest request, String productid, String productversion)
  {
    // Store Error
    request.setErrorReport(-20170,
                           XMLWriter.write_REQUEST_BUSINESS_APPLICATION_DOES_NOT_EXIST_ON_PRODUCT_SPECIFIED(productid, productversion));
  }
  
  public void reporterror_REQUEST_BUSINESS_APPLICATION_INVALID_VALIDITY_PERIOD(CardRequest request, String busappid, String busappversion)
  {
    // Store Error
    request.setErrorReport(-20180,
                           XMLWriter.write_REQUEST_BUSINESS_APPLICATION_INVALID_VALIDITY_PERIOD(busappid, busappversion));
  }

  public void reporterror_REQUEST_BUILDER_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(CardRequest request, String appid, String appversion)
  {
    // Store Error
    request.setErrorReport(-20190,
                           XMLWriter.write_REQUEST_BUILDER_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(appid, appversion));
  }

  public void reporterror_REQUEST_CARDACCOUNT_HAS_NO_CARDMANIFEST(CardRequest request, String cardaccountnumber)
  {
    // Store Error
    request.setErrorReport(-20200,
                           XMLWriter.write_REQUEST_CARDACCOUNT_HAS_NO_CARDMANIFEST(cardaccountnumber));
  }
  
  public void reporterror_REQUEST_PRODUCT_DOES_NOT_EXIST(CardRequest request, String productid, String productversion)
  {
    // Store Error
    request.setErrorReport(-20210,
                           XMLWriter.write_REQUEST_PRODUCT_DOES_NOT_EXIST(productid, productversion));
  }
  
  public void reporterror_REQUEST_PRODUCT_HAS_INCOMPATABLE_STATUS(CardRequest request, String productid, String productversion, String status)
  {
    // Store Error
    request.setErrorReport(-20220,
                           XMLWriter.write_REQUEST_PRODUCT_HAS_INCOMPATABLE_STATUS(productid, productversion, status));
  }
  
  /**
   * Stores the same code -20230 through the same writer as
   * reporterror_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE, so a call through
   * either name gives identical reports.
   */
  public void reporterror_REQUEST_PRODUCT__DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE(CardRequest request, String productid, String productversion)
  {
    // Store Error
    request.setErrorReport(-20230,
                           XMLWriter.write_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE(productid, productversion));
  }

  public void reporterror_REQUEST_CARDPROFILE_NOT_FOUND_FOR_STOCK_REFERENCE(CardRequest request, String stockreference)
  {
    // Store Error
    request.setErrorReport(-20240,
                           XMLWriter.write_REQUEST_CARDPROFILE_NOT_FOUND_FOR_STOCK_REFERENCE(stockreference));
  }

  public void reporterror_REQUEST_CARDHOLDER_EXISTS(CardRequest request, String cardholderid)
  {
    // Store Error
    request.setErrorReport(-20250,
                           XMLWriter.write_REQUEST_CARDHOLDER_EXISTS(cardholderid));
  }
  
  public void reporterror_REQUEST_CARDHOLDER_BIND(CardRequest request, String cardholderid)
  {
    // Store Error
    request.setErrorReport(-20260,
                           XMLWriter.write_REQUEST_CARDHOLDER_BIND(cardholderid));
  }
  
  /**
   * Code -20265 lies between the bind code -20260 and the email code -20270, so unbind stays
   * distinct from bind while both take only the cardholder id.
   */
  public void reporterror_REQUEST_CARDHOLDER_UNBIND(CardRequest request, String cardholderid)
  {
    // Store Error
    request.setErrorReport(-20265,
                           XMLWriter.write_REQUEST_CARDHOLDER_UNBIND(cardholderid));
  }
  
  public void reporterror_REQUEST_CARDHOLDER_EMAIL_INVALID(CardRequest request, String emailaddress)
  {
    // Store Error
    request.setErrorReport(-20270,
                           XMLWriter.write_REQUEST_CARDHOLDER_EMAIL_INVALID(emailaddress));
  }
  
  public void reporterror_REQUEST_PRODUCT_UNSUITABLE_FOR_CARDPROFILE(CardRequest request, String productid, String productversion, String cardprofileid, String cardprofileversion)
  {
    // Store Error
    request.setErrorReport(-20280,
                           XMLWriter.write_REQUEST_PRODUCT_UNSUITABLE_FOR_CARDPROFILE(productid, productversion, cardprofileid, cardprofileversion));
  }
  
  /**
   * Identical in effect to the method of the same name with a doubled underscore above: same code,
   * same writer, same arguments.
   */
  public void reporterror_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE(CardRequest request, String productid, String productversion)
  {
    // Store Error
    request.setErrorReport(-20230,
                           XMLWriter.write_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE(productid, productversion));
  }

  public void reporterror_REQUEST_CARD_ID_ALREADY_EXISTS(CardRequest request, String cardid)
  {
    // Store Error
    request.setErrorReport(-20290,
                           XMLWriter.write_REQUEST_CARD_ID_ALREADY_EXISTS(cardid));
  }

  public void reporterror_REQUEST_CARD_ID_DOES_NOT_EXIST(CardRequest request, String cardid)
  {
    // Store Error
    request.setErrorReport(-20300,
                           XMLWriter.write_REQUEST_CARD_ID_DOES_NOT_EXIST(cardid));
  }
  
  public void reporterror_REQUEST_CARD_VALIDITY_EXPIRED(CardRequest request, Date expirydate)
  {
    // Store Error
    request.setErrorReport(-20310,
                           XMLWriter.write_REQUEST_CARD_VALIDITY_EXPIRED(expirydate));
  }
 
  /**
   * The status text is passed through as given, so the report shows the status the card actually
   * had.
   */
  public void reporterror_REQUEST_CARD_STATUS_INVALID(CardRequest request, String cardstatus)
  {
    // Store Error
    request.setErrorReport(-20320,
                           XMLWriter.write_REQUEST_CARD_STATUS_INVALID(cardstatus));
  }

  public void reporterror_REQUEST_CARD_EXTENSIONS_ERROR(CardRequest request, String extensionerror)
  {
    // Store Error
    request.setErrorReport(-20330,
                           XMLWriter.write_REQUEST_CARD_EXTENSIONS_ERROR(extensionerror));
  }

  public void reporterror_REQUEST_PRODUCT_PART_ERROR(CardRequest request, String errormessage)
  {
    // Store Error
    request.setErrorReport(-20340,
                           XMLWriter.write_REQUEST_PRODUCT_PART_ERROR(errormessage));
  }

  public void reporterror_REQUEST_PRODUCT_BUILDER_ERROR(CardRequest request, String errormessage)
  {
    // Store Error
    request.setErrorReport(-20350,
                           XMLWriter.write_REQUEST_PRODUCT_BUILDER_ERROR(errormessage));
  }

  /**
   * Data gathering, bureau data and missing production data failures use -20360, -20380 and
   * -20390; -20370 belongs to the delivery service dispatch reporter.
   */
  public void reporterror_REQUEST_PRODUCT_DATAGATHERING_ERROR(CardRequest request, String errormessage)
  {
    request.setErrorReport(-20360,
		           XMLWriter.write_REQUEST_PRODUCT_DATAGATHERING_ERROR(errormessage));
  }
  
  public void reporterror_REQUEST_PRODUCT_BUREAU_DATA_ERROR(CardRequest request, String errormessage)
  {
    request.setErrorReport(-20380,
		           XMLWriter.write_REQUEST_PRODUCT_BUREAU_DATA_ERROR(errormessage));
  }

  public void reporterror_REQUEST_HAS_NO_PRODUCTION_DATA(CardRequest request, String element)
  {
    request.setErrorReport(-20390,
		           XMLWriter.write_REQUEST_HAS_NO_PRODUCTION_DATA_ERROR(element));
  }

  /**
   * Code -20690 here; the consignment-side mismatch uses -15510 from its errorcode_ method, so the
   * same condition gives different codes in request and consignment processing.
   */
  public void reporterror_REQUEST_PRODUCT_STOCKREFERENCE_MISMATCH(CardRequest request, String element)
  {
    request.setErrorReport(-20690,
                           XMLWriter.write_REQUEST_PRODUCT_STOCKREFERENCE_MISMATCH(element));
  }

  public void reporterror_REQUEST_BUREAU_DOES_NOT_EXIST(CardRequest request)
  {
    // The missing bureau and missing bureau scope reporters both store -20590; only the XML body
    // differs, so readers of the report must use the text to tell them apart.
    request.setErrorReport(-20590,
                           XMLWriter.write_REQUEST_BUREAU_DOES_NOT_EXIST());
  }
  
  public void reporterror_REQUEST_BUREAU_SCOPE_DOES_NOT_EXIST(CardRequest request)
  {
    request.setErrorReport(-20590,
                           XMLWriter.write_REQUEST_BUREAU_SCOPE_DOES_NOT_EXIST());
  }

  public void reporterror_REQUEST_HAS_NO_STOCKREFERENCE(CardRequest request)
  {
    request.setErrorReport(-20490,
                           XMLWriter.write_REQUEST_HAS_NO_STOCKREFERENCE());
  }

  public void reporterror_REQUEST_HAS_NO_CARD_ID(CardRequest request)
  {
    request.setErrorReport(-20790,
                           XMLWriter.write_REQUEST_HAS_NO_CARD_ID());
  }

  /**
   * Code -20075 sits next to the pending-request lock code -20070, keeping the two lock cases
   * distinct.
   */
  public void reporterror_REQUEST_CARDACCOUNT_LOCKED_BY_PROCESSING_REQUEST(CardRequest request, String pendingrequestid)
  {
    request.setErrorReport(-20075, 
                           XMLWriter.write_REQUEST_CARDACCOUNT_LOCKED_BY_PROCESSING_REQUEST(pendingrequestid));
  }
  
  /**
   * Shares -20890 with the invalid IIN reporter; the parameterless XML body is what separates the
   * two.
   */
  public void reporterror_REQUEST_TRACKING_REFERENCE_DOES_NOT_EXIST(CardRequest request)
  {
    request.setErrorReport(-20890,
                           XMLWriter.write_REQUEST_TRACKING_REFERENCE_DOES_NOT_EXIST());
  }
  
 public void reporterror_REQUEST_CARD_PERSONALISATION_DATA_INVALID(CardRequest request, String personalisationDataElementName)
  {
    // Uses the writer method with the ERRORCODE_ prefix; the element name passed in identifies
    // which personalisation field was rejected.
    request.setErrorReport(-21010,
                           XMLWriter.write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_INVALID(personalisationDataElementName));
  }
  
  /** Error reporting for consignment processing */
  @Override
  public String reporterror_CONSIGNMENT_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER(boolean cardAccountPresent, boolean primaryAccountPresent)
  {
    // From here on the error methods store nothing: they return the XML text and leave pairing it
    // with a code and storing it to the caller.
    return XMLWriter.write_ERRORCODE_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER(cardAccountPresent, primaryAccountPresent);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT(boolean cardAccountPresent, boolean primaryAccountPresent)
  {
    return XMLWriter.write_ERRORCODE_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT(cardAccountPresent, primaryAccountPresent);
  }
  
  @Override
  public String  reporterror_CONSIGNMENT_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT()
  {
    return XMLWriter.write_ERRORCODE_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT();
  }
  
  public String reporterror_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE(String file, String productid, String productversion, String profileid, String profileversion)
  {
    // All five values, including the file, reach the writer. The paired code is -10030 from
    // errorcode_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE.
    return XMLWriter.write_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE(file, productid, productversion, profileid, profileversion);
  }

  @Override
  public String reporterror_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(String file, String productid, String productversion)
  {
	  // Paired with -10040; the request-side missing product reporter uses -20210, so the two
	  // paths report this with different codes.
	  return XMLWriter.write_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(file, productid, productversion);
  }
  
  public String reporterror_CONSIGNMENT_CARDPROFILE_NOT_FOUND_FOR_WITH_STOCKREFERENCE(String file, String stockreference)
  {
    // Only the stock reference is passed on; the file argument is accepted but does not appear in
    // the returned XML. Paired code is -10060.
    return XMLWriter.write_CONSIGNMENT_CARDPROFILE_NOT_FOUND_FOR_WITH_STOCKREFERENCE(stockreference);
  }

  @Override
  public String reporterror_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(String file, String profileid, String profileversion)
  {
	  // As with the stock reference lookup, the file is not passed on and only profile id and
	  // version reach the writer. Paired code is -10070.
	  return XMLWriter.write_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(profileid, profileversion);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(String file, String businessappid, String businessappversion)
  {
	  // Paired with -10080; the file, id and version all reach the writer.
	  return XMLWriter.write_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(file, businessappid, businessappversion);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST(String file, String businessappid, String businessappversion)
  {
	  // Reuses the request-side builder writer, and the matching errorcode_ method returns -20190,
	  // the same code the request builder reporter stores, so both paths report this failure the
	  // same way. The file is not passed on.
	  return XMLWriter.write_REQUEST_BUILDER_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(businessappid, businessappversion);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(String file, String businessappid)
  {
	  return XMLWriter.write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(file, businessappid);
  }

  @Override
  public String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(String file, String busproductid)
  {
	  return XMLWriter.write_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(file, busproductid);
  }
  
  public String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_PRODUCTION_PRODUCT(String file, String businessappid)
  {
	  // Paired with -10100; the file and the id argument both reach the writer.
	  return XMLWriter.write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_PRODUCTION_PRODUCT(file, businessappid);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(String file, String scopeid, String datacontextid)
  {
	  // Paired with -10110; both the scope and the data context id reach the writer along with the
	  // file.
	  return XMLWriter.write_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(file, scopeid, datacontextid);
  }
  
  public String reporterror_CONSIGNMENT_BUREAU_HAS_NO_PDK(String file, String bureauid)
  {
	  // Paired with -10120; the DTK reporter below takes the same arguments and pairs with -10130.
	  return XMLWriter.write_CONSIGNMENT_BUREAU_HAS_NO_PDK(file, bureauid);
  }
  
  public String reporterror_CONSIGNMENT_BUREAU_HAS_NO_DTK(String file, String bureauid)
  {
	  return XMLWriter.write_CONSIGNMENT_BUREAU_HAS_NO_DTK(file, bureauid);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(String file, String bureauid)
  {
	  // Paired with -10140; the invalid bureau reporter below pairs with -10150 and the same
	  // argument shape.
	  return XMLWriter.write_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(file, bureauid);
  }

  public String reporterror_CONSIGNMENT_BUREAU_SCOPE_DOES_NOT_EXIST(String file, String scope)
  {
	  return XMLWriter.write_CONSIGNMENT_BUREAU_SCOPE_DOES_NOT_EXIST(file, scope);
  }

  public String reporterror_CONSIGNMENT_BUREAU_INVALID(String file, String bureauid)
  {
	  return XMLWriter.write_CONSIGNMENT_BUREAU_INVALID(file, bureauid);
  }

  @Override
  public String reporterror_CONSIGNMENT_SCOPE_INVALID(String file, String scopeid)
  {
	  // Paired with -10160.
	  return XMLWriter.write_CONSIGNMENT_SCOPE_INVALID(file, scopeid);
  }

  @Override
  public String reporterror_CONSIGNMENT_INVALID_REQUEST_TYPE(String file, String errormessage)
  {
	  // Paired with -10250, the highest code in the consignment band even though its method sits
	  // in the middle of the list.
	  return XMLWriter.write_CONSIGNMENT_INVALID_REQUEST_TYPE(file, errormessage);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(String file, String errormessage)
  {
	  return XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(file, errormessage);
  }

  @Override
  public String reporterror_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(String file, int recordsfound, int recordsspecified)
  {
	  // Both counts go to the writer in found-then-specified order, so swapping them at the call
	  // site swaps them in the message. Paired code is -10180.
	  return XMLWriter.write_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(file, recordsfound, recordsspecified);
  }

  @Override
  public String reporterror_CONSIGNMENT_FILE_NOT_FOUND(String file)
  {
	  // Paired with -10190; only the file name reaches the writer, while the failed-to-open
	  // reporter below also passes a reason and pairs with -10200.
	  return XMLWriter.write_CONSIGNMENT_FILE_NOT_FOUND(file);
  }

  @Override
  public String reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(String file, String reason)
  {
	  return XMLWriter.write_CONSIGNMENT_FILE_FAILED_TO_OPEN(file, reason);
  }

  @Override
  public String reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(String file, String duplicatetrn)
  {
	  // Duplicated within the file pairs with -10010, while already existing pairs with -10000, so
	  // the two tracking reference conflicts stay distinct.
	  return XMLWriter.write_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(file, duplicatetrn);
  }

  @Override
  public String reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(String file, String existingtrn)
  {
	  return XMLWriter.write_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(file, existingtrn);
  }

  @Override
  public String reporterror_CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS(String file, String existingtrn)
  {
	  return XMLWriter.write_CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS(file, existingtrn);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(String file)
  {
	  // Paired with -10230; the issuing system check below pairs with -10240.
	  return XMLWriter.write_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(file);
  }

  @Override
  public String reporterror_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(String file)
  {
	  return XMLWriter.write_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(file);
  }

  @Override
  public String reporterror_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(String file, String productid, String productversion)
  {
	  return XMLWriter.write_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(file, productid, productversion);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(String file, String businessprodid, String bureauid)
  {
	  // Paired with -10210; the file, business product id and bureau id all reach the writer.
	  return XMLWriter.write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(file, businessprodid, bureauid);
  }
  
  public String reporterror_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH(String stockRef, String businessprodid, String version)
  {
    // Takes no file, unlike most consignment reporters. Paired code is -15510.
    return XMLWriter.write_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH(stockRef, businessprodid, version);
  }
  
  @Override
  public String reporterror_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(String platformid, String platformversion)
  {
	  // Delegates to the request-side packager writer, and the matching errorcode_ method returns
	  // -20140, the request packager code, so both paths share text and code.
	  return XMLWriter.write_REQUEST_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(platformid, platformversion);
  }

  @Override
  public String reporterror_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(String platformid, String platformversion)
  {
	  // Paired with -10220; the two arguments reach the card broker writer as given.
	  return XMLWriter.write_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(platformid, platformversion);
  }

  /** Error code methods for consignment processing */
  public int errorcode_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE()
  {
    // Each errorcode_ method returns a constant and is the numeric partner of the reporterror_
    // method of the same name. Codes are negative, mostly in the -10000 to -10250 band and not in
    // name order, so look each one up rather than inferring it.
    return -10030;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST()
  {
	  return -10040;
  }

  public int errorcode_CONSIGNMENT_CARDPROFILE_NOT_FOUND_FOR_WITH_STOCKREFERENCE()
  {
	  return -10060;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST()
  {
	  return -10070;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD()
  {
	  return -10080;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST()
  {
	  // Outside the consignment band: it equals the request builder code so both processing paths
	  // agree.
	  return -20190;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT()
  {
	  return -10090;
  }

  @Override
  public int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST()
  {
	  // The lowest codes are -10000 and -10010 for the tracking reference checks and -10020 for a
	  // missing business product.
	  return -10020;
  }
  
  public int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_PRODUCTION_PRODUCT()
  {
	  return -10100;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE()
  {
	  return -10110;
  }
  
  public int errorcode_CONSIGNMENT_BUREAU_HAS_NO_PDK()
  {
	  return -10120;
  }
  
  public int errorcode_CONSIGNMENT_BUREAU_HAS_NO_DTK()
  {
	  return -10130;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_BUREAU_DOES_NOT_EXIST()
  {
	  return -10140;
  }

  public int errorcode_CONSIGNMENT_BUREAU_INVALID()
  {
	  return -10150;
  }

  @Override
  public int errorcode_CONSIGNMENT_SCOPE_INVALID()
  {
	  return -10160;
  }

  @Override
  public int errorcode_CONSIGNMENT_INVALID_REQUEST_TYPE()
  {
	  return -10250;
  }

  @Override
  public int errorcode_CONSIGNMENT_FILE_INVALID_FORMAT()
  {
	  return -10170;
  }

  @Override
  public int errorcode_CONSIGNMENT_FILE_INVALID_RECORDCOUNT()
  {
	  return -10180;
  }

  @Override
  public int errorcode_CONSIGNMENT_FILE_NOT_FOUND()
  {
	  return -10190;
  }

  @Override
  public int errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN()
  {
	  return -10200;
  }

  @Override
  public int errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED()
  {
	  return -10010;
  }

  @Override
  public int errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS()
  {
	  return -10000;
  }

  @Override
  public int errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST()
  {
	  return -10230;
  }

  @Override
  public int errorcode_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST()
  {
	  return -10240;
  }

  @Override
  public int errorcode_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD()
  {
	  return -10050;
  }
  
  @Override
  public int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU()
  {
	  return -10210;
  }

  public int errorcode_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH()
  {
    // Lies between the consignment band and the request codes, which start at -20010 in this
    // class.
    return -15510;
  }

  @Override
  public int errorcode_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED()
  {
	  // Outside the consignment band: it equals the request packager code so both paths report the
	  // same number.
	  return -20140;
  }

  @Override
  public int errorcode_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED()
  {
	  return -10220;
  }
  
  /** State Names - CardRequest */
  public String statename_START_STATE() {return XMLWriter.statename_START_STATE();}
  /**
   * Every state name comes from XMLWriter unchanged, so the text the state machine sees is defined
   * there and this class only forwards it.
   */
  public String statename_CREATED_STATE() {return XMLWriter.statename_CREATED_STATE();}
  public String statename_VALIDATED_STATE() {return XMLWriter.statename_VALIDATED_STATE();}
  public String statename_VALIDATED_SUBSTITUTE_CREATE_STATE() {return XMLWriter.statename_VALIDATED_SUBSTITUTE_CREATE_STATE();}
  public String statename_MANIFEST_READY_STATE() {return XMLWriter.statename_MANIFEST_READY_STATE();}
  public String statename_MANIFEST_READY_SUBSTITUTE_CREATE_STATE() {return XMLWriter.statename_MANIFEST_READY_SUBSTITUTE_CREATE_STATE();}
  public String statename_MANIFEST_READY_FAILED_STATE() {return XMLWriter.statename_MANIFEST_READY_FAILED_STATE();}
  public String statename_MANIFEST_READY_SUBSTITUTE_CREATE_FAILED_STATE() {return XMLWriter.statename_MANIFEST_READY_SUBSTITUTE_CREATE_FAILED_STATE();}
  public String statename_GATHERING_DATA_STATE() {return XMLWriter.statename_GATHERING_DATA_STATE();}
  public String statename_GATHERED_DATA_STATE() {return XMLWriter.statename_GATHERED_DATA_STATE();}
  public String statename_ASYNCH_GATHERED_DATA_STATE() {return XMLWriter.statename_ASYNCH_GATHERED_DATA_STATE();}
  public String statename_DELIVERY_PACKAGE_READY_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_READY_STATE();}  
  public String statename_SENT_DELIVERY_PACKAGE_TO_SDS_STATE() {return XMLWriter.statename_SENT_DELIVERY_PACKAGE_TO_SDS_STATE();}
  /**
   * The name ends in STATE_STATE while it delegates to the writer method ending in a single STATE;
   * callers must use the longer name.
   */
  public String statename_DELIVERY_PACKAGE_STORED_IN_SDS_STATE_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_STORED_IN_SDS_STATE();}  
  public String statename_DELIVERY_PACKAGE_EMPTY_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_EMPTY_STATE();}  
  public String statename_AWAITING_DELIVERY_TO_CARD_STATE() {return XMLWriter.statename_AWAITING_DELIVERY_TO_CARD_STATE();}
  public String statename_SDS_RETURN_NOTIFICATION_RECIEVED_STATE() {return XMLWriter.statename_SDS_RETURN_NOTIFICATION_RECIEVED_STATE();}  
  public String statename_DELIVERY_PACKAGE_DELIVERY_FAILED_IN_SDS_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_DELIVERY_FAILED_IN_SDS_STATE();}  
  public String statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_SUCCESS_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_SUCCESS_STATE();}
  public String statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_FAILED_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_FAILED_STATE();}  
  public String statename_SUCCESS_END_STATE() {return XMLWriter.statename_SUCCESS_END_STATE();}
  public String statename_FAILED_END_STATE() {return XMLWriter.statename_FAILED_END_STATE();}
  public String statename_FAILED_UNRECOVERABLE_END_STATE() {return XMLWriter.statename_FAILED_UNRECOVERABLE_END_STATE();}
  public String statename_GATHERING_DATA_FAILED_STATE() {return XMLWriter.statename_GATHERING_DATA_FAILED_STATE();}
  public String statename_DELIVERY_PACKAGE_PRODUCTION_FAILED_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_PRODUCTION_FAILED_STATE();}  
  public String statename_DELIVERY_PACKAGE_DISPATCHING_FAILED_STATE() {return XMLWriter.statename_DELIVERY_PACKAGE_DISPATCHING_FAILED_STATE();}  
  public String statename_SDS_RETURN_NOTIFICATION_PROCESSING_FAILED_STATE() {return XMLWriter.statename_SDS_RETURN_NOTIFICATION_PROCESSING_FAILED_STATE();}

  /** State Names - Script */
  public String statename_STAGED_SCRIPT() {return XMLWriter.statename_STAGED_SCRIPT();}
  /**
   * Script state names follow the same pattern as the card request states, each forwarding to its
   * XMLWriter counterpart.
   */
  public String statename_SENT_SCRIPT() {return XMLWriter.statename_SENT_SCRIPT();}
  public String statename_DELIVERY_SCRIPT() {return XMLWriter.statename_DELIVERY_SCRIPT();}
  public String statename_DELETED_SCRIPT() {return XMLWriter.statename_DELETED_SCRIPT();}

  /** Progress reporters */
  @Override
  public String reportprogress_CONSIGNMENT_VALIDATION_SUCCESS(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests)
  {
    // Each line starts with a newline and a space, and labels are padded to one width so the
    // colons line up; the returned text therefore begins with a newline.
    StringBuffer messagebuffer = new StringBuffer("");
    // sourcename must be non-null, since indexOf is called on it. replaceAll removes every
    // occurrence of the marker and trim drops the leftover spaces, so SingleCardRequest Batch
    // becomes Batch; a name without the marker passes through unchanged.
    if (sourcename.indexOf("SingleCardRequest") > -1) 
    	sourcename = sourcename.replaceAll("SingleCardRequest","").trim();

    // Create message text
    messagebuffer.append("\n ISSUER CONSIGNMENT FILE VALIDATED - PROCESSING IN PROGRESS");
    messagebuffer.append("\n Consignment Source Identifier : " + sourcename);
    messagebuffer.append("\n Consignment File Name         : " + filename);
    // Adds nothing when consignmentdata is null, so the request count then follows the file name
    // directly.
    messagebuffer.append(reportIssuerConsignmentData(consignmentdata));
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    
    return messagebuffer.toString();
  }
  
  @Override
  public String reportprogress_CONSIGNMENT_VALIDATION_FAILED(String sourcename, String filename, IssuerConsignmentData consignmentdata, String errormessage, int errorcode)
  {
    StringBuffer messagebuffer = new StringBuffer("");
    if (sourcename.indexOf("SingleCardRequest") > -1)
    	sourcename = sourcename.replaceAll("SingleCardRequest","").trim();

    // Create message text
    messagebuffer.append("\n ISSUER CONSIGNMENT FILE VALIDATED - TERMINAL FAILURE DETECTED");
    messagebuffer.append("\n Consignment Source Identifier : " + sourcename);
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append(reportIssuerConsignmentData(consignmentdata));
    // Reason and code come straight from the caller; unlike the success report there is no request
    // count.
    messagebuffer.append("\n Consignment Failure Reason    : " + errormessage);
    messagebuffer.append("\n Consignment Failure Code      : " + errorcode);
    
    return messagebuffer.toString();
  }

  @Override
  public String reportprogress_CONSIGNMENT_DELIVERED_TO_SDS(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests, int failedreading,  int failedprocessing, int deliveredtosds)
  {
    StringBuffer messagebuffer = new StringBuffer("");
    if (sourcename.indexOf("SingleCardRequest") > -1) 
    	sourcename = sourcename.replaceAll("SingleCardRequest","").trim();

    // Create message text
    int totalfailures = failedreading + failedprocessing;
    messagebuffer.append("\n ISSUER CONSIGNMENT READY FOR DELIVERY TO BUREAU - DELIVERY PENDING");
    messagebuffer.append("\n Consignment Source Identifier : " + sourcename);
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append(reportIssuerConsignmentData(consignmentdata));
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    // Reading and processing failures are summed, so 3 unreadable plus 2 failed requests shows
    // Requests Failed 5.
    messagebuffer.append("\n Requests Failed               : " + totalfailures);
    messagebuffer.append("\n Packages Delivered to SDS     : " + deliveredtosds);

    // Runs only when the constructor flag is true. consignmentdata and its start and delivery
    // times must then be non-null, unlike the identity block above, which tolerates null data.
    if (displayElapsedTimes())
    {
      long delivery_elapsed_time = 0;
      // The getTime difference is treated as milliseconds by ms_To_DDHHMMSS, so a delivery
      // 90061000 ms after the start prints 01 01:01:01.
      delivery_elapsed_time = consignmentdata.getDeliveryTime().getTime() - consignmentdata.getStartTime().getTime();
      messagebuffer.append("\n Consignment Start Time        : " + consignmentdata.getStartTime());
      messagebuffer.append("\n (Elapsed Time DD HH:MM:SS)    : " + "        " + ms_To_DDHHMMSS(delivery_elapsed_time));
      messagebuffer.append("\n Consignment Delivery Time     : " + consignmentdata.getDeliveryTime());
    }

    return messagebuffer.toString();
  }

  @Override
  public String reportprogress_CONSIGNMENT_PROCESSING_COMPLETE(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests, int failedreading, int failedprocessing, int deliveredtosds, int successdeliveredtocard, int faileddeliveredtocard)
  {
    StringBuffer messagebuffer = new StringBuffer("");
    if (sourcename.indexOf("SingleCardRequest") > -1)
    	sourcename = sourcename.replaceAll("SingleCardRequest","").trim();

    // Create message text
    int totalfailures = failedreading + failedprocessing;
    messagebuffer.append("\n ISSUER CONSIGNMENT PROCESSING COMPLETE - SUMMARY REPORT");
    messagebuffer.append("\n Consignment Source Identifier : " + sourcename);
    messagebuffer.append("\n Consignment File Name         : " + filename);
    
    messagebuffer.append(reportIssuerConsignmentData(consignmentdata));

    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    messagebuffer.append("\n Requests Failed               : " + totalfailures);
    messagebuffer.append("\n Packages Delivered to SDS     : " + deliveredtosds);
    // Card delivery counts appear only in this completion report, not in the delivery report.
    messagebuffer.append("\n Successful Deliveries to Card : " + successdeliveredtocard);
    messagebuffer.append("\n Failed Deliveries to Card     : " + faileddeliveredtocard);

    if (displayElapsedTimes())
    {
      long delivery_elapsed_time = 0;
      delivery_elapsed_time = consignmentdata.getDeliveryTime().getTime() - consignmentdata.getStartTime().getTime();
      long completion_elapsed_time = 0;
      // Both elapsed values are measured from the start time rather than from each other, so
      // delivery at one hour and completion at three hours print 00 01:00:00 and 00 03:00:00. The
      // completion time must be non-null here as well.
      completion_elapsed_time = consignmentdata.getCompletionTime().getTime() - consignmentdata.getStartTime().getTime();
      messagebuffer.append("\n Consignment Start Time        : " + consignmentdata.getStartTime());
      messagebuffer.append("\n (Elapsed Time DD HH:MM:SS)    : " + "        " + ms_To_DDHHMMSS(delivery_elapsed_time));
      messagebuffer.append("\n Consignment Delivery Time     : " + consignmentdata.getDeliveryTime());
      messagebuffer.append("\n (Elapsed Time DD HH:MM:SS)    : " + "        " + ms_To_DDHHMMSS(completion_elapsed_time));
      messagebuffer.append("\n Consignment Completion Time   : " + consignmentdata.getCompletionTime());
    }

    return messagebuffer.toString();
  }

  @Override
  public String reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_SUCCESS(String filename, UploadConsignmentData consignmentdata, int validatedrequests)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n UPLOAD CONSIGNMENT FILE VALIDATED - PROCESSING IN PROGRESS");
    // The upload reports never read consignmentdata and have no source name or elapsed times, so
    // only the file name and counts appear.
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    
    return messagebuffer.toString();
  }
  
  @Override
  public String reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_FAILED(String filename, UploadConsignmentData consignmentdata, String errormessage, int errorcode)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n UPLOAD CONSIGNMENT FILE VALIDATED - TERMINAL FAILURE DETECTED");
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append("\n Consignment Failure Reason    : " + errormessage);
    messagebuffer.append("\n Consignment Failure Code      : " + errorcode);
    
    return messagebuffer.toString();
  }

  @Override
  public String reportprogress_UPLOAD_CONSIGNMENT_PROCESSING_COMPLETE(String filename, UploadConsignmentData consignmentdata, int successfullrequests, int failedrequests, int validatedrequests)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n UPLOAD CONSIGNMENT PROCESSING COMPLETE - SUMMARY REPORT");
    messagebuffer.append("\n Consignment File Name         : " + filename);
    // The text lists request count, failures, then successes, the reverse of the parameter order
    // successes, failures, count; callers must pass arguments in parameter order.
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    messagebuffer.append("\n Requests Failed               : " + failedrequests);
    messagebuffer.append("\n Successful requests           : " + successfullrequests);
    
	return messagebuffer.toString();
  }

  @Override
  public String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_SUCCESS(String filename, AccountDeletionConsignmentData consignmentdata, int validatedrequests)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n ACCOUNT DELETION CONSIGNMENT FILE VALIDATED - PROCESSING IN PROGRESS");
    // Same shape as the upload reports with its own heading; consignmentdata is not read.
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    
    return messagebuffer.toString();
  }
  
  @Override
  public String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_FAILED(String filename, AccountDeletionConsignmentData consignmentdata, String errormessage, int errorcode)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n ACCOUNT DELETION CONSIGNMENT FILE VALIDATED - TERMINAL FAILURE DETECTED");
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append("\n Consignment Failure Reason    : " + errormessage);
    messagebuffer.append("\n Consignment Failure Code      : " + errorcode);
    
    return messagebuffer.toString();
  }

  @Override
  public String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_PROCESSING_COMPLETE(String filename, AccountDeletionConsignmentData consignmentdata, int successfullrequests, int failedrequests, int validatedrequests)
  {
    StringBuffer messagebuffer = new StringBuffer("");

    // Create message text
    messagebuffer.append("\n ACCOUNT DELETION CONSIGNMENT PROCESSING COMPLETE - SUMMARY REPORT");
    messagebuffer.append("\n Consignment File Name         : " + filename);
    messagebuffer.append("\n Consignment Request Count     : " + validatedrequests);
    messagebuffer.append("\n Requests Failed               : " + failedrequests);
    // The label is capitalised differently from the upload summary's Successful requests line;
    // anything parsing these texts must allow for both.
    messagebuffer.append("\n Successful Requests           : " + successfullrequests);
    
	return messagebuffer.toString();
  }
  
  /** Private methods */
  private String reportIssuerConsignmentData(IssuerConsignmentData consignmentdata)
  {
    // Returns an empty string for null data, so callers can append the result without checking.
    StringBuffer messagebuffer = new StringBuffer("");
    if (consignmentdata != null)
    {
      // Create message text
      messagebuffer.append("\n Consignment Issuer Id         : " + consignmentdata.getIssuer());
      messagebuffer.append("\n Consignment Type              : " + consignmentdata.getType());
      messagebuffer.append("\n Data Context (Scope/Id)       : " + consignmentdata.getDataContextScope() + "/" + consignmentdata.getDataContextId());
      // Business product and card profile are alternatives: a non-null business product replaces
      // the card profile line.
      if (consignmentdata.getBusinessProduct() != null)
    	  messagebuffer.append("\n Business Product              : " + consignmentdata.getBusinessProduct());
      else
    	  messagebuffer.append("\n Card Profile(Id/Version)      : " + consignmentdata.getCardProfileId() + "/" + consignmentdata.getCardProfileVersion());
      messagebuffer.append("\n Bureau (Scope/Id)             : " + consignmentdata.getBureauScope() + "/" + consignmentdata.getBureauId());
    }
    
    return messagebuffer.toString();
  }

  private boolean displayElapsedTimes()
  {
    // Reads the flag fixed at construction; both consignment reports with elapsed times depend on
    // it.
    return consignment_trace_elapsedtime;
  }
  
  /**
   * Integer division drops leftover milliseconds, so 1999 ms shows as one second.
   */
  private String ms_To_DDHHMMSS(long ms)
  {
    // Convert to seconds
    long time = ms/1000;
    
    // Get seconds
    long seconds = time % 60;
    // Each step keeps the remainder as the current unit and carries the quotient up, as in 90061 s
    // giving 1 second and 1501 minutes.
    time = time/60;
    
    // Get minutes
    long minutes = time % 60;
    // Continuing the example, 1501 minutes give 1 minute and 25 hours.
    time = time/60;

    // Get hours
    long hours = time % 24;
    // 25 hours give 1 hour and 1 day. Days have no cap, so more than 99 days print in full, as in
    // 123.
    time = time/24;

    // Get days
    long days = time;

    // Construct DD HH:MM:SS time string
    StringBuffer timebuffer = new StringBuffer();
    // For the example the parts 1, 1, 1, 1 are assembled as 01 01:01:01.
    timebuffer.append(zeroPad(days) + " ");
    timebuffer.append(zeroPad(hours) + ":");
    timebuffer.append(zeroPad(minutes) + ":");
    timebuffer.append(zeroPad(seconds));

    return timebuffer.toString();
  }

  private String zeroPad(long val)
  {
    // Values 0 to 9 gain a leading zero, so 7 becomes 07; 10 and above are returned as plain
    // digits.
    if (val > 9)
      return new Long(val).toString();
    
    return new String("0" + new Long(val).toString()); 
  }

  /**
   * Lists every failed operation of the event's staged delivery result as bracketed text for the
   * error reporters above; it returns an empty string when nothing failed.
   */
  private String writeFailedOperationResults(SoftCardDeliveryPackageDeliveredEvent dpsentevent)
  {
    StringBuffer resultmsg = new StringBuffer();

    // Build a message describing each failed delivery operation
    String partidentifier = null;
    String applicationidentifier = null;
    String failedoperationmessage = null;
    // getStagedDeliveryResult must be non-null; a null operation list gives an empty result.
    List<ResultOfDeliveryOperation> operationresults = dpsentevent.getStagedDeliveryResult().getOperationResults();
    if (operationresults != null)
    {
      for (int i=0; i < operationresults.size(); i++)
      {
        ResultOfDeliveryOperation operresult = operationresults.get(i);
        // Successful operations are skipped, so a fully successful list also gives an empty
        // string.
        if (operresult.isSuccessful() == false)
        {
          // Reset for each failure so an identifier found for an earlier operation is not carried
          // into this one when a lookup returns null.
          partidentifier = null;
          applicationidentifier = null;
          // Find what part and application the operation applied to
          ManifestProductPart failedpart = dpsentevent.getStagedDelivery().getPartbyOperationId(operresult.getOperationId());
          if (failedpart != null)
            partidentifier = failedpart.getFullIdentifier();

          ManifestApplication failedapp = dpsentevent.getStagedDelivery().getApplicationbyOperationId(operresult.getOperationId());
          // The application's full identifier is reached through getApplication on the manifest
          // entry. A part or application that is not found leaves its identifier null, which
          // StringBuilder appends as the text null.
          if (failedapp != null)
            applicationidentifier = failedapp.getApplication().getFullIdentifier();

          // Generate failed operation message
          failedoperationmessage = new StringBuilder().append("[Part Id = ").append(partidentifier).append(" : ").append("Application Id = ").append(applicationidentifier).append(" : ").append("Operation Id = ").append(operresult.getOperationId()).append(" : ").append("Operation Failure Code = ").append(operresult.getResultCode()).append(" : ").append("Operation Failure Message = ").append(operresult.getResultMessage()).append("]").toString();

          // Append the failed operation message to the result
          if (failedoperationmessage != null)
            resultmsg.append(failedoperationmessage);
        }
      }
    }

    // Entries are joined with no separator, so two failures give [Part Id = ...][Part Id = ...] as
    // one string.
    return resultmsg.toString();
  }
}
