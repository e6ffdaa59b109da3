/*
 * Turns PMA data objects (file references, rejections, card requests, card history, manifests,
 * cardholder details, staged deliveries and deletion results) into objects of the generated
 * interface types and turns those into XML text, or into a stream for batch files. It also builds
 * the plain-text reason strings and state labels that go with the numeric error codes. Each public
 * write method creates a root object through getObjectFactory and fills it through private
 * helpers, each of which builds one child element from one source object. It then either hands the
 * root to the inherited marshall or creates its own Marshaller, whose encoding comes from the
 * EncodingType system property. Helpers attach children by adding to the lists the generated
 * getters return, so the order of calls is the order of elements in the output. Everything is
 * static: apart from constants, the logger is the only class-level state, and
 * buildJaxBSuccessDeleteObject is the one method that changes its argument.
 */
package com.evvalio.stdpma;

import com.evvalio.affinainterface.pma.AccountDeletionRejectFile;
import com.evvalio.affinainterface.pma.AccountDeletionResultsFileAlert;
import com.evvalio.affinainterface.pma.AccountType;
import com.evvalio.affinainterface.pma.AppType;
import com.evvalio.affinainterface.pma.BAActionType;
import com.evvalio.affinainterface.pma.BALoadStateType;
import com.evvalio.affinainterface.pma.BasicCardType;
import com.evvalio.affinainterface.pma.BatchRequestFile;
import com.evvalio.affinainterface.pma.BureauType;
import com.evvalio.affinainterface.pma.CardCategoryType;
import com.evvalio.affinainterface.pma.CardRequestType;
import com.evvalio.affinainterface.pma.ChipStatusType;
import com.evvalio.affinainterface.pma.CreateCardsFileAlert;
import com.evvalio.affinainterface.pma.DataContextType;
import com.evvalio.affinainterface.pma.DeleteDataItemResponse;
import com.evvalio.affinainterface.pma.DeleteDeliveryPackageResponse;
import com.evvalio.affinainterface.pma.DeleteExpiredPhotosResponse;
import com.evvalio.affinainterface.pma.EMVScriptRejectFile;
import com.evvalio.affinainterface.pma.ESPCardSetupRequest;
import com.evvalio.affinainterface.pma.EncodingType;
import com.evvalio.affinainterface.pma.FileInfoType;
import com.evvalio.affinainterface.pma.ImportCardFileAlert;
import com.evvalio.affinainterface.pma.ImportCardRejectFile;
import com.evvalio.affinainterface.pma.ImportCardResultsFileAlert;
import com.evvalio.affinainterface.pma.MonthYearType;
import com.evvalio.affinainterface.pma.NVPType;
import com.evvalio.affinainterface.pma.NewCardRejectFile;
import com.evvalio.affinainterface.pma.NewCardRejectRecord;
import com.evvalio.affinainterface.pma.PAN;
import com.evvalio.affinainterface.pma.PlasticNumberType;
import com.evvalio.affinainterface.pma.PurgeSupersededCardResponse;
import com.evvalio.affinainterface.pma.QAORequest;
import com.evvalio.affinainterface.pma.QAOResponse;
import com.evvalio.affinainterface.pma.QCDRequestByAccNo;
import com.evvalio.affinainterface.pma.QCDRequestByCardId;
import com.evvalio.affinainterface.pma.QCDRequestByCardholderId;
import com.evvalio.affinainterface.pma.QCDRequestByPAN;
import com.evvalio.affinainterface.pma.QCDResponse;
import com.evvalio.affinainterface.pma.QCHRequestByCardId;
import com.evvalio.affinainterface.pma.QCHRequestByTrackRef;
import com.evvalio.affinainterface.pma.QCHResponse;
import com.evvalio.affinainterface.pma.QCMRequestByCardId;
import com.evvalio.affinainterface.pma.QCMRequestByCardPersoData;
import com.evvalio.affinainterface.pma.QCMRequestByPAN;
import com.evvalio.affinainterface.pma.QCMResponse;
import com.evvalio.affinainterface.pma.QSURequest;
import com.evvalio.affinainterface.pma.QSUResponse;
import com.evvalio.affinainterface.pma.RejectionType;
import com.evvalio.affinainterface.pma.RenewCardsFileAlert;
import com.evvalio.affinainterface.pma.ReplaceCardsFileAlert;
import com.evvalio.affinainterface.pma.ScriptStatusResponse;
import com.evvalio.affinainterface.pma.SetChipStatusResponse;
import com.evvalio.affinainterface.pma.StateType;
import com.evvalio.affinainterface.pma.TestBatchRequestFile;
import com.evvalio.affinainterface.pma.TextualValidityPeriodType;
import com.evvalio.affinainterface.pma.TrackingReferenceType;
import com.evvalio.affinainterface.pma.UpdateCardNullTrackIdRejectRecord;
import com.evvalio.affinainterface.pma.UpdateCardRejectRecord;
import com.evvalio.affinainterface.pma.UpdateCardholderResponse;
import com.evvalio.affinainterface.pma.UserType;
import com.evvalio.affinainterface.pma.ValidityDatesType;
import com.evvalio.affinainterface.pma.VersionReportType;
import com.evvalio.affinainterface.pma.VersionType;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.pma.request.statemachine.CardRequestState;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.PlasticNumber;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.Account;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.BusinessApplication;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.ReturnBlock;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;
import com.evvalio.stdpma.data.query.QCDException;
import com.evvalio.stdpma.data.query.QCHException;
import com.evvalio.stdpma.data.query.QCMException;
import com.evvalio.stdpma.data.query.QSUException;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByCardPersoData;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.XMLResponseException;
import com.evvalio.stdpma.ejb.common.BasicCardInformation;
import com.evvalio.stdpma.ejb.common.BusinessGroupAction;
import com.evvalio.stdpma.ejb.common.ChipStatus;
import com.evvalio.stdpma.ejb.common.EmbossedPeriod;
import com.evvalio.stdpma.ejb.common.NVData;
import com.evvalio.stdpma.ejb.common.Period;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.common.VersionedItem;
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardResultsFileAlert;
import com.evvalio.stdpma.ejb.query.AvailableBusinessGroupInfo;
import com.evvalio.stdpma.ejb.query.AvailableOptions;
import com.evvalio.stdpma.ejb.query.BusinessGroupInfo;
import com.evvalio.stdpma.ejb.query.BusinessGroupRequest;
import com.evvalio.stdpma.ejb.query.Card;
import com.evvalio.stdpma.ejb.query.CardEvent;
import com.evvalio.stdpma.ejb.query.CardHistory;
import com.evvalio.stdpma.ejb.query.CardManifest;
import com.evvalio.stdpma.ejb.query.CardholderDetail;
import com.evvalio.stdpma.ejb.query.CardholderDetails;
import com.evvalio.stdpma.ejb.query.ChipStatusResult;
import com.evvalio.stdpma.ejb.query.DeleteDeliveryPackageEJB;
import com.evvalio.stdpma.ejb.query.DeleteExpiredPhotosResult;
import com.evvalio.stdpma.ejb.query.DeleteIssuerRequestDataResult;
import com.evvalio.stdpma.ejb.query.DeliveryAction;
import com.evvalio.stdpma.ejb.query.DeliveryGroup;
import com.evvalio.stdpma.ejb.query.IsMandatory;
import com.evvalio.stdpma.ejb.query.ManifestGroup;
import com.evvalio.stdpma.ejb.query.PurgeSupersededCardResult;
import com.evvalio.stdpma.ejb.query.StagedDelivery;
import com.evvalio.stdpma.ejb.query.StateTransition;
import com.evvalio.stdpma.ejb.query.UpdateCardHolderEmailEJB;

import java.io.File;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

/**
 * Used only through static calls, since the constructor is private. It relies on getObjectFactory,
 * getJAXBContext, marshall and unmarshal from XMLHandler to create and write the generated
 * objects.
 */
public class XMLWriter extends XMLHandler{

	/**
	 * Shared by every method for trace, debug and error output. Several debug calls are guarded by
	 * isDebugEnabled so their string concatenation is skipped when debug is off.
	 */
	private static Logger logger = Logger.getLogger (XMLWriter.class);
	
	/**
	 * Codes for whole-file (consignment) failures, mostly in a -10000 band in steps of 10. Nearly
	 * every one has a write_CONSIGNMENT_ method further down with the matching name, which builds
	 * its description text.
	 */
	public static final int ERRORCODE_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS = -10000;
	public static final int ERRORCODE_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED = -10010;
	public static final int ERRORCODE_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST = -10230;
	public static final int ERRORCODE_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST = -10020;
	public static final int ERRORCODE_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE = -10030;
	public static final int ERRORCODE_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST = -10040;
	public static final int ERRORCODE_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD = -10050;
	public static final int ERRORCODE_CONSIGNMENT_CARDPROFILE_NOT_FOUND_FOR_WITH_STOCKREFERENCE = -10060;
	public static final int ERRORCODE_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST = -10070;
	public static final int ERRORCODE_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD = -10080;
	public static final int ERRORCODE_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT = -10090;
	public static final int ERRORCODE_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_PRODUCTION_PRODUCT = -10100;
	public static final int ERRORCODE_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE = -10110;
	public static final int ERRORCODE_CONSIGNMENT_BUREAU_HAS_NO_PDK = -10120;
	public static final int ERRORCODE_CONSIGNMENT_BUREAU_HAS_NO_DTK = -10130;
	public static final int ERRORCODE_CONSIGNMENT_BUREAU_DOES_NOT_EXIST = -10140;
	public static final int ERRORCODE_CONSIGNMENT_BUREAU_INVALID = -10150;
	public static final int ERRORCODE_CONSIGNMENT_SCOPE_INVALID = -10160;
	public static final int ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT = -10170;
	public static final int ERRORCODE_CONSIGNMENT_FILE_INVALID_RECORDCOUNT = -10180;
	public static final int ERRORCODE_CONSIGNMENT_FILE_NOT_FOUND = -10190;
	public static final int ERRORCODE_CONSIGNMENT_FILE_FAILED_TO_OPEN = -10200;
	public static final int ERRORCODE_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU = -10210;
	/**
	 * This consignment code sits at -15510, outside the -10xxx band used by its neighbours, so a
	 * range check on -10xxx values would not catch it.
	 */
	public static final int ERRORCODE_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH = -15510;
	public static final int ERRORCODE_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED = -10220;
	public static final int ERRORCODE_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST = -10240;	
	public static final int ERRORCODE_CONSIGNMENT_INVALID_REQUEST_TYPE = -10250;
	
	
	/**
	 * Codes for per-request failures, in a -20000 band. Each has a write_REQUEST_ builder with the
	 * matching suffix, and most of those builders take the identifiers they put into the message
	 * as parameters.
	 */
	public static final int ERRORCODE_REQUEST_CARD_FAILED_ISSUE_AT_BUREAU = -20000;
	public static final int ERRORCODE_REQUEST_CARD_FAILED_ISSUE_CANCELLED = -20010;
	public static final int ERRORCODE_REQUEST_PAN_ALREADY_EXISTS = -20020;
	public static final int ERRORCODE_REQUEST_INVALID_VALIDITY_PERIOD = -20030;
	public static final int ERRORCODE_REQUEST_INSUFFICIENT_MEMORY_ON_CARD = -20040;
	public static final int ERRORCODE_REQUEST_CARDACCOUNT_DOES_NOT_EXIST = -20050;
	public static final int ERRORCODE_REQUEST_CARDACCOUNT_ALREADY_EXISTS = -20060;
	public static final int ERRORCODE_REQUEST_CARDACCOUNT_LOCKED_BY_PENDING_REQUEST = -20070;
	/**
	 * -20075 lies between -20070 and -20080, so that both account-lock cases (pending and
	 * processing) share the same range.
	 */
	public static final int ERRORCODE_REQUEST_CARDACCOUNT_LOCKED_BY_PROCESSING_REQUEST = -20075;
	public static final int ERRORCODE_REQUEST_HAS_NO_PRIMARYACCOUNT = -20080;
	public static final int ERRORCODE_REQUEST_HAS_NO_CARDHOLDER_NAME = -20090;
	public static final int ERRORCODE_REQUEST_HAS_NO_CARDACCOUNT = -20100;
	public static final int ERRORCODE_REQUEST_HAS_NO_PAN = -20110;
	public static final int ERRORCODE_REQUEST_HAS_NO_VALIDITY_PERIOD = -20120;
	public static final int ERRORCODE_REQUEST_HAS_NO_PERSO_DATA_FOR_APPLICATION_SPECIFIED = -20130;
	public static final int ERRORCODE_REQUEST_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED = -20140;
	public static final int ERRORCODE_REQUEST_PACKAGER_DATA_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED = -20150;
	public static final int ERRORCODE_REQUEST_APPLICATION_SPECIFIED_INCOMPATABLE_WITH_PLATFORM_SPECIFIED = -20160;
	public static final int ERRORCODE_REQUEST_BUSINESS_APPLICATION_DOES_NOT_EXIST_ON_PRODUCT_SPECIFIED = -20170;
	public static final int ERRORCODE_REQUEST_BUSINESS_APPLICATION_INVALID_VALIDITY_PERIOD = -20180;
	public static final int ERRORCODE_REQUEST_BUILDER_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED = -20190;
	public static final int ERRORCODE_REQUEST_CARDACCOUNT_HAS_NO_CARDMANIFEST = -20200;
	public static final int ERRORCODE_REQUEST_PRODUCT_DOES_NOT_EXIST = -20210;
	public static final int ERRORCODE_REQUEST_PRODUCT_HAS_INCOMPATABLE_STATUS = -20220;
	public static final int ERRORCODE_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE = -20230;
	public static final int ERRORCODE_REQUEST_CARDPROFILE_NOT_FOUND_FOR_STOCK_REFERENCE = -20240;
	public static final int ERRORCODE_REQUEST_CARDHOLDER_EXISTS = -20250;
	public static final int ERRORCODE_REQUEST_CARDHOLDER_BIND = -20260;
	public static final int ERRORCODE_REQUEST_CARDHOLDER_UNBIND = -20265;
	public static final int ERRORCODE_REQUEST_CARDHOLDER_EMAIL_INVALID = -20270;
	public static final int ERRORCODE_REQUEST_PRODUCT_UNSUITABLE_FOR_CARDPROFILE = -20280;
	public static final int ERRORCODE_REQUEST_CARD_ID_ALREADY_EXISTS = -20290;
	public static final int ERRORCODE_REQUEST_CARD_ID_DOES_NOT_EXIST = -20300; 
	public static final int ERRORCODE_REQUEST_CARD_VALIDITY_EXPIRED = -20310;
	public static final int ERRORCODE_REQUEST_CARD_STATUS_INVALID = -20320;
	public static final int ERRORCODE_REQUEST_CARD_EXTENSIONS_ERROR = -20330;
	public static final int ERRORCODE_REQUEST_PRODUCT_PART_ERROR = -20340;
	public static final int ERRORCODE_REQUEST_PRODUCT_BUILDER_ERROR = -20350;
	public static final int ERRORCODE_REQUEST_PRODUCT_DATAGATHERING_ERROR = -20360;
	public static final int ERRORCODE_REQUEST_PRODUCT_DELIVERY_ERROR = -20370;
	public static final int ERRORCODE_REQUEST_PRODUCT_BUREAU_DATA_ERROR = -20380;
	public static final int ERRORCODE_REQUEST_HAS_NO_PRODUCTION_DATA_ERROR = -20390;
	/**
	 * From here the request codes step by 100 (-20490, -20590, -20690, and so on) rather than by
	 * 10.
	 */
	public static final int ERRORCODE_REQUEST_HAS_NO_STOCKREFERENCE = -20490;
	public static final int ERRORCODE_REQUEST_BUREAU_DOES_NOT_EXIST = -20590;
	public static final int ERRORCODE_REQUEST_PRODUCT_STOCKREFERENCE_MISMATCH = -20690;
	public static final int ERRORCODE_REQUEST_HAS_NO_CARD_ID = -20790;
	public static final int ERRORCODE_REQUEST_INVALID_IIN = -20890;
	public static final int ERRORCODE_REQUEST_PLASTIC_NUMBER_DOES_NOT_MATCH_IIN = -20990;
	public static final int ERRORCODE_REQUEST_TRACKING_REFERENCE_DOES_NOT_EXIST = -20890;
	
	/**
	 * A short three-digit code, unlike the five-digit bands around it. Its builder,
	 * write_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR, returns the operator's message unchanged.
	 */
	public static final int ERRORCODE_REQUEST_REJECTED_BY_AFFINA_OPERATOR = -300;

	
	/**
	 * Codes for request validation of personalisation data and account combinations. The three
	 * account codes each have a write_ERRORCODE_ builder that reports which of the accounts were
	 * present.
	 */
	public static final int ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_INVALID = -21010;
	public static final int ERRORCODE_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER = -21100;
	public static final int ERRORCODE_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT = -21110;
	public static final int ERRORCODE_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT = -21120;
	
	/**
	 * Pairs with write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND, which names both the
	 * data item and the card id or plastic number that was searched.
	 */
	public static final int ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND = -16042;
	
	/**
	 * Reasons a delivery package cannot be deleted. Each pairs with a write_DELIV_PACKAGE_ builder
	 * that puts the package's tracking reference into the text.
	 */
	public static final int ERRORCODE_REQUEST_DELIV_PACKAGE_FORCED = -18000;
	public static final int ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_LAST_LOADED = -18010;
	public static final int ERRORCODE_REQUEST_DELIV_PACKAGE_PART_OR_FULL_DELIVERED = -18015;
	public static final int ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB = -19160;
	/**
	 * Request-level tracking reference, scope and data context codes in a -14000 band. Their
	 * builders are the write_ERRORCODE_REQUEST_ methods that take a scope.
	 */
	public static final int ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS = -14000;
	public static final int ERRORCODE_REQUEST_SCOPE_INVALID = -14001;
	public static final int ERRORCODE_REQUEST_DATACONTEXT_NOT_FOUND_IN_SCOPE = -14002;
	
	/**
	 * Query-side lookup failures. CARDID_DOES_NOT_EXIST_IN_DATABASE is also the code
	 * makeQCHResponse and makeQCMResponse give their exceptions when there is nothing to report.
	 */
	public static final int CARDID_DOES_NOT_EXIST_IN_DATABASE = -11000;
	public static final int NO_CARD_EXISTS_WITH_PLASTIC_NUMBER = -11001;
	public static final int CARD_STATUS_IS_SUSPENDED = -11040;
	public static final int CARD_STATUS_IS_CANCELLED = -11050;
	public static final int PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE = -11060;
	
	/**
	 * The code both QCD response writers give the QCDException they throw when they find no card
	 * to list.
	 */
	public static final int NO_CARDHOLDER_FOR_CARD = -11111;
	public static final int CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE = -12000;
	public static final int CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE = -13000;
	/**
	 * Pairs with write_REQUEST_HAS_NO_CARD_HISTORY.
	 */
	public static final int REQUEST_HAS_NO_CARD_HISTORY = -14031;
	
	/**
	 * Pairs with write_NO_VERSION_OF_PRODUCT_WITH_CARD_PROFILE_PRODUCTION_STATUS, which names the
	 * product, card profile and card.
	 */
	public static final int NO_VERSION_OF_PRODUCT_WITH_CARD_PROFILE_PRODUCTION_STATUS = -15090;
	public static final int TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE = -15110;
	
	/**
	 * Pairs with write_CARD_ID_IS_NOT_WITHIN_VALIDITY_PERIOD.
	 */
	public static final int CARD_ID_IS_NOT_WITHIN_VALIDITY_PERIOD = -19080;
	public static final int INVALID_DATA_CONTEXT = -20020;
	
	/**
	 * Permission, card status, stock and purge failures for query-style operations.
	 * write_ROLE_NAME_DOES_NOT_HAVE_PERMISSION and write_CARD_STATUS_INVALID build the matching
	 * texts.
	 */
	public static final int ROLE_NAME_DOES_NOT_HAVE_PERMISSION = -15100;
	public static final int CARD_STATUS_INVALID = -11070;
	public static final int CARD_STOCK_DOES_NOT_MATCH = -15101;
	public static final int PURGE_CARD_FAIL = -11071;
	
	/**
	 * Pairs with write_UPDATE_REQUEST_NOT_VALIDATED, which names the tracking reference.
	 */
	public static final int UPDATE_REQUEST_NOT_VALIDATED = -23100;
	
	
	/**
	 * Request-type labels that writeQCardRequest writes into QCHResponse CardRequest elements.
	 * They are the literal text in the XML, so changing one changes the card-history output for
	 * every request of that type.
	 */
	private static final String CREATE = "Create";
	private static final String UPDATE = "Update";
	private static final String RENEW = "Renew";
	private static final String REPLACE = "Replace";
	private static final String SET_CHIP_STATUS = "SetChipStatus";
    private static final String IMPORTCARD = "ImportCard";
    private static final String DELETE_STAGED_UPDATE = "DeleteStagedUpdate";
	private static final String OTHER = "Other";
        /**
         * Upper-case, unlike the mixed-case labels above; it is written exactly as it stands for
         * purge requests.
         */
        private static final String PURGE = "PURGE";
    private static final String EMVSCRIPT_UPDATE = "EMVSCRIPT UPDATE";
    /**
     * Written as-is for PIN unblock retrieval requests, underscores included.
     */
    private static final String RETRIEVE_UNBLOCK_PIN = "RETRIEVE_UNBLOCK_PIN";
	
	/**
	 * Labels returned by the statename_ methods. Several internal states share one label: for
	 * example, every failure state except the unrecoverable end state reports FailedAndRecovered.
	 */
	private static final String INITIAL = "Initial";
	private static final String CREATED = "Created";
	private static final String VALIDATED = "Validated";
	private static final String READY = "Ready";
	private static final String FAILED_AND_RECOVERED = "FailedAndRecovered";
	private static final String FAILED_AND_NOT_RECOVERED = "FailedAndNotRecovered";
	private static final String GATHERING_DATA = "GatheringData";
	private static final String DATA_GATHERED = "DataGathered";
	private static final String HAVE_DELIVERY_PACKAGE = "HaveDeliveryPackage";
	private static final String SENT_DELIVERY_PACKAGE = "SentDeliveryPackage";
	private static final String DELIVERED_TO_CARD = "DeliveredToCard";
	private static final String DELIVEREY_PACKAGE_EMPTY = "DeliveryPackageEmpty";
	private static final String PROCESSED = "Processed";
	
	/**
	 * Labels for EMV script events, returned by the statename_ script methods. Unlike the state
	 * labels above they contain spaces.
	 */
	private static final String SCRIPT_STAGED = "Script Staged";
	private static final String SCRIPT_SENT = "Script Sent";
	private static final String SCRIPT_STATUS_UPDATED = "Script delivery status updated";
	private static final String SCRIPT_DELETED = "Script Deleted";

	/**
	 * No instances are ever created; every member is static.
	 */
	private XMLWriter ()
	{
	}

	/**
	 * The file type is mapped through CardCategoryType.fromValue, so filereference.filetype must
	 * be one of the category values the generated type accepts. The file name is copied as it is.
	 */
	public static String writeCreateCardsFileAlert (FileReference filereference) throws XMLException
	{
		CreateCardsFileAlert createfilealert = getObjectFactory().createCreateCardsFileAlert ();
		createfilealert.setFileName(filereference.filename);
		createfilealert.setFileType(CardCategoryType.fromValue(filereference.filetype));
		return marshall (createfilealert);
	}

	/**
	 * Same content as the create alert, but the root element is RenewCardsFileAlert. The receiver
	 * tells the three request kinds apart by the root element alone.
	 */
	public static String writeRenewCardsFileAlert (FileReference filereference) throws XMLException
	{
		RenewCardsFileAlert renewfilealert = null;
		renewfilealert = getObjectFactory().createRenewCardsFileAlert ();
		renewfilealert.setFileName(filereference.filename);
		renewfilealert.setFileType(CardCategoryType.fromValue(filereference.filetype));
		return marshall (renewfilealert);
	}

	/**
	 * Same content as the create and renew alerts, but the root element is ReplaceCardsFileAlert.
	 */
	public static String writeReplaceCardsFileAlert (FileReference filereference) throws XMLException
	{
		ReplaceCardsFileAlert replacefilealert = getObjectFactory().createReplaceCardsFileAlert ();
		replacefilealert.setFileName(filereference.filename);
		replacefilealert.setFileType(CardCategoryType.fromValue(filereference.filetype));
		return marshall (replacefilealert);
	}

	/**
	 * Import alerts carry only the file name; unlike the create, renew and replace alerts they
	 * have no file type.
	 */
	public static String writeImportCardFileAlert(FileReference filereference) throws XMLException
	{
		ImportCardFileAlert importfilealert = getObjectFactory().createImportCardFileAlert ();
		importfilealert.setFileName(filereference.filename);
		return marshall (importfilealert);
	}

	/**
	 * Reads the fileName field of the introduced-card results object and writes it into an
	 * ImportCardResultsFileAlert.
	 */
	public static String writeImportCardResultsFileAlert(IntroducedCardResultsFileAlert filereference) throws XMLException
	{
		ImportCardResultsFileAlert importresultsfilealert = getObjectFactory().createImportCardResultsFileAlert ();
		importresultsfilealert.setFileName(filereference.fileName);
		return marshall (importresultsfilealert);
	}
	
	/**
	 * Builds a new alert of the same generated type as its argument and copies only the file name
	 * across, so no other field set on fileRef reaches the output.
	 */
	public static String writeAccountDeletionResultsFileAlert(AccountDeletionResultsFileAlert fileRef) throws XMLException{
		AccountDeletionResultsFileAlert accountDeletionFileAlert = getObjectFactory().createAccountDeletionResultsFileAlert();
		accountDeletionFileAlert.setFileName(fileRef.getFileName());
		return marshall(accountDeletionFileAlert);
	}
	
	/**
	 * File-level rejection: the Rejection becomes a RejectionType holding the code, description
	 * and timestamp, and is written next to the file name. The account deletion, new card and EMV
	 * script reject writers build the same shape under different root elements.
	 */
	public static String writeImportCardRejectFile(FileRejection filerejection) throws XMLException
	{
		ImportCardRejectFile rejectfilealert = getObjectFactory().createImportCardRejectFile ();
		RejectionType rejectreason = writeRejectionType(filerejection.rejection);
		rejectfilealert.setFileName(filerejection.filename);
		rejectfilealert.setFileRejection(rejectreason);
		return marshall (rejectfilealert);
	}
	
	/**
	 * Same shape as writeImportCardRejectFile, under an AccountDeletionRejectFile root.
	 */
	public static String writeAccountDeletionRejectFile(FileRejection filerejection) throws XMLException{
		AccountDeletionRejectFile rejectfilealert = getObjectFactory().createAccountDeletionRejectFile();
		RejectionType rejectreason = writeRejectionType(filerejection.rejection);
		rejectfilealert.setFileName(filerejection.filename);
		rejectfilealert.setFileRejection(rejectreason);
		return marshall(rejectfilealert);
	}
	
	/**
	 * Same shape as the other file rejections, under a NewCardRejectFile root.
	 */
	public static String writeNewCardRejectFile(FileRejection filerejection) throws XMLException
	{
		NewCardRejectFile rejectfilealert = getObjectFactory().createNewCardRejectFile ();
		RejectionType rejectreason = writeRejectionType(filerejection.rejection);
		rejectfilealert.setFileName(filerejection.filename);
		rejectfilealert.setFileRejection(rejectreason);
		return marshall (rejectfilealert);
	}

	/**
	 * Record-level rejection for a new-card request: the record is identified by its tracking
	 * reference, not by file name. Both trackingreference and rejection must be non-null, because
	 * the helpers read their fields directly.
	 */
	public static String writeNewCardRejectRecord(RecordRejection recordrejection) throws XMLException
	{
		logger.trace("Enter writeNewCardRejectRecord(..)");
		logger.trace("in writeNewCardRejectRecord(..)");
		NewCardRejectRecord rejectrecordalert = getObjectFactory().createNewCardRejectRecord ();
		RejectionType rejectreason = writeRejectionType(recordrejection.rejection);
		TrackingReferenceType trackingreference = writeTrackingReferenceType(recordrejection.trackingreference);
		rejectrecordalert.setTrackingReference(trackingreference);
		rejectrecordalert.setRecordRejection(rejectreason);
		logger.trace("writeNewCardRejectRecord1");
		return marshall (rejectrecordalert);
	}
	
	/**
	 * Like writeNewCardRejectRecord, but it also writes the given cardholder email and uses
	 * setRejection rather than setRecordRejection, matching the different generated type.
	 */
	public static String writeUpdateCardRejectRecord(RecordRejection recordrejection, String email) throws XMLException
	{
		UpdateCardRejectRecord rejectrecordalert = getObjectFactory().createUpdateCardRejectRecord ();
		RejectionType rejectreason = writeRejectionType(recordrejection.rejection);
		TrackingReferenceType trackingreference = writeTrackingReferenceType(recordrejection.trackingreference);
		rejectrecordalert.setTrackingReference(trackingreference);
		rejectrecordalert.setEmail(email);
		rejectrecordalert.setRejection(rejectreason);
		return marshall (rejectrecordalert);
	}
	
	/**
	 * Unlike writeUpdateCardRejectRecord, no TrackingReference is set. Only the email and the
	 * rejection are written, so recordrejection.trackingreference is not read at all.
	 */
	public static String writeUpdateCardNullTrackIdRejectRecord(RecordRejection recordrejection, String email) throws XMLException
	{
		UpdateCardNullTrackIdRejectRecord rejectrecordalert = getObjectFactory().createUpdateCardNullTrackIdRejectRecord ();
		RejectionType rejectreason = writeRejectionType(recordrejection.rejection);
		rejectrecordalert.setEmail(email);
		rejectrecordalert.setRejection(rejectreason);
		return marshall (rejectrecordalert);
	}

	/**
	 * Builds one CardRecord from plastic number, tracking reference, validity period and process
	 * type. The process type's category and request type go through fromValue, so both must be
	 * values the generated types accept, and processtype must be non-null.
	 */
	public static String writeCardRecord(CardRecord cardrecorddata) throws XMLException
	{
		com.evvalio.affinainterface.pma.CardRecord cardrecord = null;
		cardrecord = getObjectFactory().createCardRecord ();

		cardrecord.setPlasticNumber(writePlasticNumberType(cardrecorddata.plasticnumber));

		cardrecord.setTrackingReference(writeTrackingReferenceType(cardrecorddata.trackingreference));

		cardrecord.setTextualValidityPeriod(writeTextualValidityPeriodType(cardrecorddata.validityperiod));

		com.evvalio.affinainterface.pma.CardRecord.ProcessType processtype = getObjectFactory().createCardRecordProcessType();

		processtype.setCategory(CardCategoryType.fromValue(cardrecorddata.processtype.getCardCategoryType()));
		processtype.setRequestType(CardRequestType.fromValue(cardrecorddata.processtype.getCardRequestType()));

		cardrecord.setProcessType(processtype);

		// ReturnBlock elements are added only when the array has entries; a null or empty array
		// leaves the record without any.
		if (cardrecorddata.returnblocks != null && cardrecorddata.returnblocks.length != 0)
		{
			// ReturnBlocks exist
			logger.debug(" return block creation");
			// Children are attached by adding to the list the getter returns; there is no matching
			// setter call.
			List returnblocks = cardrecord.getReturnBlock();
			writeReturnBlocks(cardrecorddata.returnblocks, returnblocks);
		}
		return marshall (cardrecord);
	}
	
	/**
	 * Writes a full batch file: header fields from BatchInformation, then one CardRequest per
	 * array entry in array order, then the count. The XML goes to the given stream rather than
	 * into a returned string. requests must be non-null and contain no null entries, since every
	 * entry is dereferenced.
	 */
	public static void writeBatchRequestFile(BatchInformation batchdata, CardRequest requests[], java.io.FileOutputStream fos) throws XMLException
	{
		com.evvalio.affinainterface.pma.BatchRequestFile batchrequestfile=null;
		try
		{
			// Called inside the try, so a JAXBException from setting up the context is turned into
			// an XMLException by the catch below.
			getJAXBContext();
			batchrequestfile = getObjectFactory().createBatchRequestFile();
			batchrequestfile.setFileInformation(writeFileInfoType(batchdata.getFileInformation()));
			batchrequestfile.setIssuingSystem(batchdata.getIssuingSystem());
			batchrequestfile.setDataContext(writeDataContextType(batchdata.getDataContext()));
			batchrequestfile.setBureau(writeBureauType(batchdata.getBureau()));
			// The request type is looked up with fromValue, so batchdata.getRequestType() must be
			// one of the values CardRequestType accepts.
			batchrequestfile.setRequestType(CardRequestType.fromValue(batchdata.getRequestType()));
			batchrequestfile.setBusinessProduct(batchdata.getBusinessProduct());
		
			BatchRequestFile.CardRequest cardrequest = null;
		
			List cardrequests = batchrequestfile.getCardRequest();
			
			for (int i = 0; i < requests.length; i++)
			{
				cardrequest = writeBatchRequestFileTypeCardRequestType(requests[i]);
				cardrequests.add(cardrequest);
			}
			// Taken from the array length and passed through a decimal string, e.g. 3 requests
			// give a BigInteger of 3. It therefore always equals the number of CardRequest entries
			// added above.
			batchrequestfile.setCardRequestCount(new BigInteger(Integer.toString(requests.length)));
		}
		catch (javax.xml.bind.JAXBException jaxbex)
		{
			// The message carries both the JAXB message and its vendor error code, and is logged
			// before being rethrown.
			String msg = "JAXB ObjectFactory Exception: " + jaxbex.getMessage() + " : Error Code : " + jaxbex.getErrorCode();
			logger.error(msg);
			throw new XMLException (msg);
		}

		// Called outside the try block, so whatever marshall throws is passed on as it is and not
		// rewrapped by the catch above.
		marshall (batchrequestfile, fos);
	}

	/**
	 * Same flow as writeBatchRequestFile, but the header carries a CardProfile and a Product
	 * version instead of a BusinessProduct, and the card requests use the TestBatchRequestFile
	 * nested types.
	 */
	public static void writeTestBatchRequestFile(BatchInformation batchdata, CardRequest requests[], java.io.FileOutputStream fos) throws XMLException
	{
		com.evvalio.affinainterface.pma.TestBatchRequestFile testbatchrequestfile=null;
		try
		{
			getJAXBContext();

			testbatchrequestfile = getObjectFactory().createTestBatchRequestFile();
			testbatchrequestfile.setFileInformation(writeFileInfoType(batchdata.getFileInformation()));
			testbatchrequestfile.setIssuingSystem(batchdata.getIssuingSystem());
			testbatchrequestfile.setDataContext(writeDataContextType(batchdata.getDataContext()));
			testbatchrequestfile.setBureau(writeBureauType(batchdata.getBureau()));
			testbatchrequestfile.setRequestType(CardRequestType.fromValue(batchdata.getRequestType()));
			// Both version objects must be non-null, because writeVersionType reads their id and
			// version directly.
			testbatchrequestfile.setCardProfile(writeVersionType(batchdata.getCardProfile()));
			testbatchrequestfile.setProduct(writeVersionType(batchdata.getProduct()));

			TestBatchRequestFile.CardRequest cardrequest = null;

			List cardrequests = testbatchrequestfile.getCardRequest();

			for (int i = 0; i < requests.length; i++)
			{
				cardrequest = writeTestBatchRequestFileTypeCardRequestType(requests[i]);
				cardrequests.add(cardrequest);
			}
			testbatchrequestfile.setCardRequestCount(new BigInteger(Integer.toString(requests.length)));
		}
		catch (javax.xml.bind.JAXBException jaxbex)
		{
			String msg = "JAXB ObjectFactory Exception: " + jaxbex.getMessage() + " : Error Code : " + jaxbex.getErrorCode();
			logger.error(msg);
			throw new XMLException (msg);
		}

		marshall (testbatchrequestfile, fos);
	}

	/**
	 * Builds a test-batch CardRequest. The tracking reference and plastic number are written as
	 * plain strings. The primary and card accounts go through writeAccountType, which reads their
	 * fields, so both accounts must be non-null.
	 */
	private static TestBatchRequestFile.CardRequest writeTestBatchRequestFileTypeCardRequestType(CardRequest cardrequestdata)
	{
		TestBatchRequestFile.CardRequest request = getObjectFactory().createTestBatchRequestFileCardRequest();
	
		request.setTrackingRef(cardrequestdata.trackingreference);
		request.setTextualPlasticNumber(cardrequestdata.plasticnumber);
		request.setPrimaryAccount(writeAccountType(cardrequestdata.primaryaccount));
		request.setCardAccount(writeAccountType(cardrequestdata.cardaccount));
		request.setTextualName(cardrequestdata.cardholdername);
		request.setTextualValidityPeriod(writeTextualValidityPeriodType(cardrequestdata.cardvalidityperiod));

		// CardPersonalisationData
		if (cardrequestdata.cardpersonalisationdata != null && cardrequestdata.cardpersonalisationdata.length != 0)
		{
			// personalisation data exists
			List persodatalist = request.getCardPersonalisationData();
			// Personalisation data, fulfilment data and business applications are each written
			// only when their array has entries, so an absent section is an empty list rather than
			// an error.
			writeNVPList(cardrequestdata.cardpersonalisationdata, persodatalist);
		}

		// FulfilmentData
		if (cardrequestdata.fulfilmentdata != null && cardrequestdata.fulfilmentdata.length != 0)
		{
			// fulfilment data exists
			List fulfillmentdatalist = request.getFulfilmentData();
			writeNVPList(cardrequestdata.fulfilmentdata, fulfillmentdatalist);
		}

		// BusinessApplications
		if (cardrequestdata.businessapplications != null && cardrequestdata.businessapplications.length != 0)
		{
			List businessappslist = request.getBusinessApplication();
			writeTestBatchRequestFileCardRequestBusinessApplications(cardrequestdata.businessapplications, businessappslist);
		}
		return request;
	}

	/**
	 * Same field-by-field mapping as writeTestBatchRequestFileTypeCardRequestType, but with
	 * BatchRequestFile nested types. The two are separate generated types, so a change to one
	 * mapping has to be repeated in the other.
	 */
	private static BatchRequestFile.CardRequest writeBatchRequestFileTypeCardRequestType(CardRequest cardrequestdata)
	{
		BatchRequestFile.CardRequest request = getObjectFactory().createBatchRequestFileCardRequest();
	
		request.setTrackingRef(cardrequestdata.trackingreference);
		request.setTextualPlasticNumber(cardrequestdata.plasticnumber);
		request.setPrimaryAccount(writeAccountType(cardrequestdata.primaryaccount));
		request.setCardAccount(writeAccountType(cardrequestdata.cardaccount));
		request.setTextualName(cardrequestdata.cardholdername);
		request.setTextualValidityPeriod(writeTextualValidityPeriodType(cardrequestdata.cardvalidityperiod));

		// CardPersonalisationData
		if (cardrequestdata.cardpersonalisationdata != null && cardrequestdata.cardpersonalisationdata.length != 0)
		{
			// personalisation data exists
			List persodatalist = request.getCardPersonalisationData();
			writeNVPList(cardrequestdata.cardpersonalisationdata, persodatalist);
		}

		// FulfilmentData
		if (cardrequestdata.fulfilmentdata != null && cardrequestdata.fulfilmentdata.length != 0)
		{
			// fulfilment data exists
			List fulfillmentdatalist = request.getFulfilmentData();
			writeNVPList(cardrequestdata.fulfilmentdata, fulfillmentdatalist);
		}

		// BusinessApplications
		if (cardrequestdata.businessapplications != null && cardrequestdata.businessapplications.length != 0)
		{
			List businessappslist = request.getBusinessApplication();
			writeBatchRequestFileCardRequestBusinessApplications(cardrequestdata.businessapplications, businessappslist);
		}
		return request;
	}

	/**
	 * The int error code becomes a BigInteger through its decimal string, e.g. -20020 gives
	 * -20020. datetime is treated as epoch milliseconds and wrapped in a GregorianCalendar in the
	 * JVM's default time zone.
	 */
	private static RejectionType writeRejectionType(Rejection rejection_data)
	{
		com.evvalio.affinainterface.pma.RejectionType rejection = getObjectFactory().createRejectionType();
		rejection.setErrorCode(new BigInteger (Integer.toString(rejection_data.errorcode)));
		rejection.setDescription(rejection_data.description);

		GregorianCalendar rejection_dateandtime_cal = new GregorianCalendar();
		rejection_dateandtime_cal.setTime(new Date(rejection_data.datetime));
		rejection.setDateAndTime(rejection_dateandtime_cal);
		return rejection;
	}

	/**
	 * Copies id and scope; trackingreference_data must be non-null.
	 */
	private static TrackingReferenceType writeTrackingReferenceType(TrackingReference trackingreference_data)
	{
		com.evvalio.affinainterface.pma.TrackingReferenceType trackingreference = getObjectFactory().createTrackingReferenceType();
		trackingreference.setId(trackingreference_data.id);
		trackingreference.setScope(trackingreference_data.scope);
		return trackingreference;
	}
	/**
	 * Copies holder id and account id; account_data must be non-null.
	 */
	private static AccountType writeAccountType(Account account_data)
	{
		com.evvalio.affinainterface.pma.AccountType account = getObjectFactory().createAccountType();
		account.setHolderId(account_data.holderid);
		account.setId(account_data.id);
		return account;
	}
	/**
	 * Both ends of the period must be present. Each month and year is boxed with Integer.valueOf
	 * into a MonthYearType, and from and to are filled in the same order.
	 */
	private static TextualValidityPeriodType writeTextualValidityPeriodType(TextualValidityPeriod validity_period_data)
	{
		com.evvalio.affinainterface.pma.TextualValidityPeriodType validity_period = getObjectFactory().createTextualValidityPeriodType();
		com.evvalio.affinainterface.pma.MonthYearType from_monthyear = getObjectFactory().createMonthYearType();
		com.evvalio.affinainterface.pma.MonthYearType to_monthyear = getObjectFactory().createMonthYearType();
		from_monthyear.setMonth(Integer.valueOf(validity_period_data.from.month));
		from_monthyear.setYear(Integer.valueOf(validity_period_data.from.year));
		to_monthyear.setMonth(Integer.valueOf(validity_period_data.to.month));
		to_monthyear.setYear(Integer.valueOf(validity_period_data.to.year));
		validity_period.setFrom(from_monthyear);
		validity_period.setTo(to_monthyear);
		return validity_period;
	}
	/**
	 * The creation date is a long passed through its decimal string into a BigInteger, so no
	 * precision is lost. The instance value is copied as it is.
	 */
	private static FileInfoType writeFileInfoType(FileInformation fileinformation_data)
	{
		com.evvalio.affinainterface.pma.FileInfoType fileinfo = getObjectFactory().createFileInfoType();
		fileinfo.setFileInstance(fileinformation_data.instance);
		fileinfo.setFileCreationDate(new BigInteger (Long.toString(fileinformation_data.creationdate)));
		return fileinfo;
	}
	
	/**
	 * Copies id and scope into a DataContextType; used by the batch header and by every query
	 * request writer.
	 */
	private static DataContextType writeDataContextType(DataContext datacontext_data)
	{
		com.evvalio.affinainterface.pma.DataContextType datacontext= getObjectFactory().createDataContextType();
		datacontext.setId(datacontext_data.id);
		datacontext.setScope(datacontext_data.scope);
		return datacontext;
	}
	
	/**
	 * Copies id and scope into a BureauType; see writeBureau for the variant that takes plain
	 * strings.
	 */
	private static BureauType writeBureauType(Bureau bureau_data)
	{
		com.evvalio.affinainterface.pma.BureauType bureau=getObjectFactory().createBureauType();
		bureau.setId(bureau_data.id);
		bureau.setScope(bureau_data.scope);
		return bureau;
	}
	
	/**
	 * Object-based overload; the string-based writePlasticNumberType further down builds the same
	 * type from separate id and scope strings.
	 */
	private static PlasticNumberType writePlasticNumberType(PlasticNumber plastic_number)
	{

		PlasticNumberType plasticnumbertype = getObjectFactory().createPlasticNumberType();
		plasticnumbertype.setId(plastic_number.id);
		plasticnumbertype.setScope(plastic_number.scope);
		return plasticnumbertype;
	}

	/**
	 * Appends one nested BusinessApplication per entry, in array order; a null or empty array adds
	 * nothing.
	 */
	private static void writeTestBatchRequestFileCardRequestBusinessApplications(BusinessApplication business_apps_data[], List businessapps_list)
	{
		if (business_apps_data != null && business_apps_data.length != 0)
		{
			// BusinessApplications exist
			for (int i = 0; i < business_apps_data.length; i++)
			{
				TestBatchRequestFile.CardRequest.BusinessApplication bussiness_app;
				bussiness_app = writeTestBatchRequestFileCardRequestBusinessApplication (business_apps_data[i]);
				businessapps_list.add(bussiness_app);
			}
		}
	}
	
	/**
	 * The id is always set. Personalisation NVPs are added only when the application has some, and
	 * each goes through writeNVPType.
	 */
	private static TestBatchRequestFile.CardRequest.BusinessApplication writeTestBatchRequestFileCardRequestBusinessApplication (BusinessApplication business_app_data)
	{
		TestBatchRequestFile.CardRequest.BusinessApplication businessapp = getObjectFactory().createTestBatchRequestFileCardRequestBusinessApplication();

		businessapp.setId(business_app_data.id);
		
		if (business_app_data.personalisationdata != null && business_app_data.personalisationdata.length != 0)
		{
			// personalisation data exists
			List businessapppersodata = businessapp.getPersonalisationData();
			writeNVPList(business_app_data.personalisationdata, businessapppersodata);
		}
		return businessapp;
	}

	/**
	 * Batch counterpart of writeTestBatchRequestFileCardRequestBusinessApplications, with
	 * identical looping and empty-array handling.
	 */
	private static void writeBatchRequestFileCardRequestBusinessApplications(BusinessApplication business_apps_data[], List businessapps_list)
	{

		if (business_apps_data != null && business_apps_data.length != 0)
		{
			// BusinessApplications exist
			for (int i = 0; i < business_apps_data.length; i++)
			{
				BatchRequestFile.CardRequest.BusinessApplication bussiness_app;
				bussiness_app = writeBatchRequestFileCardRequestBusinessApplication(business_apps_data[i]);
				businessapps_list.add(bussiness_app);
			}
		}
	}
	
	/**
	 * Batch counterpart of writeTestBatchRequestFileCardRequestBusinessApplication.
	 */
	private static BatchRequestFile.CardRequest.BusinessApplication writeBatchRequestFileCardRequestBusinessApplication (BusinessApplication business_app_data)
	{
		BatchRequestFile.CardRequest.BusinessApplication businessapp = getObjectFactory().createBatchRequestFileCardRequestBusinessApplication();

		businessapp.setId(business_app_data.id);
		
		if (business_app_data.personalisationdata != null && business_app_data.personalisationdata.length != 0)
		{
			// personalisation data exists
			List businessapppersodata = businessapp.getPersonalisationData();
			writeNVPList(business_app_data.personalisationdata, businessapppersodata);
		}
		return businessapp;
	}

	/**
	 * Appends one ReturnBlock per entry, in order; a null or empty array adds nothing.
	 */
	private static void writeReturnBlocks(ReturnBlock returnblocks_data[], List returnblocks_list)
	{
		if (returnblocks_data != null && returnblocks_data.length != 0)
		{
			// ReturnBlocks exist
			for (int i = 0; i < returnblocks_data.length; i++)
			{
				com.evvalio.affinainterface.pma.CardRecord.ReturnBlock returnblock;
				returnblock = writeReturnBlock (returnblocks_data[i]);
				returnblocks_list.add(returnblock);
			}
		}
	}
	
	/**
	 * The return type is always copied; personalisation NVPs are added only when present.
	 */
	private static com.evvalio.affinainterface.pma.CardRecord.ReturnBlock writeReturnBlock(ReturnBlock returnblock_data)
	{
		com.evvalio.affinainterface.pma.CardRecord.ReturnBlock returnblock = getObjectFactory().createCardRecordReturnBlock();
		returnblock.setReturnType(returnblock_data.returntype);
		if (returnblock_data.personalisationdata != null && returnblock_data.personalisationdata.length != 0)
		{
			// personalisation data exists
			List returnblockpersodata = returnblock.getPersonalisationData();
			writeNVPList(returnblock_data.personalisationdata, returnblockpersodata);
		}
		return returnblock;
	}

	/**
	 * Name and value are copied unchanged. The encoding goes through EncodingType.fromValue, so
	 * nvp.encoding must be a value that type accepts.
	 */
	private static NVPType writeNVPType(NameValuePair nvp)
	{
		com.evvalio.affinainterface.pma.NVPType nvpair = getObjectFactory().createNVPType();
		nvpair.setName(nvp.name);
		nvpair.setValue(nvp.value);
		nvpair.setEncoding(EncodingType.fromValue(nvp.encoding));
		return nvpair;
	}

	/**
	 * Appends in array order; a null or empty array leaves the target list as it was. Most callers
	 * also check for emptiness before calling.
	 */
	private static void writeNVPList(NameValuePair[] nv_pairs, List nvp_items)
	{
		if (nv_pairs != null && nv_pairs.length != 0)
		{
			for (int i = 0; i < nv_pairs.length; i++)
			{
				NVPType nvp = writeNVPType(nv_pairs[i]);
				nvp_items.add (nvp);
			}
		}
	}

	/**
	 * Converts the internal version pair (id, version) into the generated VersionType.
	 */
	private static VersionType writeVersionType(com.evvalio.stdpma.data.common.VersionType versiontype)
	{
		com.evvalio.affinainterface.pma.VersionType vertype = getObjectFactory().createVersionType();
		vertype.setId(versiontype.id);
		vertype.setVersion(versiontype.version);
		return vertype;
	}
	
	
	/* 
	 * Methods to handle the objects to be written in the XML Reponse Files
	 */
		
	public static String writeQAORequestMessage (RequestByCardId request) throws XMLException {
		//QAORequest
		QAORequest qaorequest;
		// Builds a QAORequest from the requesting user, card id and data context. Unlike the file
		// writers it makes its own Marshaller with formatted output and returns the StringWriter
		// contents. JAXB failures become XMLException.
		try {
			// The returned context is not kept here; a JAXBException from this call falls into the
			// catch below just as one from createMarshaller would.
			getJAXBContext();
			qaorequest = getObjectFactory().createQAORequest();
			qaorequest.setUser(writeUserType (request.user));
			qaorequest.setCardId(request.cardId);
			qaorequest.setDataContext(writeDataContextType (request.datacontext));
			Marshaller m = getJAXBContext().createMarshaller();
			// The output encoding is read from the EncodingType system property on every call. All
			// the query and response writers below repeat this same marshalling setup.
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			
			StringWriter xmlwriter = new StringWriter();
			m.marshal(qaorequest, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			throw new XMLException (msg);
		}
	}	
	
	/**
	 * Same fields as the QAO request (user, card id, data context) under a QCHRequestByCardId
	 * root.
	 */
	public static String writeQCHRequestByCardIdMessage (RequestByCardId request) throws XMLException {
		StringWriter xmlwriter = null;
		try {
				getJAXBContext();			
				QCHRequestByCardId qchrequestbycardid = getObjectFactory().createQCHRequestByCardId();
				qchrequestbycardid.setUser(writeUserType (request.user));
				qchrequestbycardid.setCardId(request.cardId);
				qchrequestbycardid.setDataContext(writeDataContextType (request.datacontext));
				Marshaller m = getJAXBContext().createMarshaller();
				m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
				m.setProperty("jaxb.formatted.output",Boolean.TRUE);
				xmlwriter = new StringWriter();
				m.marshal(qchrequestbycardid, xmlwriter);
				return xmlwriter.getBuffer().toString();
		} catch(JAXBException jxbe) {
				String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
				logger.error(msg);
				throw new XMLException(msg);
		}
	}
	
	/**
	 * Builds a BureauType from separate strings; makeQCHResponse passes a request's destination
	 * name and destination scope.
	 */
	private static BureauType writeBureau (String bureau, String scope) {
		BureauType b = getObjectFactory().createBureauType();
		b.setId(bureau);
		b.setScope(scope);
		return b;
	}
	
	/**
	 * Production status for card history: the card personalisation date, or 0 when no status
	 * object is given.
	 */
	private static QCHResponse.ProductionStatusType writeProductionStatusType (ProductionStatusType prodStatType) {
		QCHResponse.ProductionStatusType psType = getObjectFactory().createQCHResponseProductionStatusType();
		if (prodStatType != null) {
			psType.setCardPersonalisationDate(BigInteger.valueOf(prodStatType.cardPersoDate));
		} else {
			psType.setCardPersonalisationDate(BigInteger.valueOf(0));
		}
		
		return psType;
	}
	
	/**
	 * Same as writeProductionStatusType but for the shared ProductionStatusType used by the QCD
	 * writers. Those writers call it for every card, so a null status is written as date 0.
	 */
	private static com.evvalio.affinainterface.pma.ProductionStatusType writeProdStatusType (ProductionStatusType prodStatType) {
		com.evvalio.affinainterface.pma.ProductionStatusType psType = getObjectFactory().createProductionStatusType();
		if (prodStatType != null) {
			psType.setCardPersonalisationDate(BigInteger.valueOf(prodStatType.cardPersoDate));
		} else {
			psType.setCardPersonalisationDate(BigInteger.valueOf(0));
		}
		
		return psType;
	}
	
	/**
	 * Returns its argument; the raw string is added to the card-history list as a bare String
	 * entry.
	 */
	private static String writeIssuingSystem (String issuingsystem) {
		return issuingsystem;
	}
	
	/**
	 * Builds a TrackingReferenceType from a tracking number and a scope string.
	 */
	private static TrackingReferenceType writeTrackingReference (String trackno, String scope) {
		TrackingReferenceType tr = getObjectFactory().createTrackingReferenceType();
		tr.setScope(scope);
		tr.setId(trackno);
		return tr;
	}
	
	/**
	 * Writes a product as id, name and version; the scope comes from the caller, not from the
	 * item.
	 */
	private static VersionReportType writeCardProduct(VersionedItem vtype, String scope) {
		VersionReportType cp = getObjectFactory().createVersionReportType();
		cp.setId(vtype.id);
		cp.setName(vtype.name);
		cp.setScope(scope); 
		cp.setVersion(vtype.version);
		return cp; 
	}
	
	
	/**
	 * The action is reduced to one of ADD, DELETE, UPDATE, REPERSO or NONE and looked up with
	 * BAActionType.valueOf, which needs the exact constant name. Any unmatched action becomes
	 * NONE, and a null type gives an empty description.
	 */
	private static QCHResponse.ChangedBusinessApps writeChangedBusinessApps (BusinessGroupRequest bgreq, String scope) {
		QCHResponse.ChangedBusinessApps cba = getObjectFactory().createQCHResponseChangedBusinessApps();
		String action = (bgreq.action == BusinessGroupAction.ADD ? "ADD" : bgreq.action == BusinessGroupAction.DELETE ? "DELETE" : bgreq.action == BusinessGroupAction.UPDATE ? "UPDATE" : bgreq.action == BusinessGroupAction.REPERSO ? "REPERSO" : "NONE");
		if(logger.isDebugEnabled()) {
			logger.debug("action = "+action);
		}
		cba.setBAAction(BAActionType.valueOf(action));
		cba.setBADescription(bgreq.type == null ? "" : bgreq.type);
		cba.setBAIdentification(writeVersionReportType(bgreq,scope));
		
		return cba;
	}
	
	/**
	 * With no business group the element is still written, with id, name and version set to empty
	 * strings; the scope is always set.
	 */
	private static VersionReportType writeVersionReportType(BusinessGroupRequest bgreq, String scope) {
		VersionReportType vrt = getObjectFactory().createVersionReportType();
		if (bgreq.businessGroup == null) {
			vrt.setId("");
			vrt.setName("");
			vrt.setVersion("");
		} else {
			vrt.setId(bgreq.businessGroup.id);
			vrt.setName(bgreq.businessGroup.name);
			vrt.setVersion(bgreq.businessGroup.version);
		}
		vrt.setScope(scope);
		return vrt;
	}
	
	/**
	 * Maps a numeric request type to its label; any type without a case, including a new one, is
	 * written as Other. The forced flag is copied alongside. Note that UPLOAD_CARD_MANIFEST is
	 * labelled ImportCard.
	 */
	private static QCHResponse.CardRequest writeQCardRequest (int crtype, boolean isForced) {
		QCHResponse.CardRequest cr = getObjectFactory().createQCHResponseCardRequest();
		cr.setForced(isForced);
		String toaction;
		switch (crtype) {
			case com.evvalio.stdpma.ejb.common.CardRequestType.CREATE: toaction = CREATE; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.UPDATE: toaction = UPDATE; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.RENEW: toaction = RENEW; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.REPLACE: toaction = REPLACE; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.SET_CHIP_STATUS: toaction = SET_CHIP_STATUS; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.RETRIEVE_UNBLOCK_PIN: toaction = RETRIEVE_UNBLOCK_PIN; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.UPLOAD_CARD_MANIFEST: toaction = IMPORTCARD; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.DELETE_STAGED_UPDATE: toaction = DELETE_STAGED_UPDATE; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.PURGE_SUPERSEDED_CARD: toaction = PURGE; break;
			case com.evvalio.stdpma.ejb.common.CardRequestType.EMVSCRIPT_REQUEST: toaction = EMVSCRIPT_UPDATE; break;
			default: toaction = OTHER; break;
		}
		cr.setRequestType(toaction);
		return cr;
	}
	/**
	 * Description plus event date, with the long date converted to BigInteger.
	 */
	private static QCHResponse.CardEvent writeCardEvent (CardEvent event) {
		QCHResponse.CardEvent ce = getObjectFactory().createQCHResponseCardEvent();
		ce.setDescription(event.description);
		ce.setEventDate(BigInteger.valueOf(event.date));
		return ce;
		
	}
	/**
	 * Each numeric state is named through CardRequestState.StatetoString, converted from camel
	 * case to upper snake case, and looked up with StateType.valueOf. So the converted name must
	 * exactly match a StateType constant name.
	 */
	private static QCHResponse.StateTransition writeStateTransition (StateTransition state) {
		QCHResponse.StateTransition st = getObjectFactory().createQCHResponseStateTransition();
		st.setChangeDate(BigInteger.valueOf(state.date));
		
		String fromaction = CardRequestState.StatetoString(state.fromState);
                if(logger.isDebugEnabled()) {
                    logger.debug("fromaction = "+fromaction);
                }
                // A null name skips conversion and is passed to StateType.valueOf unchanged.
                if(fromaction!=null) {
			fromaction=correctStateNames(fromaction).toUpperCase();
                        if(logger.isDebugEnabled()) {
                            logger.debug("fromaction2 = "+fromaction);
                        }
		}
		st.setFromState(StateType.valueOf(fromaction));
		
		String toaction = CardRequestState.StatetoString(state.toState);
                if(logger.isDebugEnabled()) {
                    logger.debug("toaction = "+toaction);
                }
                if(toaction!=null) {
			toaction=correctStateNames(toaction).toUpperCase();
                        if(logger.isDebugEnabled()) {
                            logger.debug("toaction2 = "+toaction);
                        }
		}
		st.setToState(StateType.valueOf(toaction));

		return st;

	}
	// Converts a camel-case state name to upper snake case, e.g. GatheringData -> GATHERING_DATA
	private static String correctStateNames(String input){
		// The first character is copied without change, so an empty input makes charAt(0) throw
		// StringIndexOutOfBoundsException before the loop runs.
		String output = ""+input.charAt(0);
		for(int i=1;i<input.length();i++){
			char c = input.charAt(i);
			// True for capitals, digits and spaces, since all of them are at or below 'Z' (90).
			// Each such character starts a new underscore-separated word.
			if(c<='Z'){
				output+="_";
				output+=c;
			}else{
				// Shifts a lower-case letter to upper case by the ASCII case offset, e.g. 'a' (97)
				// + 65 - 97 = 65, which is 'A'.
				output+=(char)((c+'A')-'a');
			}
		}
		return output;
	}

		
	/**
	 * Marshals the object built by makeQCHResponse. Only JAXBException is caught, so a
	 * QCHException from an empty history passes through unchanged, while JAXB failures become
	 * XMLResponseException.
	 */
	public static String writeQCHResponse (CardHistory res, String scope) throws XMLResponseException, QCHException {
		try {
			getJAXBContext();
			QCHResponse responce = makeQCHResponse(res,scope);
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			StringWriter xmlwriter = new StringWriter();
			m.marshal(responce, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			throw new XMLResponseException (msg);
		}
	}
	
	/**
	 * Public so callers can get the response object without marshalling it. All output goes into
	 * one mixed list, and for each card request it appends the tracking reference and card
	 * request, then either the card event alone or the detailed entries. Add order is element
	 * order.
	 */
	public static QCHResponse makeQCHResponse (CardHistory res, String scope) throws QCHException {
		QCHResponse response = getObjectFactory().createQCHResponse();
		List cardHistory = response.getTrackingReferenceAndCardRequestAndIssuingSystem();
		
		com.evvalio.stdpma.ejb.query.CardRequest[] ch = res.cardRequests;
		
		int						cbaloop;
		int						stloop;
		
		int						length;
		int						cba;
		int						st;
		
		length = ch.length;
		// An empty history is an error: it throws QCHException with
		// CARDID_DOES_NOT_EXIST_IN_DATABASE. res.cardRequests itself must be non-null.
		if (length < 1) {
			throw new QCHException ("No card history found",CARDID_DOES_NOT_EXIST_IN_DATABASE);
		}
		
		for(int x = 0; x < length; x++) {
			cardHistory.add(writeTrackingReference(ch[x].trackingNumber,scope));
			cardHistory.add(writeQCardRequest(ch[x].cardRequestType, ch[x].forced));
			// useCardEvent picks a short form with only the event. Otherwise the detailed form
			// follows: optional production status, issuing system, bureau, product, changed
			// business applications, then state transitions.
			if (ch[x].useCardEvent) {
				cardHistory.add(writeCardEvent (ch[x].cardEvent));
			}
			else {
				if(ch[x].prodStatType != null) {
					cardHistory.add(writeProductionStatusType(ch[x].prodStatType));
				}
                                
				cardHistory.add(writeIssuingSystem(ch[x].sourceId));
				// destination must be non-null, and both its name and scope are used.
				cardHistory.add(writeBureau(ch[x].destination.destinationName,ch[x].destination.scope));
				cardHistory.add(writeCardProduct(ch[x].product,scope));
				// businessGroupRequests and stateTransitions must be non-null arrays; empty arrays
				// simply add no entries.
				cba = ch[x].businessGroupRequests.length;
				for (cbaloop = 0; cbaloop < cba; cbaloop++) {
					cardHistory.add(writeChangedBusinessApps(ch[x].businessGroupRequests[cbaloop], scope));
				}
				st = ch[x].stateTransitions.length;
				for (stloop = 0; stloop < st; stloop++) {
					QCHResponse.StateTransition transition = writeStateTransition (ch[x].stateTransitions[stloop]);
					// Transitions whose two ends map to the same StateType are dropped, e.g. one
					// where both ends convert to GATHERING_DATA.
					if(!transition.getFromState().equals(transition.getToState())){
						cardHistory.add(transition);
					}
				}
			}
		}
		return response;
	}

	/**
	 * intValue keeps only the low 32 bits, so values are expected to fit an int.
	 */
	private static MonthYearType writeMonthYearType (BigInteger month, BigInteger year) {
		MonthYearType my = getObjectFactory().createMonthYearType();
		my.setMonth(month.intValue());
		my.setYear(year.intValue());
		return my;
	}
	/**
	 * The embossed months and years are strings parsed as decimal BigIntegers, e.g. "07" gives 7.
	 * A non-numeric string throws NumberFormatException.
	 */
	private static TextualValidityPeriodType writeTextualValidityPeriod (EmbossedPeriod ep) {
		TextualValidityPeriodType tvp = getObjectFactory().createTextualValidityPeriodType();
		tvp.setFrom(writeMonthYearType(new BigInteger(ep.from.month), new BigInteger(ep.from.year)));
		tvp.setTo(writeMonthYearType(new BigInteger(ep.to.month), new BigInteger(ep.to.year)));
		return tvp;
	}
	
	/**
	 * LOAD is reported as ADD. DELETE, UPDATE and REPERSO keep their names, and a null group or
	 * any other action gives NONE.
	 */
	private static com.evvalio.affinainterface.pma.BAActionType writeActionType (DeliveryGroup bg, String scope) {
		if(bg!=null){
			switch (bg.deliveryAction) {
			
				case DeliveryAction.DELETE: return BAActionType.DELETE;
				case DeliveryAction.LOAD: return BAActionType.ADD;
				case DeliveryAction.UPDATE: return BAActionType.UPDATE;
				case DeliveryAction.REPERSO: return BAActionType.REPERSO;
				default: return BAActionType.NONE;
			}
		}
		return BAActionType.NONE;
	}
	
	/**
	 * Same empty-string fallback as writeVersionReportType(BusinessGroupRequest) when
	 * businessGroup is null, but bg itself must be non-null.
	 */
	private static VersionReportType writeBusinessApplicationType (DeliveryGroup bg, String scope) {
		VersionReportType vrt = getObjectFactory().createVersionReportType();
		if (bg.businessGroup == null) {
			vrt.setId("");
			vrt.setName("");
			vrt.setVersion("");
		} else {
			vrt.setId(bg.businessGroup.id);
			vrt.setName(bg.businessGroup.name);
			vrt.setVersion(bg.businessGroup.version);
		}
		vrt.setScope(scope);
		return vrt;
	}
	
	
	/**
	 * Direct copy of id, name and version, with the caller's scope.
	 */
	private static VersionReportType writeVersionReportType(VersionedItem vi, String scope) {
		VersionReportType vrt = getObjectFactory().createVersionReportType();
		vrt.setId(vi.id);
		vrt.setName(vi.name);
		vrt.setScope(scope);
		vrt.setVersion(vi.version);
		return vrt;
	}
	
	/**
	 * Chip status is mapped to text and then looked up with ChipStatusType.fromValue; any status
	 * other than the four listed becomes Pending.
	 */
	private static BasicCardType writeBasicCardType (BasicCardInformation card, String scope) {
		BasicCardType bct = getObjectFactory().createBasicCardType();
		String action = (card.chipStatus == ChipStatus.SUSPENDED ? "Suspended" :
						card.chipStatus == ChipStatus.CANCELLED ? "Cancelled" :
						card.chipStatus == ChipStatus.ACTIVE ? "Active" :
						card.chipStatus == ChipStatus.EXPIRED ? "Expired" :
						"Pending");
		bct.setChipStatus(ChipStatusType.fromValue(action));
		// A null card id is written as the four-letter text "null", not left out.
		bct.setId(card.cardId == null ? "null" : card.cardId);
		bct.setScope(scope);
		return bct;
	}
	
	/**
	 * String-based overload: id and scope come straight from the arguments.
	 */
	private static PlasticNumberType writePlasticNumberType (String plasticnumber, String scope) {
		PlasticNumberType pnt = getObjectFactory().createPlasticNumberType();
		pnt.setId(plasticnumber);
		pnt.setScope(scope);
		return pnt;
	}
	
	
	/**
	 * Builds one QCMResponse card: identifier, platform, available memory, issuing system,
	 * embossed name, plastic number, PAN sequence, validity, data lists, product and business
	 * applications. basicCardInformation, its embossed period and businessGroups must be non-null.
	 */
	public static QCMResponse.Card writeCard (Card card, String scope) {
		QCMResponse.Card ct = getObjectFactory().createQCMResponseCard();

		ct.setCardIdentifier(writeBasicCardType(card.basicCardInformation, scope));
		ct.setPlatformType(card.platformType);
		ct.setCardAvailableMemory(BigInteger.valueOf(card.totalAvailableMemory));
		ct.setIssuingSystem(card.issuerId);
		ct.setTextualName(card.basicCardInformation.embossedName);
		ct.setPlasticNumber(writePlasticNumberType(card.basicCardInformation.plasticNumber, scope));
		ct.setPANSequenceNumber(card.basicCardInformation.PANSequenceNumber);
		ct.setTextualValidityPeriod(writeTextualValidityPeriod(card.basicCardInformation.embossedValidityPeriod));
		List cardPersoData = ct.getCardPersonalisationData();
		// A null personalisation array leaves the list empty. Each non-null array entry yields one
		// NVP, which has no name or value when the entry or its name is null.
		if (card.cardPersoData != null) {
			int length = card.cardPersoData.length;
			for (int pdloop = 0; pdloop < length; pdloop++) {
				NVPType nvpData = writePersonalisationData(card.cardPersoData[pdloop],scope);
				cardPersoData.add(nvpData);
			}
		}
		
		// Platform data follows the same null handling as the personalisation data above.
		List cardPlatformData = ct.getCardPlatformData();
		if(card.cardPlatformData != null) {
			int platformLength = card.cardPlatformData.length;
			for(int loop = 0; loop < platformLength; loop++) {
				NVPType nvpData = writePlatformData(card.cardPlatformData[loop], scope);
				cardPlatformData.add(nvpData);
			}
		}
		
		ct.setProduct(writeVersionReportType(card.product,scope));

		List bapps = ct.getBusinessApplication();
		// businessGroups is read without a null check, so the card must always carry an array,
		// even an empty one.
		int bappslength = card.businessGroups.length;
		for (int baloop = 0; baloop < bappslength; baloop++) {
			bapps.add(writeBusinessApplicationType(card.businessGroups[baloop], scope));
		}
		
		return ct;
	}
	
	/**
	 * A manifest group's boolean mandatory flag gives MANDATORY or OPTIONAL, never NEITHER as the
	 * QAO writers can. personalisationData must be a non-null array.
	 */
	private static QCMResponse.Card.BusinessApplication writeBusinessApplicationType (ManifestGroup bg, String scope) {
		QCMResponse.Card.BusinessApplication bat = getObjectFactory().createQCMResponseCardBusinessApplication();
		bat.setBAIdentification(writeVersionReportType(bg.businessGroup, scope));
		bat.setBALoadState(bg.mandatory ? BALoadStateType.MANDATORY : BALoadStateType.OPTIONAL);
		ValidityDatesType vdt = writeBAValidity(bg.validityPeriod);
		bat.setBAValidity(vdt);
		List pd = bat.getPersonalisationData();
		int pdlength = bg.personalisationData.length;
		for (int pdloop = 0; pdloop < pdlength; pdloop++) {
			NVPType nvpData = writePersonalisationData(bg.personalisationData[pdloop],scope);
			pd.add(nvpData);
		}
		return bat;
	}
	/**
	 * Copies the period's from and to values into start and end validity as BigIntegers,
	 * unchanged.
	 */
	private static ValidityDatesType writeBAValidity (Period p) {
		ValidityDatesType vdt = getObjectFactory().createValidityDatesType();
		vdt.setStartValidity(BigInteger.valueOf(p.dateFrom));
		vdt.setEndValidity(BigInteger.valueOf(p.dateTo));
		return vdt;
	}
	
	/**
	 * The encoding is always NONE. The name and value are copied only when both nv and its name
	 * are non-null, so a nameless NVP is still returned and added by the caller.
	 */
	private static NVPType writePersonalisationData (NVData nv, String scope) {

		NVPType nvpair = getObjectFactory().createNVPType();
		
		nvpair.setEncoding(EncodingType.NONE);
		
		if(nv != null && nv.name != null) {
			nvpair.setName(nv.name);
			nvpair.setValue(nv.value);
		}
		
		return nvpair;
	}
	
	/**
	 * Same logic as writePersonalisationData, applied to card platform data.
	 */
	private static NVPType writePlatformData (NVData nv, String scope) {

		NVPType nvpair = getObjectFactory().createNVPType();
		
		nvpair.setEncoding(EncodingType.NONE);
		
		if(nv != null && nv.name != null) {
			nvpair.setName(nv.name);
			nvpair.setValue(nv.value);
		}
		
		return nvpair;
	}
		
	/**
	 * Like writeQCHResponse but for the card manifest; on a JAXB failure it also prints the stack
	 * trace before throwing XMLResponseException.
	 */
	public static String writeQCMResponse (CardManifest res, String scope) throws XMLResponseException, QCMException {
		try {
			getJAXBContext();
			QCMResponse responce = makeQCMResponse(res,scope);
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			StringWriter xmlwriter = new StringWriter();
			m.marshal(responce, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			jxbe.printStackTrace();
			throw new XMLResponseException (msg);
		}
	}
	
	/**
	 * One Card entry per element of res.cards, in order. An empty array gives a response with no
	 * Card entries rather than an exception, and res.cards must be non-null.
	 */
	public static QCMResponse makeQCMResponse (CardManifest res, String scope) throws QCMException {
		QCMResponse response = getObjectFactory().createQCMResponse();
		List cardManifest = response.getCard();
		
		com.evvalio.stdpma.ejb.query.Card[] ch = res.cards;
				
		int						length;
		
		length = ch.length;
		if (length < 0) {
			throw new QCMException ("no cards exist",CARDID_DOES_NOT_EXIST_IN_DATABASE);
		}
		
		for(int x = 0; x < length; x++) {
			cardManifest.add(writeCard(ch[x], scope));
			
		}
		return response;
	}	
	
	/**
	 * Unlike the other query writers, the marshalled text is passed through replaceNamespace
	 * before it is returned.
	 */
	public static String writeQAOResponse (AvailableOptions res, String scope) throws XMLResponseException, QCMException {
			try {
				getJAXBContext();
				QAOResponse responce = makeQAOResponse(res,scope);
				Marshaller m = getJAXBContext().createMarshaller();
				m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
				m.setProperty("jaxb.formatted.output",Boolean.TRUE);
				StringWriter xmlwriter = new StringWriter();
				m.marshal(responce, xmlwriter);
				return replaceNamespace(xmlwriter.getBuffer().toString());
			} catch (JAXBException jxbe) {
				String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
				logger.error(msg);
				jxbe.printStackTrace();
				throw new XMLResponseException (msg);
			}
	}
	
	/**
	 * Sets the latest product and the usable and available memory, then lists current applications
	 * followed by available options. res.current and res.available must be non-null arrays.
	 */
	public static QAOResponse makeQAOResponse (AvailableOptions res, String scope) throws QCMException {
			QAOResponse response = getObjectFactory().createQAOResponse();
			
			response.setLatestProduct(writeVersionReportType(res.product, scope));
			response.setCardUsableMemory(BigInteger.valueOf(res.totalUsableMemory));
			response.setCardAvailableMemory(BigInteger.valueOf(res.totalAvailableMemory));
		
			List curbusapp	= response.getCurrentBusinessApp();
			List busappop	= response.getBusinessAppOptions();
		
			int cbal = res.current.length;
			for(int loop = 0; loop < cbal; loop++) {
				curbusapp.add(writeCurrentBusinessApp(res.current[loop], scope));
			}
		
			int baol = res.available.length;
			for(int loop = 0; loop < baol; loop++) {
				busappop.add(writeBusinessAppOptions(res.available[loop], scope));
			}
			
			return response;
		
	}
	// Strips namespace declaration attributes from the marshalled XML
	private static String replaceNamespace(String input){
		// The pattern is a space, then one character from the class [xsi|xmlns] (any single x, s,
		// i, |, m, l or n), then non-quote characters up to a quoted value. So `
		// xmlns:ns2="urn:a"` is removed, and so is any other attribute whose name begins with one
		// of those characters.
		try{
			String regNamespace = " [xsi|xmlns][^\"]*\"[^\"]*\"";
			String replaceWith = "";
			Pattern p = Pattern.compile(regNamespace);
			Matcher m = p.matcher(input);
			return m.replaceAll(replaceWith);
		}catch(Exception e){
			// On any failure the XML is returned unchanged, so namespace stripping never stops the
			// response.
			return input;
		}
	}
	/**
	 * Description and identification come from businessGroupInfo.businessGroup. isMandatory FALSE
	 * gives OPTIONAL, TRUE gives MANDATORY, and any other value gives NEITHER. Actions are written
	 * as mixed-case strings (Add, Delete, Update, Reperso, None), unlike the upper-case
	 * BAActionType values in card history.
	 */
	private static QAOResponse.BusinessAppOptions writeBusinessAppOptions (AvailableBusinessGroupInfo res, String scope) {
		QAOResponse.BusinessAppOptions baot = getObjectFactory().createQAOResponseBusinessAppOptions();
		baot.setBADescription(res.businessGroupInfo.businessGroup.name);
		baot.setBAIdentification(writeVersionReportType(res.businessGroupInfo.businessGroup,scope));
		if (res.businessGroupInfo != null) {
			switch (res.businessGroupInfo.isMandatory) {
				case IsMandatory.FALSE:  baot.setBALoadState(BALoadStateType.OPTIONAL); break;
				case IsMandatory.TRUE:  baot.setBALoadState(BALoadStateType.MANDATORY); break;
				default: baot.setBALoadState(BALoadStateType.NEITHER); break;
			}
		}
		else
		{
			baot.setBALoadState(BALoadStateType.NEITHER);
		}
		// Memory is the business group's size, converted to BigInteger.
		baot.setBAMemory(BigInteger.valueOf(res.businessGroupInfo.size));
		
		List actions = baot.getBAAction();
		int length = res.actions.length;
		for(int loop = 0; loop < length; loop++) {
			String action = (res.actions[loop] == BusinessGroupAction.ADD ? "Add" :
											res.actions[loop] == BusinessGroupAction.DELETE ? "Delete" :
											res.actions[loop] == BusinessGroupAction.UPDATE ? "Update" : res.actions[loop] == BusinessGroupAction.REPERSO ? "Reperso" : "None");
			actions.add(action);
		}
		
		return baot;
	}
	
	/**
	 * Same load-state mapping as writeBusinessAppOptions, applied to a current business
	 * application, with its size as the memory value.
	 */
	private static QAOResponse.CurrentBusinessApp writeCurrentBusinessApp (BusinessGroupInfo res, String scope) {
		QAOResponse.CurrentBusinessApp cbat = getObjectFactory().createQAOResponseCurrentBusinessApp();
		cbat.setBADescription(res.businessGroup.name);
		cbat.setBAIdentification(writeVersionReportType(res.businessGroup,scope));
		if(res == null){
			cbat.setBALoadState(BALoadStateType.NEITHER);
		}
		if (res != null) {
			switch (res.isMandatory) {
				case IsMandatory.FALSE:  cbat.setBALoadState(BALoadStateType.OPTIONAL); break;
				case IsMandatory.TRUE:  cbat.setBALoadState(BALoadStateType.MANDATORY); break;
				default: cbat.setBALoadState(BALoadStateType.NEITHER); break;
			}
		}
		cbat.setBAMemory(BigInteger.valueOf(res.size));
		
		return cbat;
	
	}
	
	/**
	 * The holder id and scope come from the cardholder details, the ID from the card's account,
	 * and a null email becomes an empty string. The scope is cardholderScope, not the request
	 * scope the other elements use.
	 */
	private static QCDResponse.Cardholder.CardHolderIdentifier writeCardHolderIdentifierType (CardholderDetails chd, String cardAccountId, String emailInDB) {
		QCDResponse.Cardholder.CardHolderIdentifier chit = getObjectFactory().createQCDResponseCardholderCardHolderIdentifier();
		// EmailAddress from DB
		chit.setHolderID(chd.cardholderId);
		chit.setID(cardAccountId);
		String email = (emailInDB == null) ? "" : emailInDB;
		chit.setEmail(email);
		chit.setScope(chd.cardholderScope);
		return chit;
		}
		
		/**
		 * Handles several cardholders at once. Each cardholder contributes one Cardholder entry
		 * per non-expired card, so the total is the sum of their card counts. With no details it
		 * logs and throws QCDException; that exception passes out unchanged because only
		 * JAXBException is caught.
		 */
		public static String writeQCDResponser (CardholderDetail res, String scope) throws XMLResponseException, QCDException {
		try {
			getJAXBContext();
			QCDResponse responce = getObjectFactory().createQCDResponse();
			int length = 0;
			length = res.cardholderDetails.length;
			if (length < 1) {
				String msg = "No card holders found";
				logger.error(msg);
				throw new QCDException (msg, NO_CARDHOLDER_FOR_CARD); 
			}
			List cardHolder = null;
			CardholderDetails chd = null;
			//Iterating on the cardHolderDetail Array
			for (int i=0; i<res.cardholderDetails.length; i++) {
				chd = res.cardholderDetails[i];
				// Fetches the same response list on each pass, so all cardholders' entries collect
				// in one list.
				cardHolder = responce.getCardholder();
				// nonExpiredCards must be non-null. A cardholder with zero cards contributes
				// nothing, so a response can be written with no Cardholder entries even when
				// details exist.
				length = chd.nonExpiredCards.length;
				//For Each cardholderDetail iterating on the NonExpiredCards
				
				for (int loop = 0; loop < length; loop++) {

					// Each entry combines the holder's identity with one card's id, plastic
					// number, embossed name, validity and production status.
					QCDResponse.Cardholder cht = getObjectFactory().createQCDResponseCardholder();
					//CardHolderIdentifier
					cht.setCardHolderIdentifier(writeCardHolderIdentifierType (chd, chd.nonExpiredCards[loop].cardAccountId, chd.nonExpiredCards[loop].email));
					//CardIdentifier
					cht.setCardIdentifier(writeBasicCardType (chd.nonExpiredCards[loop], scope));
					//PlasticNumber
					cht.setPlasticNumber(writePlasticNumberType(chd.nonExpiredCards[loop].plasticNumber,scope));
					// TextualName
					cht.setTextualName(chd.nonExpiredCards[loop].embossedName);
					//TextualValidityPeriod
					cht.setTextualValidityPeriod(writeTextualValidityPeriod(chd.nonExpiredCards[loop].embossedValidityPeriod));
				
					// A missing production status is written with personalisation date 0.
					cht.setProductionStatus(writeProdStatusType(chd.nonExpiredCards[loop].prodStatType));
					//Add this Cardholder object to QCDResponse Object (Add to the List)
					cardHolder.add(cht);
				}			
			}
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			StringWriter xmlwriter = new StringWriter();
			m.marshal(responce, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			jxbe.printStackTrace();
			throw new XMLResponseException (msg);
		}
	}	 
	
	/**
	 * Single-cardholder form: every entry shares the holder id and scope from res. It throws
	 * QCDException with NO_CARDHOLDER_FOR_CARD when there are no non-expired cards.
	 */
	public static String writeQCDResponse (CardholderDetails res, String scope) throws XMLResponseException, QCDException {
		try {
			StringWriter xmlwriter = null;
			getJAXBContext();
			QCDResponse responce = getObjectFactory().createQCDResponse();
			List cardHolder = responce.getCardholder();
			
			int length = 0;
			//length = length of res.NonExpiredCards Array
			length = res.nonExpiredCards.length;
			if (length < 1) {
				throw new QCDException ("No card holders found",NO_CARDHOLDER_FOR_CARD); 
			}
			//Iterating on the cardHolder Array
			for (int loop = 0; loop < length; loop++) {

				QCDResponse.Cardholder cht = getObjectFactory().createQCDResponseCardholder();
				//CardHolderIdentifier
				cht.setCardHolderIdentifier(writeCardHolderIdentifierType (res, res.nonExpiredCards[loop].cardAccountId, res.nonExpiredCards[loop].email));
				//CardIdentifier
				cht.setCardIdentifier(writeBasicCardType (res.nonExpiredCards[loop], scope));
				//PlasticNumber
				cht.setPlasticNumber(writePlasticNumberType(res.nonExpiredCards[loop].plasticNumber,scope));
				// TextualName
				cht.setTextualName(res.nonExpiredCards[loop].embossedName);
				//TextualValidityPeriod
				cht.setTextualValidityPeriod(writeTextualValidityPeriod(res.nonExpiredCards[loop].embossedValidityPeriod));
				// A missing production status is written with personalisation date 0.
				cht.setProductionStatus(writeProdStatusType(res.nonExpiredCards[loop].prodStatType));
				//Add this Cardholder object to QCDResponse Object (Add to the List)
				cardHolder.add(cht);
			}
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			xmlwriter = new StringWriter();
			m.marshal(responce, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			throw new XMLResponseException (msg);
		}
	}
	
/**
 * Rejection form of the QCD response: the root holds only a Rejection built by writeRejectionType.
 * The QCH, QCM, QAO and QSU reject writers below repeat this shape with their own roots.
 */
public static String writeQCDResponseReject (Rejection r) throws XMLException {
	try {
		StringWriter xmlwriter = null;
		getJAXBContext();
		QCDResponse responce = getObjectFactory().createQCDResponse();
		responce.setRejection(writeRejectionType(r));
			
		Marshaller m = getJAXBContext().createMarshaller();
			
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException (msg);
	}
		
}
	
	
/**
 * QCH response holding only the rejection.
 */
public static String writeQCHResponseReject (Rejection r) throws XMLException {
	try {
		StringWriter xmlwriter = null;
		getJAXBContext();
		QCHResponse responce = getObjectFactory().createQCHResponse();
		responce.setRejection(writeRejectionType(r));
			
		Marshaller m = getJAXBContext().createMarshaller();

		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException (msg);
	}
		
}
	
/**
 * QCM response holding only the rejection.
 */
public static String writeQCMResponseReject (Rejection r) throws XMLException {
	try {
		StringWriter xmlwriter = null;
		getJAXBContext();
		QCMResponse responce = getObjectFactory().createQCMResponse();
		responce.setRejection(writeRejectionType(r));

		Marshaller m = getJAXBContext().createMarshaller();

		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException (msg);
	}
}
	
/**
 * QAO response holding only the rejection; unlike writeQAOResponse it is not passed through
 * replaceNamespace.
 */
public static String writeQAOResponseReject (Rejection r) throws XMLException {
	try {
		StringWriter xmlwriter = null;
		getJAXBContext();
		QAOResponse responce = getObjectFactory().createQAOResponse();
		responce.setRejection(writeRejectionType(r));

		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);

		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException (msg);
	}
}
	
/**
 * QSU response holding only the rejection.
 */
public static String writeQSUResponseReject (Rejection r) throws XMLException {
	try {
	    StringWriter xmlwriter = null;
		getJAXBContext();
		QSUResponse responce = getObjectFactory().createQSUResponse();
		responce.setRejection(writeRejectionType(r));

		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException (msg);
	}
	
	
}

/**
 * Card history lookup keyed by tracking reference rather than card id; user and data context are
 * written as in the other requests.
 */
public static String writeQCHRequestByTrackRefMessage (RequestByTrackRef request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
 		getJAXBContext();			
		QCHRequestByTrackRef qchrequestbytrackref = getObjectFactory().createQCHRequestByTrackRef();
		qchrequestbytrackref.setUser(writeUserType (request.user));
		qchrequestbytrackref.setDataContext(writeDataContextType (request.datacontext));
		qchrequestbytrackref.setTrackingRef(request.TrackingRef);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qchrequestbytrackref, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}

}
/**
 * Card manifest lookup keyed by card id.
 */
public static String writeQCMRequestByCardIdMessage (RequestByCardId request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
 		getJAXBContext();			
		QCMRequestByCardId qcmrequestbycardid = getObjectFactory().createQCMRequestByCardId();
		qcmrequestbycardid.setUser(writeUserType(request.user));
		qcmrequestbycardid.setDataContext(writeDataContextType(request.datacontext));
		qcmrequestbycardid.setCardId(request.cardId);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcmrequestbycardid, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Card manifest lookup keyed by personalisation data. The NVPs are added only when present, and
 * each encoding must be a value EncodingType.fromValue accepts.
 */
public static String writeQCMRequestByCardPersoDataMessage (RequestByCardPersoData request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCMRequestByCardPersoData qcmrequestbycardpersodata = getObjectFactory().createQCMRequestByCardPersoData();
		qcmrequestbycardpersodata.setUser(writeUserType (request.user));
		qcmrequestbycardpersodata.setDataContext(writeDataContextType (request.datacontext));
		if (request.cardPersonalisationData != null && request.cardPersonalisationData.length != 0) {
			// cardPersoData exists
			List persoDataList = qcmrequestbycardpersodata.getCardPersonalisationData();
			writeNVPList(request.cardPersonalisationData, persoDataList);
		}
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcmrequestbycardpersodata, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Card manifest lookup keyed by the textual plastic number.
 */
public static String writeQCMRequestByPANMessage (RequestByPAN request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCMRequestByPAN qcmrequestbypan = getObjectFactory().createQCMRequestByPAN();
		qcmrequestbypan.setUser(writeUserType (request.user));
		qcmrequestbypan.setDataContext(writeDataContextType (request.datacontext));
		qcmrequestbypan.setTextualPlasticNumber(request.textualPlasticNumber);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcmrequestbypan, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Cardholder details lookup keyed by card account number.
 */
public static String writeQCDRequestByAccNoMessage (RequestByAccNo request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCDRequestByAccNo qcdrequestbyaccno = getObjectFactory().createQCDRequestByAccNo();
		qcdrequestbyaccno.setUser(writeUserType (request.user));
		qcdrequestbyaccno.setDataContext(writeDataContextType (request.datacontext));
		qcdrequestbyaccno.setCardAccountNumber(request.cardAccountNumber);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcdrequestbyaccno, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Cardholder details lookup keyed by cardholder id.
 */
public static String writeQCDRequestByCardholderIdMessage (RequestByCardHolderId request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCDRequestByCardholderId qcdrequestbycardholderid = getObjectFactory().createQCDRequestByCardholderId();
		qcdrequestbycardholderid.setUser(writeUserType (request.user));
		qcdrequestbycardholderid.setDataContext(writeDataContextType (request.datacontext));
		qcdrequestbycardholderid.setCardholderId(request.cardHolderId);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcdrequestbycardholderid, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Staged-update lookup keyed by card id.
 */
public static String writeQSURequestMessage (RequestByCardId request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QSURequest qsurequest = getObjectFactory().createQSURequest();
		qsurequest.setUser(writeUserType (request.user));
		qsurequest.setDataContext(writeDataContextType (request.datacontext));
		qsurequest.setCardId(request.cardId);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qsurequest, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Cardholder details lookup keyed by card id.
 */
public static String writeQCDRequestByCardIdMessage (RequestByCardId request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCDRequestByCardId qcdrequestbycardid = getObjectFactory().createQCDRequestByCardId();
		qcdrequestbycardid.setUser(writeUserType (request.user));
		qcdrequestbycardid.setDataContext(writeDataContextType (request.datacontext));
		qcdrequestbycardid.setCardId(request.cardId);
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcdrequestbycardid, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * Cardholder details lookup keyed by textual plastic number.
 */
public static String writeQCDRequestByPANMessage (RequestByPAN request) throws XMLException {
	StringWriter xmlwriter = null;
	try {
		getJAXBContext();			
		QCDRequestByPAN qcdrequestbypan = getObjectFactory().createQCDRequestByPAN();
		qcdrequestbypan.setUser(writeUserType (request.user));
		qcdrequestbypan.setDataContext(writeDataContextType (request.datacontext));
		qcdrequestbypan.setTextualPlasticNumber(request.textualPlasticNumber);
		
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(qcdrequestbypan, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch(JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLException(msg);
	}
}

/**
 * The tracking reference is always written, so toWrite.trackingReference must be non-null. The
 * rejection is filled and attached only when present, so a successful result yields a response
 * without a Rejection element.
 */
public static String writeSetChipStatusResponse (ChipStatusResult toWrite) throws XMLResponseException {
	try {
		StringWriter xmlwriter = null;
		Date tempRejectionDate = null;
		Calendar tempRejectionCal = null;
		
		getJAXBContext();
		SetChipStatusResponse responce = getObjectFactory().createSetChipStatusResponse();
		RejectionType rejTarget = getObjectFactory().createRejectionType();
		TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
		
		if (toWrite.rejection != null) {
			rejTarget.setDescription(toWrite.rejection.description);
			rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
			// datetime is taken as epoch milliseconds; Calendar.getInstance uses the JVM's default
			// time zone and locale.
			tempRejectionDate = new Date(toWrite.rejection.datetime);
			tempRejectionCal = Calendar.getInstance();
			tempRejectionCal.setTime(tempRejectionDate);
			rejTarget.setDateAndTime(tempRejectionCal);
		}
		
		trfTarget.setScope(toWrite.trackingReference.scope);
		trfTarget.setId(toWrite.trackingReference.id);
		
		// The rejection object is always created but attached only here, when a rejection exists.
		if (toWrite.rejection != null) {
			responce.setRejection(rejTarget);
		} 
		responce.setTrackingReference(trfTarget);
		
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLResponseException (msg);
	}
}

/**
 * Same shape as writeSetChipStatusResponse: an optional rejection plus a required tracking
 * reference, under a PurgeSupersededCardResponse root.
 */
public static String writePurgeSupersededCardResponse (PurgeSupersededCardResult toWrite) throws XMLResponseException {
	logger.trace("Writing response;");
	try {
		StringWriter xmlwriter = null;
		Date tempRejectionDate = null;
		Calendar tempRejectionCal = null;
		
		getJAXBContext();
		PurgeSupersededCardResponse responce = getObjectFactory().createPurgeSupersededCardResponse();
		RejectionType rejTarget = getObjectFactory().createRejectionType();
		TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
		
		if (toWrite.rejection != null) {
			rejTarget.setDescription(toWrite.rejection.description);
			rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
			tempRejectionDate = new Date(toWrite.rejection.datetime);
			tempRejectionCal = Calendar.getInstance();
			tempRejectionCal.setTime(tempRejectionDate);
			rejTarget.setDateAndTime(tempRejectionCal);
		}
		
		trfTarget.setScope(toWrite.trackingReference.scope);
		trfTarget.setId(toWrite.trackingReference.id);
		
		if (toWrite.rejection != null) {
			responce.setRejection(rejTarget);
		} 
		responce.setTrackingReference(trfTarget);
		
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLResponseException (msg);
	}
}

/**
 * Same output as writeSetChipStatusResponse, but the rejection is attached inside the block that
 * fills it.
 */
public static String writeUpdateCardHolderResponse (UpdateCardHolderEmailEJB toWrite) throws XMLResponseException {
	try {
		StringWriter xmlwriter = null;
		Date tempRejectionDate = null;
		Calendar tempRejectionCal = null;
		
		getJAXBContext();
		UpdateCardholderResponse responce = getObjectFactory().createUpdateCardholderResponse();
		RejectionType rejTarget = getObjectFactory().createRejectionType();
		TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
		
		if (toWrite.rejection != null) {
			rejTarget.setDescription(toWrite.rejection.description);
			rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
			tempRejectionDate = new Date(toWrite.rejection.datetime);
			tempRejectionCal = Calendar.getInstance();
			tempRejectionCal.setTime(tempRejectionDate);
			rejTarget.setDateAndTime(tempRejectionCal);
			responce.setRejection(rejTarget);
		} 
		
		trfTarget.setScope(toWrite.trackingReference.scope);
		trfTarget.setId(toWrite.trackingReference.id);
		
		responce.setTrackingReference(trfTarget);
		
		Marshaller m = getJAXBContext().createMarshaller();
		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
		xmlwriter = new StringWriter();
		m.marshal(responce, xmlwriter);
		return xmlwriter.getBuffer().toString();
	} catch (JAXBException jxbe) {
		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLResponseException (msg);
	}
}

/**
 * Delete-delivery-package result: the rejection is attached only when present, and the tracking
 * reference is always written.
 */
public static String writeDeleteDPResponse (DeleteDeliveryPackageEJB toWrite) throws XMLResponseException{
		try {
			StringWriter xmlwriter = null;
			Date tempRejectionDate = null;
			Calendar tempRejectionCal = null;
			
			getJAXBContext();
			DeleteDeliveryPackageResponse responce = getObjectFactory().createDeleteDeliveryPackageResponse();
			RejectionType rejTarget = getObjectFactory().createRejectionType();
			TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
			
			if (toWrite.rejection != null) {
				rejTarget.setDescription(toWrite.rejection.description);
				rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
				tempRejectionDate = new Date(toWrite.rejection.datetime);
				tempRejectionCal = Calendar.getInstance();
				tempRejectionCal.setTime(tempRejectionDate);
				rejTarget.setDateAndTime(tempRejectionCal);
				responce.setRejection(rejTarget);
			} 
			
			trfTarget.setScope(toWrite.trackingReference.scope);
			trfTarget.setId(toWrite.trackingReference.id);
			
			responce.setTrackingReference(trfTarget);
			
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
			xmlwriter = new StringWriter();
			m.marshal(responce, xmlwriter);
			return xmlwriter.getBuffer().toString();
		} catch (JAXBException jxbe) {
			String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
			logger.error(msg);
			throw new XMLResponseException (msg);
		}
}

/* 
 * Given the user of the request, populates the PMA ObjectFactory UserType object.
 */

public static UserType writeUserType (com.evvalio.stdpma.data.query.UserType user) {
	// user must be non-null; its id and scope are copied unchanged.
	UserType usertype = getObjectFactory().createUserType();
	usertype.setId(user.id);
	usertype.setScope(user.scope);
	return usertype;
}

/* 
 * Given the staged deliveries of a card, builds the QSUResponse XML.
 */

public static String writeQSUResponse (StagedDelivery res, String scope) throws XMLResponseException, QSUException {
    // The StagedDeliveries element is always set, even with no packages. A QSUException from
    // writeStagedDeliveries passes through, because only JAXBException is caught.
    try {
        StringWriter xmlwriter = null;
        getJAXBContext();
        QSUResponse response = getObjectFactory().createQSUResponse();
        response.setStagedDeliveries(writeStagedDeliveries(res,scope));
        Marshaller m = getJAXBContext().createMarshaller();
        m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
	    xmlwriter = new StringWriter();
		m.marshal(response, xmlwriter);
		return xmlwriter.getBuffer().toString();
    } catch(JAXBException jxbe) {
        String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
		logger.error(msg);
		throw new XMLResponseException (msg);    
    }
}

private static QSUResponse.StagedDeliveries writeStagedDeliveries(StagedDelivery pkg, String scope) throws QSUException{
    QSUResponse.StagedDeliveries stgDel =  getObjectFactory().createQSUResponseStagedDeliveries() ;
    // Without delivery packages a StagedDeliveries element is still returned, with the pending flag
    // and an empty collection URL.
    if(pkg.deliveryPackages != null) {
        // Each delivery package becomes one DeliveryPackage entry, written in array order.
        QSUResponse.StagedDeliveries.DeliveryPackage dp = null;
        DeliveryGroup businessApp = null;
        List delPkgs = stgDel.getDeliveryPackage(); 
        int length = pkg.deliveryPackages.length;
        boolean isForced = false;
        for ( int loop = 0; loop < length; loop++ )
        {
         	dp = getObjectFactory().createQSUResponseStagedDeliveriesDeliveryPackage();
            isForced = pkg.deliveryPackages[loop].forced;
            // PartialDelivery is set from the forced flag, so PartialDelivery and Forced always
            // carry the same value.
            dp.setPartialDelivery(isForced);
            // A fresh tracking reference joins the package's tracking number to the request scope,
            // so that writeTrackingReferenceType can be reused.
            TrackingReference trackRef = new TrackingReference();
            trackRef.id = pkg.deliveryPackages[loop].trackingNumber;
            trackRef.scope = scope;
            dp.setTrackingReference(writeTrackingReferenceType(trackRef));
            // The package validity period must be non-null; its values are copied by
            // writeBAValidity.
            dp.setDPValidity(writeBAValidity(pkg.deliveryPackages[loop].validityPeriod));
            dp.setForced(pkg.deliveryPackages[loop].forced) ;
            // The list alternates application and action. For groups g1 and g2 it holds app(g1),
            // action(g1), app(g2), action(g2), so the position of each entry pairs them.
            List baApplication =  dp.getBusinessApplicationAndBAAction();
            // businessGroups must be non-null; the length test only skips empty arrays.
            if(pkg.deliveryPackages[loop].businessGroups.length > 0 ){
                for(int i =0; i<pkg.deliveryPackages[loop].businessGroups.length;i++){
                    businessApp = pkg.deliveryPackages[loop].businessGroups[i];    
                    baApplication.add(writeBusinessApplicationType(businessApp,trackRef.scope)) ;
                    baApplication.add(writeActionType(businessApp,trackRef.scope)) ;
                }
            }
            delPkgs.add(dp);
        }
        // The collection URL is taken from the result as it is; only the branch without packages
        // forces it to an empty string.
        stgDel.setRequestPending(pkg.requestPending);
        stgDel.setURLForCollection(pkg.URLUpdateCollection);
    } else {
        stgDel.setRequestPending(pkg.requestPending);
        stgDel.setURLForCollection("");
    }
    return stgDel;
 }
 
 /***
  * Methods associated with card data deletion
  */

 public static String writeDeleteDataItemByCardIdResponse (DeleteIssuerRequestDataResult toWrite) throws XMLResponseException{
 	// Same shape as writeSetChipStatusResponse: an optional rejection plus a required tracking
 	// reference, under a DeleteDataItemResponse root.
 	try {
 		StringWriter xmlwriter = null;
 		Date tempRejectionDate = null;
 		Calendar tempRejectionCal = null;
 		
 		getJAXBContext();
 		DeleteDataItemResponse responce = getObjectFactory().createDeleteDataItemResponse();
 		RejectionType rejTarget = getObjectFactory().createRejectionType();
 		TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
 		
 		if (toWrite.rejection != null) {
 			rejTarget.setDescription(toWrite.rejection.description);
 			rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
 			tempRejectionDate = new Date(toWrite.rejection.datetime);
 			tempRejectionCal = Calendar.getInstance();
 			tempRejectionCal.setTime(tempRejectionDate);
 			rejTarget.setDateAndTime(tempRejectionCal);
 		}
 		
 		trfTarget.setScope(toWrite.trackingReference.scope);
 		trfTarget.setId(toWrite.trackingReference.id);
 		
 		if (toWrite.rejection != null) {
 			responce.setRejection(rejTarget);
 		} 
 		responce.setTrackingReference(trfTarget);
 		
 		Marshaller m = getJAXBContext().createMarshaller();
 		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
 		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
 		xmlwriter = new StringWriter();
 		m.marshal(responce, xmlwriter);
 		return xmlwriter.getBuffer().toString();
 	} catch (JAXBException jxbe) {
 		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
 		logger.error(msg);
 		throw new XMLResponseException (msg);
 	}
 }

 /**
  * The SuccessfulDeletion element is always set, even alongside a rejection, and may be empty.
  */
 public static String writeDeleteExpiredPhotosResponse (DeleteExpiredPhotosResult toWrite) throws XMLResponseException{
 	try {
 		StringWriter xmlwriter = null;
 		Date tempRejectionDate = null;
 		Calendar tempRejectionCal = null;
 		
 		getJAXBContext();
 		DeleteExpiredPhotosResponse responce = getObjectFactory().createDeleteExpiredPhotosResponse();
 		RejectionType rejTarget = getObjectFactory().createRejectionType();
 		TrackingReferenceType trfTarget = getObjectFactory().createTrackingReferenceType();
 		// Built before anything else. Building it also sets toWrite.cardId to null, so the card
 		// ids on the caller's object are gone after this call.
 		DeleteExpiredPhotosResponse.SuccessfulDeletion successfulDelete = buildJaxBSuccessDeleteObject(toWrite);
 		
 		if (toWrite.rejection != null) {
 			rejTarget.setDescription(toWrite.rejection.description);
 			rejTarget.setErrorCode(new BigInteger(Integer.toString(toWrite.rejection.errorcode)));
 			tempRejectionDate = new Date(toWrite.rejection.datetime);
 			tempRejectionCal = Calendar.getInstance();
 			tempRejectionCal.setTime(tempRejectionDate);
 			rejTarget.setDateAndTime(tempRejectionCal);
 		}
 		
 		trfTarget.setScope(toWrite.trackingReference.scope);
 		trfTarget.setId(toWrite.trackingReference.id);
 		
 		if (toWrite.rejection != null) {
 			responce.setRejection(rejTarget);
 		} 
 		responce.setTrackingReference(trfTarget);
 		responce.setSuccessfulDeletion(successfulDelete);
 		
 		Marshaller m = getJAXBContext().createMarshaller();
 		m.setProperty("jaxb.encoding",System.getProperty("EncodingType"));
 		m.setProperty("jaxb.formatted.output",Boolean.TRUE);
 		xmlwriter = new StringWriter();
 		m.marshal(responce, xmlwriter);
 		return xmlwriter.getBuffer().toString();
 	} catch (JAXBException jxbe) {
 		String msg = "XML Marshalling Exception : " + jxbe.getMessage() + ": Error Code : " + jxbe.getErrorCode() ;
 		logger.error(msg);
 		throw new XMLResponseException (msg);
 	}
 }
 
/**
 * E.g. bureau "B1" and message "timeout" give "Card was not produced due to failure at bureau B1.
 * timeout".
 */
public static String write_REQUEST_CARD_FAILED_ISSUE_AT_BUREAU(String bureau,String errormessage) {
		StringBuffer response = new StringBuffer("Card was not produced due to failure at bureau ");
		response.append(bureau).append(". ").append(errormessage);
		return response.toString();
	}

	/**
	 * Returns the operator's message unchanged, with no prefix.
	 */
	public static String write_REQUEST_CARD_FAILED_BY_AFFINA_OPERATOR(String errormessage) {
		String responseMsg = errormessage;
		return responseMsg;
	}

	
	/**
	 * The fixed prefix already ends in ". ", so the message follows directly after it.
	 */
	public static String write_REQUEST_CARD_FAILED_ISSUE_AT_DELIVERY_SERVICE(String errormessage) {
		StringBuffer response = new StringBuffer("Card was not produced due to failure at delivery service. ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_CARD_FAILED_ISSUE_CANCELLED() {
		return "Card was not produced as request was cancelled";
	}

	/**
	 * Fixed texts with no parameters for the IIN checks.
	 */
	public static String write_REQUEST_INVALID_IIN() {
		return "IIN is not present in the Database." ;
	}
	
	public static String write_REQUEST_PLASTIC_NUMBER_DOES_NOT_MATCH_IIN() {
		return "The initial bytes of Textual Plastic Number does not match the IIN given in the configuration";
	}

	/**
	 * E.g. pan "123" gives "Textual plastic number 123 is already present in the database."
	 */
	public static String write_REQUEST_PAN_ALREADY_EXISTS(String pan) {
		StringBuffer response = new StringBuffer("Textual plastic number ");
		response.append(pan).append(" is already present in the database.");
		return response.toString();
	}

	/**
	 * Each date is written as MM/YYYY, e.g. "Invalid validity period from 03/YYYY to 12/YYYY.",
	 * using writeMMfromDate and writeYYfromDate. Both dates must be non-null.
	 */
	public static String write_REQUEST_INVALID_VALIDITY_PERIOD(java.sql.Date from,java.sql.Date to) {
		StringBuffer response = new StringBuffer("Invalid validity period from ");
		response.append(writeMMfromDate(from)).append("/").append(writeYYfromDate(from)).append(" to ").append(writeMMfromDate(to)).append("/").append(writeYYfromDate(to)).append(".");
		return response.toString();
	}


	/**
	 * E.g. 100 available and 250 requested give "Insufficient memory on card to complete request:
	 * 100 available, 250 requested."
	 */
	public static String write_REQUEST_INSUFFICIENT_MEMORY_ON_CARD(long available,long requested) {
		StringBuffer response = new StringBuffer("Insufficient memory on card to complete request: ");
		response.append(available).append(" available, ").append(requested).append(" requested.");
		return response.toString();
	}

	/**
	 * Card account text; the account number is inserted as it is.
	 */
	public static String write_REQUEST_CARDACCOUNT_DOES_NOT_EXIST(String cardaccountnumber) {
		StringBuffer response = new StringBuffer("Card account ");
		response.append(cardaccountnumber).append(" does not exist");
		return response.toString();
	}

	public static String write_REQUEST_CARDACCOUNT_ALREADY_EXISTS(String cardaccountnumber) {
		StringBuffer response = new StringBuffer("Card account ");
		response.append(cardaccountnumber).append(" is already present in the database.");
		return response.toString();   
	}

	/**
	 * Both lock messages end with the blocking request's id and no full stop.
	 */
	public static String write_REQUEST_CARDACCOUNT_LOCKED_BY_PENDING_REQUEST(String pendingrequestid) {
		StringBuffer response = new StringBuffer("Card account is locked by pending request ");
		response.append(pendingrequestid);
		return response.toString();
	}

	public static String write_REQUEST_CARDACCOUNT_LOCKED_BY_PROCESSING_REQUEST(String processingrequestid) {
		StringBuffer response = new StringBuffer("Card account is locked by processing request ");
		response.append(processingrequestid);
		return response.toString();
	}

	/**
	 * Fixed texts for fields missing from a request.
	 */
	public static String write_REQUEST_HAS_NO_PRIMARYACCOUNT(){
		return "There is no primary account in the request." ;
	}

	public static String write_REQUEST_HAS_NO_STOCKREFERENCE(){
		return "There is no stockreference in the request." ;
	}


	public static String write_REQUEST_BUREAU_DOES_NOT_EXIST(){
		return "Unknown bureau";
	}
	public static String write_REQUEST_BUREAU_SCOPE_DOES_NOT_EXIST(){
		return "Unknown scope";
	}

	/**
	 * The product itself is not named, unlike write_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH.
	 */
	public static String write_REQUEST_PRODUCT_STOCKREFERENCE_MISMATCH(String stockRef){
		StringBuffer response = new StringBuffer("Stock Reference ");
		response.append(stockRef).append(" is not compatible with product");
		return response.toString();
	}
	public static String write_REQUEST_HAS_NO_CARDHOLDER_NAME(){
		return "There is no textual name in the request.";
	}
	
	public static String write_REQUEST_HAS_NO_CARDACCOUNT(){
		return "There is no card account in the request." ;
	}

	public static String write_REQUEST_HAS_NO_PAN(){
		return "There is no textual plastic number in the request." ;
	}
	
	public static String write_REQUEST_HAS_NO_VALIDITY_PERIOD(){
		return "There is no textual validity period in the request." ;
	}

	/**
	 * E.g. item "PIN", app "A1", version "2" give "An item of personalisation data, PIN could not
	 * be retrieved for application A1 at version 2."
	 */
	public static String write_REQUEST_HAS_NO_PERSO_DATA_FOR_APPLICATION_SPECIFIED(String dataitem,String appid,String appversion) {
		StringBuffer response = new StringBuffer("An item of personalisation data, ");
		response.append(dataitem).append(" could not be retrieved for application ").append(appid).append(" at version ").append(appversion).append(".");
		return response.toString();
	}

	/**
	 * Names the platform type and version for which no packager exists.
	 */
	public static String write_REQUEST_PACKAGER_DOES_NOT_EXIST_FOR_PLATFORM_SPECIFIED(String platformid, String platformversion) {
		StringBuffer response = new StringBuffer("Packager does not exist for platform type ");
		response.append(platformid).append(" at version ").append(platformversion).append(".");
		return response.toString();
	}

	/**
	 * Same layout as the personalisation data text, but for packaging data.
	 */
	public static String write_REQUEST_PACKAGER_DATA_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(String dataitem,String appid,String appversion) {
		StringBuffer response = new StringBuffer("An item of packaging data, ");
		response.append(dataitem).append(" could not be retrieved for application ").append(appid).append(" at version ").append(appversion).append(".");
		return response.toString();
	}

	/**
	 * Puts application id and version against platform id and version in one sentence.
	 */
	public static String write_REQUEST_APPLICATION_SPECIFIED_INCOMPATABLE_WITH_PLATFORM_SPECIFIED(String appid,String appversion,String platformid,String platformversion) {
		StringBuffer response = new StringBuffer("Application ");
		response.append(appid).append(" at version ").append(appversion).append(" is incompatible with platform type ").append(platformid).append(" at version ").append(platformversion).append(".");
		return response.toString();
	}

	/**
	 * Names the product and version that lack the business application.
	 */
	public static String write_REQUEST_BUSINESS_APPLICATION_DOES_NOT_EXIST_ON_PRODUCT_SPECIFIED(String productid,String productversion) {
		StringBuffer response = new StringBuffer("Business Application is not present for product ");
		response.append(productid).append(" at version ").append(productversion).append(".");
		return response.toString();
	}

	public static String write_REQUEST_BUSINESS_APPLICATION_INVALID_VALIDITY_PERIOD(String busappid,String busappversion) {
		StringBuffer response = new StringBuffer("Business Application ");
		response.append(busappid).append(" at version ").append(busappversion).append(" is not within its validity period.");
		return response.toString();
	}

	public static String write_REQUEST_BUILDER_DOES_NOT_EXIST_FOR_APPLICATION_SPECIFIED(String appid,String appversion){
		StringBuffer response = new StringBuffer("Builder does not exist for application ");
		response.append(appid).append(" at version ").append(appversion).append(".");
		return response.toString();
	}

	/**
	 * Names the card account that has no card manifest.
	 */
	public static String write_REQUEST_CARDACCOUNT_HAS_NO_CARDMANIFEST(String cardaccountnumber){
		StringBuffer response = new StringBuffer("There is no card manifest associated with card account ");
		response.append(cardaccountnumber).append(".");
		return response.toString();
	}

	/**
	 * The three product texts share the prefix "Product <id> at version <version>".
	 */
	public static String write_REQUEST_PRODUCT_DOES_NOT_EXIST(String productid,String productversion){
		StringBuffer response = new StringBuffer("Product ");
		response.append(productid).append(" at version ").append(productversion).append(" does not exist.");
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_HAS_INCOMPATABLE_STATUS(String productid,String productversion,String status){
		StringBuffer response = new StringBuffer("Product ");
		response.append(productid).append(" at version ").append(productversion).append(" has incompatable status ").append(status).append(".");
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_DOES_NOT_SUPPORT_CREATE_FROM_RENEW_OR_REPLACE(String productid,String productversion){
		StringBuffer response = new StringBuffer("Product ");
		response.append(productid).append(" at version ").append(productversion).append(" does not support a create request from renew or replace.");
		return response.toString();
	}

	/**
	 * Names the stock reference for which no card profile was found.
	 */
	public static String write_REQUEST_CARDPROFILE_NOT_FOUND_FOR_STOCK_REFERENCE(String stockreference){
		StringBuffer response = new StringBuffer("Card Profile does not exist for Stock Reference ");
		response.append(stockreference).append(".");
		return response.toString();
	}

	/**
	 * Cardholder texts share the prefix "Card Holder <id>".
	 */
	public static String write_REQUEST_CARDHOLDER_EXISTS(String cardholderid){
		StringBuffer response = new StringBuffer("Card Holder ");
		response.append(cardholderid).append(" is already present in the database.");
		return response.toString();
	}

	public static String write_REQUEST_CARDHOLDER_BIND(String cardholderid){
		StringBuffer response = new StringBuffer("Card Holder ");
		response.append(cardholderid).append(" failed to bind to card account");
		return response.toString();
	}
	
	public static String write_REQUEST_CARDHOLDER_UNBIND(String cardholderid){
		StringBuffer response = new StringBuffer("Card Holder ");
		response.append(cardholderid).append(" failed to unbind from card account");
		return response.toString();
	}
	
	/**
	 * The email address is echoed into the text as it is.
	 */
	public static String write_REQUEST_CARDHOLDER_EMAIL_INVALID(String emailaddress){
		StringBuffer response = new StringBuffer("Card Holder Email ");
		response.append(emailaddress).append(" is invalid");
		return response.toString();
	}
	
	/**
	 * Names product and card profile, each with its version.
	 */
	public static String write_REQUEST_PRODUCT_UNSUITABLE_FOR_CARDPROFILE(String productid,String productversion,String cardprofileid,String cardprofileversion){
		StringBuffer response = new StringBuffer("Product ");
		response.append(productid).append(" at version ").append(productversion).append(" is incompatable with card profile ").append(cardprofileid).append(" at version ").append(cardprofileversion).append(".");
		return response.toString();
	}

	/**
	 * Card id texts share the prefix "Card Id <id>".
	 */
	public static String write_REQUEST_CARD_ID_ALREADY_EXISTS(String cardid) {
		StringBuffer response = new StringBuffer("Card Id ");
		response.append(cardid).append(" already exists in the database.");
		return response.toString();
	}

	public static String write_REQUEST_CARD_ID_DOES_NOT_EXIST(String cardid) {
		StringBuffer response = new StringBuffer("Card Id ");
		response.append(cardid).append(" does not exist.");
		return response.toString();
	}

	public static String write_REQUEST_HAS_NO_CARD_ID() {
		return "There is no CardId in the request";
	}
	
	/**
	 * The expiry date is written as MM/YYYY with no full stop; expirydate must be non-null.
	 */
	public static String write_REQUEST_CARD_VALIDITY_EXPIRED(java.sql.Date expirydate){
		StringBuffer response = new StringBuffer("Card validity period expired on ");
		response.append(writeMMfromDate(expirydate)).append("/").append(writeYYfromDate(expirydate));
		return response.toString();
	}
	
	public static String write_REQUEST_CARD_STATUS_INVALID(String cardstatus){
		StringBuffer response = new StringBuffer("Card status is invalid: ");
		response.append(cardstatus);
		return response.toString();
	}

	/**
	 * The product error texts below all take the form of a fixed prefix followed by the underlying
	 * error message.
	 */
	public static String write_REQUEST_CARD_EXTENSIONS_ERROR(String extensionerror){
		StringBuffer response = new StringBuffer("Error occurred while setting up card extensions: ");
		response.append(extensionerror);
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_PART_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while setting up card applications: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_BUILDER_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while building card applications: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_DATAGATHERING_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while gathering data for card applications: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_PRODUCT_BUREAU_DATA_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while processing bureau return data: ");
		response.append(errormessage);
		return response.toString();
	}

	/**
	 * Three dispatch error texts that differ only in where the package was being sent: delivery
	 * service, bureau or card.
	 */
	public static String write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_DELIVERYSERVICE_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while dispatching delivery package to delivery service: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_BUREAU_ERROR(String errormessage) {
		StringBuffer response = new StringBuffer("Error occurred while dispatching delivery package to Bureau: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_DELIVERYPACKAGE_DISPATCH_TO_CARD_ERROR(String errormessage){
		StringBuffer response = new StringBuffer("Error occurred while downloading delivery package to card: ");
		response.append(errormessage);
		return response.toString();
	}

	public static String write_REQUEST_HAS_NO_PRODUCTION_DATA_ERROR(String element) {
		StringBuffer response = new StringBuffer("An item of production data, ");
		response.append(element).append("could not be retrieved");
		return response.toString();
	}
	
	/**
	 * E.g. id "T1" in scope "S" gives "Tracking reference T1, in scope S, already exists in the
	 * database."
	 */
	public static String write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(String trid, String scope){
		StringBuffer response = new StringBuffer("Tracking reference ");
		response.append(trid).append(", in scope ").append(scope).append(", already exists in the database.");
		return response.toString();
	}
	
	public static String write_ERRORCODE_REQUEST_SCOPE_INVALID(String scope) {
		StringBuffer response = new StringBuffer("Invalid Scope: ");
		response.append(scope);
		return response.toString();
	}
	
	/**
	 * The data context is named first and the scope second, the reverse of the parameter order.
	 */
	public static String write_ERRORCODE_REQUEST_DATACONTEXT_NOT_FOUND_IN_SCOPE(String scope, String datacontext) {
		StringBuffer response = new StringBuffer("Invalid data context ");
		response.append(datacontext).append(", for scope: ").append(scope).append(".");
		return response.toString();
	}

	public static String write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_INVALID(String personalisationDataElementName) {
		StringBuffer response = new StringBuffer("CardPersonalisationData Name = ");
		response.append(personalisationDataElementName).append(", does not contain valid value.");
		return response.toString();
	}

	/**
	 * Lists whichever flags are true. E.g. cardAccountPresent only gives "...but only CardAccount
	 * was present."
	 */
	public static String write_ERRORCODE_REQUEST_PRIMARY_ACCOUNT_AND_CARD_ACCOUNT_NOT_PROVIDED_TOGETHER(boolean cardAccountPresent, boolean primaryAccountPresent) {
		StringBuffer buff = new StringBuffer("PrimaryAccount and CardAccount must be provided together, but only ");
		if (cardAccountPresent) {
			buff.append("CardAccount ");
		}
		if (primaryAccountPresent) {
			buff.append("PrimaryAccount ");
		}
		buff.append("was present.");
		return buff.toString();
	}

	/**
	 * Only one of the three endings is added. With neither flag true the text ends after "However
	 * ".
	 */
	public static String write_ERRORCODE_REQUEST_PREVIOUS_TEXTUAL_AND_CARD_OR_PRIMARY_ACCOUNT_PRESENT(boolean cardAccountPresent, boolean primaryAccountPresent) {
		StringBuffer buff = new StringBuffer("PreviousTextualPlasticNumber was present, so CardAccount and PrimaryAccount must not be present.  However ");
		if (cardAccountPresent && primaryAccountPresent) {
			buff.append("CardAccount and PrimaryAccount were both present.");
		} else if (cardAccountPresent) {
			buff.append("CardAccount was also present.");
		} else if (primaryAccountPresent) {
			buff.append("PrimaryAccount was also present.");
		}
		return buff.toString();
	}

	public static String write_ERRORCODE_REQUEST_NO_PRIMARY_OR_CARD_ACCOUNT_NOR_PREVIOUS_TEXTUAL_PRESENT() {
		return "No PrimaryAccount, CardAccount nor PreviousTextualPlasticNumber was present.";
	}

	/**
	 * Names the data item and the card id or plastic number that was searched.
	 */
	public static String write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND(String personalisationDataElementName, String value) {
		StringBuffer response = new StringBuffer("Data Item = ");
		response.append(personalisationDataElementName).append(", was not present in the Database for CardId/PlasticNumber ").append(value);
		return response.toString();
	}

	/**
	 * The scope follows "scope" directly, with no separator between them.
	 */
	public static String write_INVALID_DATA_CONTEXT(String scope, String datacontextname) {
		StringBuffer response = new StringBuffer("Invalid datacontext, scope");
		response.append(scope).append(", name: ").append(datacontextname);
		return response.toString();
	}

	/**
	 * Names the role and the scope it lacks permissions for.
	 */
	public static String write_ROLE_NAME_DOES_NOT_HAVE_PERMISSION(String roleid, String scope) {
		StringBuffer response = new StringBuffer("Role name ");
		response.append(roleid).append(" doesnot have necessary permissions for scope ").append(scope);
		return response.toString();
	}

	public static String write_CARD_STATUS_INVALID(String cardStatus) {
		StringBuffer response = new StringBuffer("Card Status ");
		response.append(cardStatus).append(" is not valid");
		return response.toString();
	}

	public static String write_REQUEST_HAS_NO_CARD_HISTORY() {
		StringBuffer response = new StringBuffer("Request" + "has no card history");
		return response.toString();
	}
	
	/**
	 * Scope-qualified "does not exist" texts here and below share the form "<kind> <id>, in scope
	 * <scope>, does not exist in the database".
	 */
	public static String write_CARDID_DOES_NOT_EXIST_IN_DATABASE(String scope, String cardid) {
		StringBuilder response = new StringBuilder("Card ");		
		response.append(cardid);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database");
		return response.toString();
	}
	
	public static String write_NO_CARD_EXISTS_WITH_PLASTIC_NUMBER(String pan) {
		StringBuffer response = new StringBuffer("No card exists in the database with plastic number ");
		response.append(pan);
		return response.toString();
	}
	
	/**
	 * A suspended card is reported to the reader as lost or stolen.
	 */
	public static String write_CARD_STATUS_IS_SUSPENDED(String cardid) {
		StringBuffer response = new StringBuffer("Card ");
		response.append(cardid).append(" status is lost or stolen");
		return response.toString();
	}
	
	public static String write_CARD_STATUS_IS_CANCELLED(String cardid) {
		StringBuffer response = new StringBuffer("Card ");
		// When the CustomerName system property equals the literal checked here the status reads
		// "end of life", otherwise "cancelled". A missing property takes the cancelled wording.
		if("NKAM".equals(System.getProperty("CustomerName")))
			response.append(cardid).append(" status is end of life");
		else
			response.append(cardid).append(" status is cancelled");
		return response.toString();
	}
	
	public static String write_PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE(String scope, String pan) {
		StringBuilder response = new StringBuilder("Plastic number ");		
		response.append(pan);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database");
		return response.toString();
	}
	
	public static String write_NO_CARDHOLDER_FOR_CARD() {
		return "No cardholder can be found for card";
	}
	
	public static String write_CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(String cardholderid, String scope) {
		StringBuilder response = new StringBuilder("Cardholder ");		
		response.append(cardholderid);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database.");
		return response.toString();
	}
	
	/**
	 * Same text as write_CARDID_DOES_NOT_EXIST_IN_DATABASE, but the card id is the first parameter
	 * and scope the second.
	 */
	public static String write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(String cardid, String scope) {
		StringBuffer response = new StringBuffer("Card ");
		response.append(cardid);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database");
		return response.toString();
	}
	
	public static String write_CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE(String scope, String cardaccount) {
		StringBuilder response = new StringBuilder("Card account ");		
		response.append(cardaccount);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database");
		return response.toString();
	}
	
	/**
	 * Names product, card profile and card in one sentence.
	 */
	public static String write_NO_VERSION_OF_PRODUCT_WITH_CARD_PROFILE_PRODUCTION_STATUS(String productid,String cardprofileid,String cardid) {
		StringBuffer response = new StringBuffer("There is no version of product ");
		response.append(productid).append(" with card profile ").append(cardprofileid).append(" in production status for card ").append(cardid);
		return response.toString();
	}

	public static String write_CARD_ID_IS_NOT_WITHIN_VALIDITY_PERIOD(String cardid) {
		StringBuffer response = new StringBuffer("Card ");
		response.append(cardid).append(" is not within its validity period");
		return response.toString();
	}
	
	/**
	 * Names the tracking reference whose update was not validated.
	 */
	public static String write_UPDATE_REQUEST_NOT_VALIDATED(String trackingref) {
		StringBuffer response = new StringBuffer("Tracking reference ");
		response.append(trackingref).append(" not validated.");
		return response.toString();
	}
	public static String write_REQUEST_TRACKING_REFERENCE_DOES_NOT_EXIST(){
		return "There is no tracking reference in the request" ;
	}

	public static String write_TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE(String scope, String trackingref) {
		StringBuilder response = new StringBuilder("Tracking reference ");		
		response.append(trackingref);
		response.append(", in scope ");
		response.append(scope);
		response.append(", does not exist in the database");
		return response.toString();
	}



	/**
	 * Delivery package texts share the prefix "Delivery package <tracking reference>", followed by
	 * the reason it cannot be deleted.
	 */
	public static String write_DELIV_PACKAGE_FORCED(String trfToDelete) {
		StringBuffer response = new StringBuffer("Delivery package ");
		response.append(trfToDelete).append(" cannot be deleted because it is forced.");
		return response.toString();
	}
	
	
	public static String write_DELIV_PACKAGE_NOT_LAST_LOADED(String trfToDelete) {
		StringBuffer response = new StringBuffer("Delivery package ");
		response.append(trfToDelete).append(" cannot be deleted because it is not the last to").append(" be loaded.");
		return response.toString();
	}
	public static String write_DELIV_PACKAGE_PART_OR_FULL_DELIVERED(String trfToDelete) {
		StringBuffer response = new StringBuffer("Delivery package ");
		response.append(trfToDelete).append(" cannot be deleted because it is partially or fully").append(" delivered.");
		return response.toString();
	}
	
	public static String write_DELIV_PACKAGE_NOT_IN_DB(String trfToDelete) {
		StringBuffer response = new StringBuffer("Delivery package ");
		response.append(trfToDelete).append(" is not in the database.");
		return response.toString();
	}
	
	/**
	 * Consignment texts mostly begin "File <name>", so a reject can be traced to its input file.
	 */
	public static String write_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS(String file,String trackingid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": tracking reference ").append(trackingid).append(" already exists in the database.");
		return response.toString();
	}
	
	/**
	 * Differs from write_CONSIGNMENT_TRACKING_REFERENCE_ALREADY_EXISTS only in saying the external
	 * TRN is not unique.
	 */
	public static String write_CONSIGNMENT_EXTERNAL_TRACKING_REFERENCE_ALREADY_EXISTS(String file,String trackingid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": External TRN is not unique : ").append(trackingid).append(" already exists in the database.");
		return response.toString();
	}
	
	public static String write_CONSIGNMENT_TRACKING_REFERENCE_DUPLICATED(String file,String trackingid) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": tracking reference ").append(trackingid).append(" is duplicated.");
		return response.toString();
	}

	public static String write_CONSIGNMENT_TRACKING_REFERENCE_DOES_NOT_EXIST(String file){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": There is no tracking reference in the request.");
		return response.toString();
	}
	
	public static String write_CONSIGNMENT_ISSUING_SYSTEM_DOES_NOT_EXIST(String file){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": There is no issuing system in the request.");
		return response.toString();
	}
	
	/**
	 * Names the business product missing from the database.
	 */
	public static String write_CONSIGNMENT_BUSINESS_PRODUCT_DOES_NOT_EXIST(String file,String businessproductid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": business product ").append(businessproductid).append(" cannot be found in the database");
		return response.toString();
	}

	/**
	 * Names product and card profile, each with its version, after the file name.
	 */
	public static String write_CONSIGNMENT_PRODUCT_NOT_COMPATABLE_WITH_CARDPROFILE(String file, String productid,String productversion,String profileid,String profileversion) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": product ").append(productid).append(" at version ").append(productversion).append(" is incompatable with card profile ").append(profileid).append(" at version ").append(profileversion).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_PRODUCT_DOES_NOT_EXIST(String file,String productid,String productversion){
		StringBuffer response = new StringBuffer("Product ");
		response.append(productid).append(" at version ").append(productversion).append(" does not exist.");
		return response.toString();
	}

	public static String write_CONSIGNMENT_PRODUCT_NOT_IN_VALIDITY_PERIOD(String file,String productid,String productversion) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": Product ").append(productid).append(" at version ").append(productversion).append(" is not within its validity period.");
		return response.toString();
	}

	/**
	 * These card profile texts carry no file name.
	 */
	public static String write_CONSIGNMENT_CARDPROFILE_NOT_FOUND_FOR_WITH_STOCKREFERENCE(String stockreference){
		StringBuffer response = new StringBuffer("Card Profile does not exist for Stock Reference: ");
		response.append(stockreference);
		return response.toString();
	}

	public static String write_CONSIGNMENT_CARDPROFILE_DOES_NOT_EXIST(String profileid,String profileversion){
		StringBuffer response = new StringBuffer("Card Profile ");
		response.append(profileid).append(" at version ").append(profileversion).append(" does not exist.");
		return response.toString();
	}
	
	public static String write_CONSIGNMENT_BUSINESS_APPLICATION_NOT_IN_VALIDITY_PERIOD(String file,String businessappid,String businessappversion) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": Business Application ").append(businessappid).append(" at version ").append(businessappversion).append(" is not within its validity period.");
		return response.toString();
	}

	/**
	 * Both business product texts name the business product after the file name.
	 */
	public static String write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_SPECIFIED_PRODUCT(String file, String businessappid) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": There is no product associated with business product ").append(businessappid).append(".");
		return response.toString();
	}
	
	public static String write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_PRODUCTION_PRODUCT(String file, String businessappid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": There is no production status product version associated with business product ").append(businessappid).append(".");
		return response.toString();
	}
	
	/**
	 * Names the data context and the scope it was looked for in.
	 */
	public static String write_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(String file, String scopeid, String datacontextid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": Datacontext ").append(datacontextid).append(" cannot be found in scope ").append(scopeid).append(".");
		return response.toString();
	}
	
	/**
	 * The PDK and DTK texts differ only in the key name.
	 */
	public static String write_CONSIGNMENT_BUREAU_HAS_NO_PDK(String file, String bureauid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": No PDK is available for bureau ").append(bureauid).append(".");
		return response.toString();
	}
	public static String write_CONSIGNMENT_BUREAU_HAS_NO_DTK(String file, String bureauid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(": No DTK is available for bureau ").append(bureauid).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_BUREAU_DOES_NOT_EXIST(String file,String bureauid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has unknown bureau ").append(bureauid).append(".");
		return response.toString();
	}
	public static String write_CONSIGNMENT_BUREAU_SCOPE_DOES_NOT_EXIST(String file,String scope){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has unknown scope ").append(scope).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_BUREAU_INVALID(String file,String bureauid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has invalid bureau ").append(bureauid).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_SCOPE_INVALID(String file,String scopeid){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has invalid scope ").append(scopeid).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_INVALID_REQUEST_TYPE(String file,String errormessage){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has invalid requesttype,").append(errormessage).append(".");
		return response.toString();
	}

	public static String write_CONSIGNMENT_FILE_INVALID_FORMAT(String file,String errormessage){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has invalid format, ").append(errormessage).append(".");
		return response.toString();
	}
	
	/**
	 * The specified count is written before the found count, the reverse of the parameter order,
	 * e.g. found 2 and specified 3 give "records specified 3, records found 2".
	 */
	public static String write_CONSIGNMENT_FILE_INVALID_RECORDCOUNT(String file,int recordsfound, int recordsspecified){
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" has invalid record count, records specified ").append(recordsspecified).append(", records found ").append(recordsfound).append(".");
		return response.toString();	
	}

	/**
	 * These two file texts begin "Filename" rather than "File".
	 */
	public static String write_CONSIGNMENT_FILE_NOT_FOUND(String file){
		StringBuffer response = new StringBuffer("Filename ");
		response.append(file).append(" cannot be found.");
		return response.toString();
	}

	public static String write_CONSIGNMENT_FILE_FAILED_TO_OPEN(String file, String reason){
		StringBuffer response = new StringBuffer("Filename ");
		response.append(file).append(" cannot be opened, ").append(reason);
		return response.toString();
	}
	
	/**
	 * Names the business product and the bureau that has no stock reference for it.
	 */
	public static String write_CONSIGNMENT_BUSINESS_PRODUCT_HAS_NO_STOCKREFERENCE_FOR_BUREAU(String file, String businessprodid, String bureauid) {
		StringBuffer response = new StringBuffer("File ");
		response.append(file).append(" : No Stock Reference Specified for Business Product ").append(businessprodid).append(" at Bureau ").append(bureauid).append(".");
		return response.toString();	
	}
	
	/**
	 * Names the stock reference and the product version it does not fit.
	 */
	public static String write_CONSIGNMENT_PRODUCT_STOCKREFERENCE_MISMATCH(String stockRef, String businessprodid, String version){
		StringBuffer response = new StringBuffer("Stock Reference ");
		response.append(stockRef).append(" is not compatible with product ").append(businessprodid).append(" at version ").append(version).append(".");
		return response.toString();
	}
	
	public static String write_CONSIGNMENT_CARDBROKER_DOES_NOT_EXIST_FOR_CARDPROFILE_SPECIFIED(String profileid,String profileversion){
		StringBuffer response = new StringBuffer("Card Broker does not exist for card profile ");
		response.append(profileid).append(" at version ").append(profileversion).append(".");
		return response.toString();
	}
	
	/* STATES */
	
	public static String statename_START_STATE(){
		// Each statename_ method returns the label for one internal state; several states share a
		// label, so a label alone does not identify the state.
		return INITIAL;
	}
	
	public static String statename_CREATED_STATE(){
		return CREATED;
	}
	
	public static String statename_VALIDATED_STATE(){
		return VALIDATED;
	}
	
	/**
	 * The substitute-create variants report the same labels as their normal counterparts.
	 */
	public static String statename_VALIDATED_SUBSTITUTE_CREATE_STATE(){
		return VALIDATED;
	}

	public static String statename_MANIFEST_READY_STATE(){
		return READY;
	}
	
	public static String statename_MANIFEST_READY_SUBSTITUTE_CREATE_STATE(){
		return READY;
	}
	
	/**
	 * Failure states report FailedAndRecovered; only the unrecoverable end state reports
	 * FailedAndNotRecovered.
	 */
	public static String statename_MANIFEST_READY_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}

	public static String statename_MANIFEST_READY_SUBSTITUTE_CREATE_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}

	public static String statename_GATHERING_DATA_STATE(){
		return GATHERING_DATA;
	}
	
	public static String statename_GATHERED_DATA_STATE(){
		return DATA_GATHERED;
	}
	
	/**
	 * The asynchronous gathered state reports GatheringData, not DataGathered.
	 */
	public static String statename_ASYNCH_GATHERED_DATA_STATE(){
		return GATHERING_DATA;
	}
	
	public static String statename_DELIVERY_PACKAGE_READY_STATE(){
		return HAVE_DELIVERY_PACKAGE;
	}
	
	/**
	 * Four stages after dispatch (sent, stored, awaiting delivery and notification received) all
	 * report SentDeliveryPackage.
	 */
	public static String statename_SENT_DELIVERY_PACKAGE_TO_SDS_STATE(){
		return SENT_DELIVERY_PACKAGE;
	}
	
	public static String statename_DELIVERY_PACKAGE_STORED_IN_SDS_STATE(){
		return SENT_DELIVERY_PACKAGE;
	}

	public static String statename_AWAITING_DELIVERY_TO_CARD_STATE(){
		return SENT_DELIVERY_PACKAGE;
	}
	
	public static String statename_SDS_RETURN_NOTIFICATION_RECIEVED_STATE(){
		return SENT_DELIVERY_PACKAGE;
	}
	
	public static String statename_DELIVERY_PACKAGE_DELIVERY_FAILED_IN_SDS_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_SUCCESS_STATE(){
		return DELIVERED_TO_CARD;
	}
	
	public static String statename_DELIVERY_PACKAGE_EMPTY_STATE(){
		return DELIVEREY_PACKAGE_EMPTY;
	}
	
	public static String statename_DELIVERY_PACKAGE_DELIVERED_TO_CARD_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_SUCCESS_END_STATE(){
		return PROCESSED;
	}
	
	public static String statename_FAILED_END_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_FAILED_UNRECOVERABLE_END_STATE(){
		return FAILED_AND_NOT_RECOVERED;
	}
	
	public static String statename_GATHERING_DATA_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_DELIVERY_PACKAGE_PRODUCTION_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_DELIVERY_PACKAGE_DISPATCHING_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	public static String statename_SDS_RETURN_NOTIFICATION_PROCESSING_FAILED_STATE(){
		return FAILED_AND_RECOVERED;
	}
	
	/**
	 * Script labels: staged, sent, delivery status updated and deleted.
	 */
	public static String statename_STAGED_SCRIPT(){
		return SCRIPT_STAGED;
	}
	
	public static String statename_SENT_SCRIPT(){
		return SCRIPT_SENT;
	}
	
	public static String statename_DELIVERY_SCRIPT(){
		return SCRIPT_STATUS_UPDATED;
	}
	
	public static String statename_DELETED_SCRIPT(){
		return SCRIPT_DELETED;
	}
	
	/**
	 * Calendar months count from 0, so 1 is added and single digits are padded, e.g. March gives
	 * 2, then 3, then "03", and December gives "12".
	 */
	private static String writeMMfromDate(java.sql.Date date) {
		GregorianCalendar calender = new GregorianCalendar();
		calender.setTime(date);
		int fieldvalue = calender.get(GregorianCalendar.MONTH);
		fieldvalue = fieldvalue + 1;
		if(fieldvalue < 10 )
			return "0"+Integer.toString(fieldvalue);
		else
			return Integer.toString(fieldvalue);
	}
	
	/**
	 * Returns the full calendar year. Padding applies only below 10, so a four-digit year comes
	 * out as four digits.
	 */
	private static String writeYYfromDate(java.sql.Date date){
		GregorianCalendar calender = new GregorianCalendar();
		calender.setTime(date);

		int fieldvalue = calender.get(GregorianCalendar.YEAR);
		if(fieldvalue < 10 )
			return "0"+Integer.toString(fieldvalue);
		else
			return Integer.toString(fieldvalue);
	}
	
    /**
     * Each card id is turned into a string by appending an empty string, so a null entry becomes
     * "null". toWrite.cardId is then set to null, so a second call on the same object gives an
     * empty list.
     */
    protected static DeleteExpiredPhotosResponse.SuccessfulDeletion buildJaxBSuccessDeleteObject(DeleteExpiredPhotosResult toWrite){
        DeleteExpiredPhotosResponse.SuccessfulDeletion success = getObjectFactory().createDeleteExpiredPhotosResponseSuccessfulDeletion();
        List cardIdList = success.getCardIdentifier();

        if(toWrite.cardId != null){
	        int cardIdSize = toWrite.cardId.size();
	        for (int i = 0; i < cardIdSize; i++)
	        {
	        	String cardId = new String(toWrite.cardId.get(i)+"");
	            cardIdList.add(cardId);
	        }
        }
        // Clears the caller's list once it has been copied.
        toWrite.cardId = null;
        return success;    	
    }
    /**
     * Same shape as the other file rejections, under an EMVScriptRejectFile root.
     */
    public static String writeEMVScriptRejectFile (FileRejection filerejection) throws XMLException
    {
            EMVScriptRejectFile rejectfilealert = getObjectFactory().createEMVScriptRejectFile ();
            RejectionType rejectreason = writeRejectionType(filerejection.rejection);
            rejectfilealert.setFileName(filerejection.filename);
            rejectfilealert.setFileRejection(rejectreason);
            return marshall (rejectfilealert);
    }

    /**
     * Reads the given file back into whatever object unmarshal returns and marshals it again,
     * returning the text. XMLException and any other exception are both rethrown as XMLException
     * with a prefixed message.
     */
    public static String writeScriptUpdatesReject(String fileName)throws XMLException{
            String scriptString = "";
            try{
                    Object scriptUpdates =unmarshal(new File(fileName));
                    scriptString = marshall(scriptUpdates);
                    return scriptString;
            }catch(XMLException jaxbex){
                   String msg = "JAXBObjectFactoryException" + jaxbex.getMessage() ;
		   logger.error(msg);
		   throw new XMLException (msg);
            }catch(Exception ex){
                   String msg = "writeScriptStatusUpdatesRejectsException" + ex.getMessage() ;
		   logger.error(msg);
		   throw new XMLException (msg);    
            }
    }
    /**
     * Tracking reference and status are always set. An Error element is added only when errorCode
     * is non-null and non-empty, and its Data only when errData is non-null and non-empty.
     */
    public static String prepareEspResponseMessage(String trkRef, String status, String errorCode, String errDesc, String errData)throws XMLException,JAXBException{
        String responseString = "";
        ScriptStatusResponse s = getObjectFactory().createScriptStatusResponse();
        s.setTrackingRef(trkRef);
        s.setStatus(status);
        
        if(errorCode != null && !errorCode.equalsIgnoreCase("")){
            if(logger.isDebugEnabled()){
                logger.debug("errorCode :"+errorCode);
            }
            com.evvalio.affinainterface.pma.Error errElement = getObjectFactory().createError();
            errElement.setErrorCode(errorCode);
            errElement.setDescription(errDesc);
            if(errData != null && !errData.equalsIgnoreCase("")){
                errElement.setData(errData);
            }
            s.setError(errElement);
        }
        responseString = marshall(s);
        if(logger.isDebugEnabled()){
            logger.debug(" responseString :"+responseString);
        }
        return responseString;
    }
    
    /**
     * Builds the card setup request from PAN and sequence number, application type and version,
     * and tracking id. An XMLException is rethrown as ESPErrorException with the same message.
     */
    public static String prepareEspCardSetupMessage(ESPCardSetup espCardSetup) throws ESPErrorException{
        String cardSetupMsg = "";
        try{
            ESPCardSetupRequest cardSetupRequest = getObjectFactory().createESPCardSetupRequest();
            PAN pan = getObjectFactory().createPAN();
            pan.setPAN(espCardSetup.getPan());
            pan.setPANSequence(espCardSetup.getPanSequenceNumber());
            cardSetupRequest.setPAN(pan);
           AppType app = getObjectFactory().createAppType();
           app.setApplicationType(espCardSetup.getApplicationType());
           app.setApplicationVersion(espCardSetup.getApplicationVersion());
           cardSetupRequest.setAppType(app);
           cardSetupRequest.setTrackingRef(espCardSetup.getEspTrackingId());
           cardSetupMsg = marshall(cardSetupRequest);
        }catch(XMLException xe){
            logger.error(" error in card setup message preparation :"+xe.getMessage());
            throw new ESPErrorException(xe.getMessage());
        }
        return cardSetupMsg;
    }
}
