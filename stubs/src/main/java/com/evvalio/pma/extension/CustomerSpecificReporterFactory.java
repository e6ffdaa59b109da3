// Stand-in for the platform's CustomerSpecificReporterFactory: the customer's reporter of the process, set at initialisation: the texts and codes of consignment errors and the progress reports of consignments.
package com.evvalio.pma.extension;

import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;

/**
 * The customer's reporter extends this class; initialisation installs one instance and the
 * platform reports through getInstance().
 */
public abstract class CustomerSpecificReporterFactory
{
    private static volatile CustomerSpecificReporterFactory instance;

    /** Installs the reporter of the process, replacing the one installed before. */
    public static void setInstance(CustomerSpecificReporterFactory reporter)
    {
        instance = reporter;
    }

    /** The reporter installed last, or null before initialisation. */
    public static CustomerSpecificReporterFactory getInstance()
    {
        return instance;
    }

    /** Records the error REQUEST_CARD_ID_DOES_NOT_EXIST (code and text) on the request. */
    public abstract void reporterror_REQUEST_CARD_ID_DOES_NOT_EXIST(CardRequest request, String cardid);

    /** Records the error REQUEST_PRODUCT_DOES_NOT_EXIST (code and text) on the request. */
    public abstract void reporterror_REQUEST_PRODUCT_DOES_NOT_EXIST(CardRequest request, String productid, String productversion);

    /** Records the error REQUEST_PRODUCT_PART_ERROR (code and text) on the request. */
    public abstract void reporterror_REQUEST_PRODUCT_PART_ERROR(CardRequest request, String errormessage);

    /** The text of the error CONSIGNMENT_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER. */
    public abstract String reporterror_CONSIGNMENT_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER(boolean cardAccountPresent, boolean primaryAccountPresent);

    /** The text of the error CONSIGNMENT_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT. */
    public abstract String reporterror_CONSIGNMENT_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT(boolean cardAccountPresent, boolean primaryAccountPresent);

    /** The text of the error CONSIGNMENT_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT. */
    public abstract String reporterror_CONSIGNMENT_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT();

    /** The text of the error CONSIGNMENT_PRODUCT_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(String file, String productid, String productversion);

    /** The text of the error CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(String file, String profileid, String profileversion);

    /** The text of the error CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD. */
    public abstract String reporterror_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(String file, String businessappid, String businessappversion);

    /** The text of the error CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST(String file, String businessappid, String businessappversion);

    /** The text of the error CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT. */
    public abstract String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(String file, String businessappid);

    /** The text of the error CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(String file, String busproductid);

    /** The text of the error CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE. */
    public abstract String reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(String file, String scopeid, String datacontextid);

    /** The text of the error CONSIGNMENT_BUREAU_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(String file, String bureauid);

    /** The text of the error CONSIGNMENT_SCOPE_INVALID. */
    public abstract String reporterror_CONSIGNMENT_SCOPE_INVALID(String file, String scopeid);

    /** The text of the error CONSIGNMENT_INVALID_REQUEST_TYPE. */
    public abstract String reporterror_CONSIGNMENT_INVALID_REQUEST_TYPE(String file, String errormessage);

    /** The text of the error CONSIGNMENT_FILE_INVALID_FORMAT. */
    public abstract String reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(String file, String errormessage);

    /** The text of the error CONSIGNMENT_FILE_INVALID_RECORDCOUNT. */
    public abstract String reporterror_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(String file, int recordsfound, int recordsspecified);

    /** The text of the error CONSIGNMENT_FILE_NOT_FOUND. */
    public abstract String reporterror_CONSIGNMENT_FILE_NOT_FOUND(String file);

    /** The text of the error CONSIGNMENT_FILE_FAILED_TO_OPEN. */
    public abstract String reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(String file, String reason);

    /** The text of the error CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED. */
    public abstract String reporterror_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(String file, String duplicatetrn);

    /** The text of the error CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS. */
    public abstract String reporterror_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(String file, String existingtrn);

    /** The text of the error CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS. */
    public abstract String reporterror_CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS(String file, String existingtrn);

    /** The text of the error CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(String file);

    /** The text of the error CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST. */
    public abstract String reporterror_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(String file);

    /** The text of the error CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD. */
    public abstract String reporterror_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(String file, String productid, String productversion);

    /** The text of the error CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU. */
    public abstract String reporterror_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(String file, String businessprodid, String bureauid);

    /** The text of the error CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED. */
    public abstract String reporterror_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(String platformid, String platformversion);

    /** The text of the error CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED. */
    public abstract String reporterror_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(String platformid, String platformversion);

    /** The code of the error CONSIGNMENT_PRODUCT_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD. */
    public abstract int errorcode_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD();

    /** The code of the error CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_BUSINESS_APPLICATION_BUILDER_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT. */
    public abstract int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT();

    /** The code of the error CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE. */
    public abstract int errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE();

    /** The code of the error CONSIGNMENT_BUREAU_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_BUREAU_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_SCOPE_INVALID. */
    public abstract int errorcode_CONSIGNMENT_SCOPE_INVALID();

    /** The code of the error CONSIGNMENT_INVALID_REQUEST_TYPE. */
    public abstract int errorcode_CONSIGNMENT_INVALID_REQUEST_TYPE();

    /** The code of the error CONSIGNMENT_FILE_INVALID_FORMAT. */
    public abstract int errorcode_CONSIGNMENT_FILE_INVALID_FORMAT();

    /** The code of the error CONSIGNMENT_FILE_INVALID_RECORDCOUNT. */
    public abstract int errorcode_CONSIGNMENT_FILE_INVALID_RECORDCOUNT();

    /** The code of the error CONSIGNMENT_FILE_NOT_FOUND. */
    public abstract int errorcode_CONSIGNMENT_FILE_NOT_FOUND();

    /** The code of the error CONSIGNMENT_FILE_FAILED_TO_OPEN. */
    public abstract int errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN();

    /** The code of the error CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED. */
    public abstract int errorcode_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED();

    /** The code of the error CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS. */
    public abstract int errorcode_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS();

    /** The code of the error CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST. */
    public abstract int errorcode_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST();

    /** The code of the error CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD. */
    public abstract int errorcode_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD();

    /** The code of the error CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU. */
    public abstract int errorcode_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU();

    /** The code of the error CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED. */
    public abstract int errorcode_CONSIGNMENT_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED();

    /** The code of the error CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED. */
    public abstract int errorcode_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED();

    /** The system log report CONSIGNMENT_VALIDATION_SUCCESS. */
    public abstract String reportprogress_CONSIGNMENT_VALIDATION_SUCCESS(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests);

    /** The system log report CONSIGNMENT_VALIDATION_FAILED. */
    public abstract String reportprogress_CONSIGNMENT_VALIDATION_FAILED(String sourcename, String filename, IssuerConsignmentData consignmentdata, String errormessage, int errorcode);

    /** The system log report CONSIGNMENT_DELIVERED_TO_SDS. */
    public abstract String reportprogress_CONSIGNMENT_DELIVERED_TO_SDS(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests, int failedreading, int failedprocessing, int deliveredtosds);

    /** The system log report CONSIGNMENT_PROCESSING_COMPLETE. */
    public abstract String reportprogress_CONSIGNMENT_PROCESSING_COMPLETE(String sourcename, String filename, IssuerConsignmentData consignmentdata, int validatedrequests, int failedreading, int failedprocessing, int deliveredtosds, int successdeliveredtocard, int faileddeliveredtocard);

    /** The system log report UPLOAD_CONSIGNMENT_VALIDATION_SUCCESS. */
    public abstract String reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_SUCCESS(String filename, UploadConsignmentData consignmentdata, int validatedrequests);

    /** The system log report UPLOAD_CONSIGNMENT_VALIDATION_FAILED. */
    public abstract String reportprogress_UPLOAD_CONSIGNMENT_VALIDATION_FAILED(String filename, UploadConsignmentData consignmentdata, String errormessage, int errorcode);

    /** The system log report UPLOAD_CONSIGNMENT_PROCESSING_COMPLETE. */
    public abstract String reportprogress_UPLOAD_CONSIGNMENT_PROCESSING_COMPLETE(String filename, UploadConsignmentData consignmentdata, int successfullrequests, int failedrequests, int validatedrequests);

    /** The system log report ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_SUCCESS. */
    public abstract String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_SUCCESS(String filename, AccountDeletionConsignmentData consignmentdata, int validatedrequests);

    /** The system log report ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_FAILED. */
    public abstract String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_VALIDATION_FAILED(String filename, AccountDeletionConsignmentData consignmentdata, String errormessage, int errorcode);

    /** The system log report ACCOUNT_DELETION_CONSIGNMENT_PROCESSING_COMPLETE. */
    public abstract String reportprogress_ACCOUNT_DELETION_CONSIGNMENT_PROCESSING_COMPLETE(String filename, AccountDeletionConsignmentData consignmentdata, int successfullrequests, int failedrequests, int validatedrequests);
}
