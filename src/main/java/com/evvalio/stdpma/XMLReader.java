/*
 * Turns XML messages of the card interface into the package's own data objects: card requests,
 * imports, file alerts, rejections, queries, account deletions and EMV script status updates. Most
 * public read methods find an XSD on the classpath through a getUrlOfXsd variant, pass the string
 * and that URL to the inherited unmarshal, then cast or unwrap the JAXB result and copy its fields
 * through the private readX helpers. EMV script updates take a separate path: a file or a string
 * is unmarshalled to ScriptStatusUpdates, and readEMVUpdateScript turns each entry into a
 * ScriptUpdate. Every method is static and the logger is the only field, so calls keep no state
 * and need no order.
 */
package com.evvalio.stdpma;

import com.evvalio.affinainterface.pma.AccountDeletionFile;
import com.evvalio.affinainterface.pma.AccountDeletionFileAlert;
import com.evvalio.affinainterface.pma.AccountDeletionRejectFile;
import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.affinainterface.pma.AccountDeletionResultsFile;
import com.evvalio.affinainterface.pma.AccountToDelete;
import com.evvalio.affinainterface.pma.AccountType;
import com.evvalio.affinainterface.pma.AppType;
import com.evvalio.affinainterface.pma.ArchiveData;
import com.evvalio.affinainterface.pma.BAActionType;
import com.evvalio.affinainterface.pma.BureauType;
import com.evvalio.affinainterface.pma.CardReqType;
import com.evvalio.affinainterface.pma.CreateCardsFileAlert;
import com.evvalio.affinainterface.pma.DataContextType;
import com.evvalio.affinainterface.pma.DeleteDataItemRequestByCardId;
import com.evvalio.affinainterface.pma.DeleteDataItemRequestByPAN;
import com.evvalio.affinainterface.pma.DeleteDeliveryPackageRequest;
import com.evvalio.affinainterface.pma.DeletedScriptType;
import com.evvalio.affinainterface.pma.DeletionDetailsType;
import com.evvalio.affinainterface.pma.DeliveredScriptType;
import com.evvalio.affinainterface.pma.DeviceType;
import com.evvalio.affinainterface.pma.EMVCardIdType;
import com.evvalio.affinainterface.pma.EMVScriptStatusFileAlert;
import com.evvalio.affinainterface.pma.FileInfoType;
import com.evvalio.affinainterface.pma.ImportCardFileAlert;
import com.evvalio.affinainterface.pma.ImportCardRejectFile;
import com.evvalio.affinainterface.pma.ImportCardResultsFile;
import com.evvalio.affinainterface.pma.ImportCardType;
import com.evvalio.affinainterface.pma.NVPType;
import com.evvalio.affinainterface.pma.NewCardRejectFile;
import com.evvalio.affinainterface.pma.NewCardRejectRecord;
import com.evvalio.affinainterface.pma.PurgeSupersededCardRequest;
import com.evvalio.affinainterface.pma.QAORequest;
import com.evvalio.affinainterface.pma.QCDRequestByAccNo;
import com.evvalio.affinainterface.pma.QCDRequestByCardId;
import com.evvalio.affinainterface.pma.QCDRequestByCardholderId;
import com.evvalio.affinainterface.pma.QCDRequestByPAN;
import com.evvalio.affinainterface.pma.QCHRequestByCardId;
import com.evvalio.affinainterface.pma.QCHRequestByTrackRef;
import com.evvalio.affinainterface.pma.QCHResponse;
import com.evvalio.affinainterface.pma.QCMRequestByCardId;
import com.evvalio.affinainterface.pma.QCMRequestByCardPersoData;
import com.evvalio.affinainterface.pma.QCMRequestByPAN;
import com.evvalio.affinainterface.pma.QCMResponse;
import com.evvalio.affinainterface.pma.QSURequest;
import com.evvalio.affinainterface.pma.RejectionType;
import com.evvalio.affinainterface.pma.RenewCardsFileAlert;
import com.evvalio.affinainterface.pma.ReplaceCardsFileAlert;
import com.evvalio.affinainterface.pma.ScriptDeliveryStatusType;
import com.evvalio.affinainterface.pma.ScriptStatusUpdates;
import com.evvalio.affinainterface.pma.SentScriptType;
import com.evvalio.affinainterface.pma.SetChipStatusRequest;
import com.evvalio.affinainterface.pma.SingleRequest;
import com.evvalio.affinainterface.pma.StagedScriptType;
import com.evvalio.affinainterface.pma.TagType;
import com.evvalio.affinainterface.pma.TestBatchRequestFile;
import com.evvalio.affinainterface.pma.TextualValidityPeriodType;
import com.evvalio.affinainterface.pma.ToBeDeletedType;
import com.evvalio.affinainterface.pma.TrackingReferenceType;
import com.evvalio.affinainterface.pma.TransactionType;
import com.evvalio.affinainterface.pma.UpdateCardholderRequest;
import com.evvalio.pma.request.accountdeletion.AccountDeletionHelper;
import com.evvalio.pma.request.data.emvscriptrequest.Application;
import com.evvalio.pma.request.data.emvscriptrequest.Card;
import com.evvalio.pma.request.data.emvscriptrequest.DataItem;
import com.evvalio.pma.request.data.emvscriptrequest.DeletionDetails;
import com.evvalio.pma.request.data.emvscriptrequest.DeviceDetails;
import com.evvalio.pma.request.data.emvscriptrequest.EMVScriptUpdate;
import com.evvalio.pma.request.data.emvscriptrequest.Script;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptCommand;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptDeliveryStatus;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptType;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptUpdate;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptValidPeriod;
import com.evvalio.pma.request.data.emvscriptrequest.TransactionDetails;
import com.evvalio.pma.request.uploadrequest.CardEvent;
import com.evvalio.stdpma.data.accountdeletion.AccountDeletionInformation;
import com.evvalio.stdpma.data.accountdeletion.AccountToBeDeleted;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.common.VersionType;
import com.evvalio.stdpma.data.introduced.ImportCard;
import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.data.issuer.Account;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.BusinessApplication;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.issuer.MonthYear;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.SingleCardRequest;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;
import com.evvalio.stdpma.data.query.DeleteDataItemByPANRequest;
import com.evvalio.stdpma.data.query.DeleteDeliveryPackageRequestData;
import com.evvalio.stdpma.data.query.DeleteExpiredPhotosRequest;
import com.evvalio.stdpma.data.query.DeleteIssuerRequestData;
import com.evvalio.stdpma.data.query.PurgeSupersededCard;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByCardPersoData;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.Role;
import com.evvalio.stdpma.data.query.SetChipStatus;
import com.evvalio.stdpma.data.query.UpdateCardHolderEmailData;
import com.evvalio.stdpma.data.query.UserType;
import com.evvalio.stdpma.data.update.UpdateCard;
import com.evvalio.stdpma.ejb.common.BusinessGroupAction;
import com.evvalio.stdpma.ejb.common.BusinessGroupOption;
import com.evvalio.stdpma.ejb.common.NVData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Holds only static members; with the private constructor below, callers always use
 * XMLReader.readX(...) and never hold an instance.
 */
public class XMLReader extends XMLHandler
{
	/**
	 * The one class-wide logger. Several methods check isDebugEnabled or isTraceEnabled first, so
	 * building messages that hold whole XML payloads is skipped when those levels are off.
	 */
	private static final Logger log = Logger.getLogger(XMLReader.class);
	
	
	private XMLReader()
	{
		// prevents instantiation of XMLReader
	}


	// Get File Reference of Input Xml File
	public static FileReference readCreateCardsFileAlert(String xmlstring) throws XMLException
	{
        // A resource path that starts with a slash is resolved from the classpath root. If the
        // file is missing, getUrlOfXsd logs a warning and returns null, and that null is passed on
        // to unmarshal as the schema URL.
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/CCFAlert.xsd");
        // The cast assumes the root element unmarshals straight to CreateCardsFileAlert. Any other
        // root type fails here with ClassCastException, not with XMLException.
        CreateCardsFileAlert createfilealert = (CreateCardsFileAlert) unmarshal(xmlstring, urlOfXsd);
        
        FileReference filereference = new FileReference();
        filereference.filename = createfilealert.getFileName();
        // getFileType() is used without a null check, so the alert must carry a file type. value()
        // gives the enum's XML string form, and that string is stored in filetype.
        filereference.filetype = createfilealert.getFileType().value();

        return filereference;
	}


	public static FileReference readRenewCardsFileAlert(String xmlstring) throws XMLException
	{
        // Same flow as readCreateCardsFileAlert. Only the schema resource and the generated class
        // of the root differ.
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/RNCFAlert.xsd");
        RenewCardsFileAlert renewfilealert = (RenewCardsFileAlert) unmarshal(xmlstring, urlOfXsd);

		FileReference filereference = new FileReference();
		filereference.filename = renewfilealert.getFileName();
		filereference.filetype = renewfilealert.getFileType().value();

		return filereference;
	}


	public static FileReference readReplaceCardsFileAlert(String xmlstring) throws XMLException
	{
        // Same flow again, for the replace-cards alert schema and class.
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/RCFAlert.xsd");
        ReplaceCardsFileAlert replacefilealert = (ReplaceCardsFileAlert) unmarshal(xmlstring, urlOfXsd);

		FileReference filereference = new FileReference();
		filereference.filename = replacefilealert.getFileName();
		filereference.filetype = replacefilealert.getFileType().value();

		return filereference;
	}


	public static FileReference readImportCardFileAlert(String xmlstring) throws XMLException
	{
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/ImportCardAlert.xsd");
        ImportCardFileAlert importfilealert = (ImportCardFileAlert) unmarshal(xmlstring, urlOfXsd);

		FileReference filereference = new FileReference();
		// Only the file name is copied. filetype is not set and keeps whatever default
		// FileReference gives it, unlike the create, renew and replace alerts.
		filereference.filename = importfilealert.getFileName();

		return filereference;
	}


	public static FileRejection readImportCardRejectFile(String xmlstring) throws XMLException
	{
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/ImportCardRejectFile.xsd");
        ImportCardRejectFile rejectfile = (ImportCardRejectFile) unmarshal(xmlstring, urlOfXsd);

        FileRejection filerejection = new FileRejection();
        filerejection.filename = rejectfile.getFileName();
        // readRejectionType needs a FileRejection element, because it reads the error code and
        // date-time from it without null checks.
        filerejection.rejection = readRejectionType(rejectfile.getFileRejection());

		return filerejection;
	}
	
    public static FileReference readAccountDeletionFileAlert(String xmlstring) throws XMLException
    {
        // getUrlOfXsdAccountDeletion differs from getUrlOfXsd only in the class whose loader
        // resolves the absolute path. The rest of the flow matches the other file alerts.
        URL urlOfXsd = getUrlOfXsdAccountDeletion("/com/evvalio/affinainterface/pma/xsd/AccountDeletionFileAlert.xsd");
        AccountDeletionFileAlert accountDeletionfilealert = (AccountDeletionFileAlert) unmarshal(xmlstring, urlOfXsd);

        FileReference filereference = new FileReference();
        filereference.filename = accountDeletionfilealert.getFileName();

        return filereference;
    }
	
    public static AccountDeletionRequest readAccountDeletionRequestAlert(String xmlstring) throws XMLException
    {
        // The generated JAXB object is returned as it is, with no mapping to an internal type. The
        // plain cast needs the root to unmarshal directly to AccountDeletionRequest and not to a
        // JAXBElement wrapper.
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        return (AccountDeletionRequest) unmarshal(xmlstring, urlOfXsd);
    }

    public static FileRejection readAccountDeletionRejectFile(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletion("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRejectFile.xsd");
        AccountDeletionRejectFile accountDeletionRejectfile = (AccountDeletionRejectFile) unmarshal(xmlstring, urlOfXsd);

        FileRejection filerejection = new FileRejection();
        filerejection.filename = accountDeletionRejectfile.getFileName();
        // The rejection is mapped by the same helper as the card reject files, so error code,
        // description and time read the same way for both kinds of file.
        filerejection.rejection = readRejectionType(accountDeletionRejectfile.getFileRejection());

        return filerejection;
    }

 

	public static FileRejection readNewCardRejectFile(String xmlstring) throws XMLException
	{
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/NewCardRejectFile.xsd");
        NewCardRejectFile rejectfile = (NewCardRejectFile) unmarshal(xmlstring, urlOfXsd);

        FileRejection filerejection = new FileRejection();
        filerejection.filename = rejectfile.getFileName();
        // A file-level rejection pairs the file name with one Rejection. Per-record rejections are
        // read by readNewCardRejectRecord instead.
        filerejection.rejection = readRejectionType(rejectfile.getFileRejection());

		return filerejection;
	}

	public static FileReference readEMVScriptStatusUpdateAlertFileName(String message) throws XMLException
	{
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/EMVScriptFileAlert.xsd");
		EMVScriptStatusFileAlert statusupdateFile = (EMVScriptStatusFileAlert) unmarshal(message, urlOfXsd);

		FileReference fileReference = new FileReference();
		// Only the file name is copied from this alert. The script statuses themselves are parsed
		// by readEMVScriptUpdateRequestMessage or getEMVScriptUpdate.
		fileReference.filename = statusupdateFile.getFileName();

		return fileReference; 
	}

	public static RecordRejection readNewCardRejectRecord(String xmlstring) throws XMLException
	{
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/NewCardRejectRecord.xsd");
        NewCardRejectRecord rejectrecord = (NewCardRejectRecord) unmarshal(xmlstring, urlOfXsd);

        RecordRejection recordrejection = new RecordRejection();
        // A record rejection holds the rejection and the tracking reference of the rejected
        // request. Both elements must be present, since neither helper checks for null.
        recordrejection.rejection = readRejectionType(rejectrecord.getRecordRejection());
        recordrejection.trackingreference = readTrackingReferenceType(rejectrecord.getTrackingReference());

		return recordrejection;
	}

	// Construct a CardRequest object from a XML string pre-defined

	public static CardRequest readCardRequestElement(String xmlstring) throws XMLException
	{
		log.trace("enter: readCardRequestElement(String xmlstring)");

        // This schema's card request element is typed CardReqType rather than being a root class.
        // So unmarshal's result is treated as a JAXBElement and unwrapped. A wrong wrapped type
        // fails at the getValue() assignment with ClassCastException.
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        Object o = unmarshal(xmlstring, urlOfXsd);
        CardReqType requestdata = ((JAXBElement<CardReqType>) o).getValue();

        CardRequest cardrequest = new CardRequest();
        cardrequest.trackingreference = requestdata.getTrackingRef();
        cardrequest.plasticnumber = requestdata.getTextualPlasticNumber();
        cardrequest.previousTextualPlasticNumber = requestdata.getPreviousTextualPlasticNumber();
        // Both accounts are optional here. With mandatory set to false, readAccountType returns
        // null for an absent element instead of throwing.
        cardrequest.primaryaccount = readAccountType(requestdata.getPrimaryAccount(), false);
        cardrequest.cardaccount = readAccountType(requestdata.getCardAccount(), false);
        cardrequest.cardholdername = requestdata.getTextualName();
        // The validity period has no null check, so every card request must carry From and To with
        // month and year.
        cardrequest.cardvalidityperiod = readTextualValidityPeriodType(requestdata.getTextualValidityPeriod());

        // Each of the three optional lists is mapped only when its getter returns non-null.
        // Otherwise the CardRequest field keeps its default rather than becoming an empty array.
        if (requestdata.getCardPersonalisationData() != null)
		{
            cardrequest.cardpersonalisationdata = readNVPList(requestdata.getCardPersonalisationData());
        }

        if (requestdata.getBusinessApplication() != null)
		{
            // Batch requests use readBusinessApplications, which casts entries to
            // CardReqType.BusinessApplication. The single-request readers need the SingleRequest
            // variant because the generated nested classes differ.
            cardrequest.businessapplications = readBusinessApplications(requestdata.getBusinessApplication());
        }

        if (requestdata.getFulfilmentData() != null)
		{
            cardrequest.fulfilmentdata = readNVPList(requestdata.getFulfilmentData());
        }

		log.trace("exit: readCardRequestElement(String xmlstring)");

        return cardrequest;
    }


	// Construct a SingleCardRequest object from a XML string pre-defined

	public static SingleCardRequest readSingleRequest(String xmlstring) throws XMLException
	{
		// The whole payload goes to the debug log, so turning debug on records complete request
		// content.
		if (log.isDebugEnabled()) log.debug("--> in readSingleRequest.. xmlstring :"+xmlstring);
        SingleCardRequest cardrequest = new SingleCardRequest();
        log.debug(" --> SingleCardRequest instance created");

        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/SingleRequest.xsd");
        Object unmarshalledXML = unmarshal(xmlstring, urlOfXsd);
		// Unlike readSingleCardRequestElement, this checks the unmarshalled type and turns a
		// mismatch into XMLException("Invalid Request File format"). A JAXBElement wrapper or any
		// other root also lands in the else branch.
		if (unmarshalledXML instanceof SingleRequest)
        {
            SingleRequest requestdata = (SingleRequest) unmarshalledXML;

			cardrequest.trackingreference = requestdata.getTrackingRef();
            // getRequestType() is used without a null check, so the request type is required. Its
            // string form is kept in requestType.
            cardrequest.requestType = requestdata.getRequestType().value();
            cardrequest.plasticnumber = requestdata.getTextualPlasticNumber();
            cardrequest.previousTextualPlasticNumber = requestdata.getPreviousTextualPlasticNumber();
            cardrequest.primaryaccount = readAccountType(requestdata.getPrimaryAccount(), false);
            cardrequest.cardaccount = readAccountType(requestdata.getCardAccount(), false);
            cardrequest.cardholdername = requestdata.getTextualName();
            cardrequest.cardvalidityperiod = readTextualValidityPeriodType(requestdata.getTextualValidityPeriod());

            if (requestdata.getCardPersonalisationData() != null)
            {
                cardrequest.cardpersonalisationdata = readNVPList(requestdata.getCardPersonalisationData());
            }

            if (requestdata.getBusinessApplication() != null)
            {
                cardrequest.businessapplications = readSingleBusinessApplications(requestdata.getBusinessApplication());
            }

            if (requestdata.getFulfilmentData() != null)
            {
                cardrequest.fulfilmentdata = readNVPList(requestdata.getFulfilmentData());
            }
            // Issuing system, data context, business product and bureau exist only on
            // SingleCardRequest. The data context and bureau helpers do not check for null, so
            // those two elements must be present.
            cardrequest.issuingsystem = requestdata.getIssuingSystem();
            cardrequest.datacontext = readDataContextType(requestdata.getDataContext());
            cardrequest.businessproduct = requestdata.getBusinessProduct();
            cardrequest.bureau =  readBureauType(requestdata.getBureau());
        }
        else throw new XMLException("Invalid Request File format");

        return cardrequest;
    }
    
    // Construct a CardRequest object from a XML string pre-defined
    
    public static CardRequest readSingleCardRequestElement(String xmlstring) throws XMLException
    {
        log.trace("enter: readSingleCardRequestElement(String xmlstring)");
        
        // Parses the same SingleRequest.xsd as readSingleRequest but returns the batch-shaped
        // CardRequest, so request type, issuing system, data context, business product and bureau
        // are dropped. A wrong root type shows up as ClassCastException rather than XMLException.
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/SingleRequest.xsd");
        SingleRequest requestdata = (SingleRequest) unmarshal(xmlstring, urlOfXsd);
        
        CardRequest cardrequest = new CardRequest();
        cardrequest.trackingreference = requestdata.getTrackingRef();
        cardrequest.plasticnumber = requestdata.getTextualPlasticNumber();
        cardrequest.previousTextualPlasticNumber = requestdata.getPreviousTextualPlasticNumber();
        cardrequest.primaryaccount = readAccountType(requestdata.getPrimaryAccount(), false);
        cardrequest.cardaccount = readAccountType(requestdata.getCardAccount(), false);
        cardrequest.cardholdername = requestdata.getTextualName();
        cardrequest.cardvalidityperiod = readTextualValidityPeriodType(requestdata.getTextualValidityPeriod());
        
        if (requestdata.getCardPersonalisationData() != null)
        {
            cardrequest.cardpersonalisationdata = readNVPList(requestdata.getCardPersonalisationData());
        }
        
        if (requestdata.getBusinessApplication() != null)
        {
            cardrequest.businessapplications = readSingleBusinessApplications(requestdata.getBusinessApplication());
        }
        
        if (requestdata.getFulfilmentData() != null)
        {
            cardrequest.fulfilmentdata = readNVPList(requestdata.getFulfilmentData());
        }
        
        log.trace("exit: readSingleCardRequestElement(String xmlstring)");
        
        return cardrequest;
    }
	// read batch request_type from root element. This will later identify the different file types such as CCF, RNCF ...

	public static String readBatchRequestType(Document batchdocument) throws XMLException
	{
		String batchrequesttype = null;
		// Only root attributes are scanned. The loop never breaks, so it walks every attribute,
		// and a match needs the exact, case-sensitive name RequestType.
		Iterator attributelist = batchdocument.getRootElement().attributeIterator();
		while (attributelist.hasNext())
		{
			Attribute rootattribute = (Attribute) attributelist.next();
			if (rootattribute.getName().equals("RequestType"))   // hard-code string
			{
				batchrequesttype = rootattribute.getValue();
			}
		}
		// A missing attribute raises XMLException instead of returning null, so callers always get
		// a non-null type string. For a root carrying RequestType="CCF" the result is "CCF".
		if (batchrequesttype != null) return batchrequesttype;
		else throw new XMLException("Root Element Attribute 'RequestType' not found in File ");  // hard-code string
	}
	

	// read request_data_element whose child element trackingref <TrackingRef>the unique id</TrackingRef>

	public static String readTrackingRef(Element cardrequestelement)
	{
		String trackingreference = null;
		// dom4j's element(name) looks only at direct children, so a TrackingRef nested deeper is
		// not found. The method then returns null without raising any error.
		Element trackingrefelement = cardrequestelement.element("TrackingRef");  // hard-code string
		if (trackingrefelement != null)
		{
			// getStringValue returns the text of the element together with the text of any
			// descendants.
			trackingreference = trackingrefelement.getStringValue();
		}
		return trackingreference;
	}


	public static ImportCard readImportCardElement(String xmlstring) throws XMLException
	{
        // No schema URL is passed here, unlike most readers. The result is treated as a
        // JAXBElement wrapping ImportCardType and unwrapped before mapping.
        Object o = unmarshal(xmlstring);
        ImportCardType importdata = ((JAXBElement<ImportCardType>) o).getValue();

        ImportCard importrequest = new ImportCard();
        // Data context, bureau, product and validity period are mapped by helpers without null
        // checks, so each must be present in an import record.
        importrequest.dataContext = readDataContextType(importdata.getDataContext());
        importrequest.trackingreference = importdata.getTrackingRef();
        importrequest.issuingSystem = importdata.getIssuingSystem();
        importrequest.bureau = readBureauType(importdata.getBureau());
        importrequest.product = readProductType(importdata.getProduct());
        importrequest.plasticnumber = importdata.getTextualPlasticNumber();
        importrequest.cardholdername = importdata.getTextualName();
        importrequest.cardvalidityperiod = readTextualValidityPeriodType(importdata.getTextualValidityPeriod());
        // Import is the only caller that passes mandatory set to true. A missing primary or card
        // account stops the whole import with XMLException("account_data is null").
        importrequest.primaryaccount = readAccountType(importdata.getPrimaryAccount(), true);
        importrequest.cardaccount = readAccountType(importdata.getCardAccount(), true);
        importrequest.personalisationDate = importdata.getCardPersonalisationDate();
        importrequest.cardId = importdata.getCardId();
        importrequest.stockReference = importdata.getStockReference();
        // getChipStatus() is used without a null check, so the chip status is required. Its
        // lexical string is stored in chipStatus.
        importrequest.chipStatus = importdata.getChipStatus().value();

        if (importdata.getFulfilmentData() != null)
		{
            importrequest.fulfilmentdata = readNVPList(importdata.getFulfilmentData());
        }
        
        // Card events are optional. When present, readCardEvent turns them into CardEvent objects
        // in list order.
        if(importdata.getCardEvent() != null)
        {
            importrequest.cardEvent = readCardEvent(importdata.getCardEvent());
        }

        if (importdata.getCardPersonalisationData() != null)
        {
            importrequest.cardpersonalisationdata = readNVPList(importdata.getCardPersonalisationData());
        }

        if (importdata.getBusinessApplication() != null)
		{
            // readBusinessApplicationsType handles ImportCardType.BusinessApplication entries. The
            // compiler picks which readBusinessApplication overload it calls from that nested
            // type.
            importrequest.businessapplications = readBusinessApplicationsType(importdata.getBusinessApplication());
        }

        if (importdata.getProductionData() != null)
		{
            importrequest.productiondata = readNVPList(importdata.getProductionData());
        }

		return importrequest;
	}

	// Builds default batch values only; no BatchInformation is returned

	public static BatchInformation readBatchInformation(Document batchdocument)
	{
		FileInformation fileinfo = new FileInformation();
		fileinfo.instance = "";
		fileinfo.creationdate = 0;
		DataContext datacontext = new DataContext();
		datacontext.id = " ";
		datacontext.scope = " ";
		Bureau bureau = new Bureau();
		bureau.id = "";
		bureau.scope = "";
		VersionType product = new VersionType();
		product.id = " ";
		product.version = " ";
		VersionType cardprofile = new VersionType();
		cardprofile.id = " ";
		cardprofile.version = " ";
		return null;
	}
	
    public static UpdateCard readUpdateCardMessage(String xmlstring) throws XMLException
    {
        com.evvalio.affinainterface.pma.UpdateCard updatedata;
        try
        {
            // The cast sits inside the try block, so a wrong root type is caught along with parse
            // and validation errors and ends up as the same XMLException.
            updatedata = (com.evvalio.affinainterface.pma.UpdateCard) unmarshal(xmlstring);
        }
        catch (Exception objEx)
        {
            // The payload goes only to the debug log, and the warn entry carries the exception.
            // The caller gets just the fixed message "Invalid Update Option" with no cause
            // attached.
            if (log.isDebugEnabled()) log.debug("xmlString: " + xmlstring);
            log.warn("Exception caught unmarshalling xmlString", objEx);
            throw new XMLException("Invalid Update Option" );
        }

        UpdateCard updaterequest = new UpdateCard();
        
        // readUpdateCardUserType keeps only the first role, while the query readers use
        // readUserType, which copies the whole list.
        updaterequest.user = readUpdateCardUserType(updatedata.getUser());
        updaterequest.datacontext = readDataContextType(updatedata.getDataContext());
        updaterequest.trackingnumber = updatedata.getTrackingRef();
        updaterequest.requestingsystem = updatedata.getRequestingSystem();
        updaterequest.deliverychannel = updatedata.getDeliveryChannel();
        
        // Card ids are upper-cased, so "a1b2" becomes "A1B2". The else branch copies the null
        // unchanged. toUpperCase() uses the JVM's default locale.
        if (updatedata.getCardId() != null)
        {
            updaterequest.cardid = updatedata.getCardId().toUpperCase();
        }
        else
        {
            updaterequest.cardid = updatedata.getCardId();
        }
        if (log.isTraceEnabled()) log.trace("readUpdateCardMessage: cardId - " + updaterequest.cardid);
        
        updaterequest.productversion = updatedata.getProductVersion();
        updaterequest.email = updatedata.getEmail();
        updaterequest.forced = updatedata.isForced();



        // Business application options are optional. Each entry becomes a BusinessGroupOption
        // whose action code comes from the BAActionType mapping.
        if (updatedata.getBusinessAppOptions() != null)
        {
            updaterequest.options =  readBusinessAppOptionsType(updatedata.getBusinessAppOptions());
        }


        return updaterequest;

    }

	public static EMVScriptUpdate readEMVScriptUpdateRequestMessage(String xmlFileName) throws XMLException {
		try{
			// xmlFileName is a path, not XML content. A relative path resolves against the process
			// working directory, which the logged absolute path shows.
			File xmlFile = new File(xmlFileName);
			if (log.isDebugEnabled()) log.debug("EMV Request File " + xmlFile.getAbsolutePath() );
			// unmarshal receives the File itself here, so the document is read from disk instead
			// of from a string.
			Object obj = unmarshal(xmlFile);
			return readEMVUpdateScript(obj);
		}
		catch (XMLException e)
		{
			// XMLException is rethrown as it is after its stack trace is printed. Any other
			// failure, such as ClassCastException or ParseException from the script readers, is
			// wrapped again and keeps only its message.
			e.printStackTrace();
			throw e;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw new XMLException(ex.getMessage());
		}
	}


	// Reads an EMV script update supplied as an XML string
	
	public static EMVScriptUpdate getEMVScriptUpdate(String scriptUpdate) throws XMLException
	{
		try{
			// A new Unmarshaller is made on every call from the context returned by
			// getJAXBContext. No schema is attached to it in this method.
			Unmarshaller unmarshaller = getJAXBContext().createUnmarshaller();
			// DTDs and external entities are not resolved
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// The string is turned into UTF-8 bytes and read through the StAX reader configured
			// just above, so its DTD and entity settings apply to this input.
			Object obj =  unmarshaller.unmarshal(inputFactory.createXMLStreamReader(new ByteArrayInputStream(scriptUpdate.getBytes("UTF-8"))));
			log.debug(" scriptUpdate is unmarshalled");
			// Both public entry points end in readEMVUpdateScript, so file-based and string-based
			// updates produce the same ScriptUpdate objects.
			return readEMVUpdateScript(obj);
		}
		catch (XMLException x)
		{
			log.warn("Error getting EMV Script Update", x);
			throw x;
		}
		catch (Exception x)
		{
			// Other exceptions, including the ESPErrorException thrown by the delivered-script
			// reader, become XMLException with only the message kept. The full stack is in the
			// warn log entry.
			log.warn("Error getting EMV Script Update", x);
			throw new XMLException(x.getMessage());
		}
	}
	
	/**
	 * Walks the mixed entry list in document order and adds one ScriptUpdate for each entry it
	 * recognises. The readers set the numeric script type to 0 for staged, 1 for sent, 2 for
	 * delivered and 3 for deleted entries.
	 */
	private static EMVScriptUpdate readEMVUpdateScript(Object obj) throws Exception {
		EMVScriptUpdate emvScriptUpdate = new EMVScriptUpdate();
		try
		{
			// The argument must be the ScriptStatusUpdates root. Any other object throws
			// ClassCastException, which is printed and rethrown to the public caller.
			ScriptStatusUpdates scriptStatusUpdatesType = (ScriptStatusUpdates)obj;
			List<Object> list = scriptStatusUpdatesType.getStagedScriptOrDeletedScriptOrSentScript();

			for(int i=0;i<list.size();i++)
			{
				Object anUpdateScriptObject = list.get(i);
				// An entry whose class is none of the four handled types matches no branch and
				// adds nothing, so the result can hold fewer updates than the list has entries.
				if(anUpdateScriptObject instanceof com.evvalio.affinainterface.pma.StagedScriptType)
				{
					// Each reader also gets the root object, because the date format and the
					// publication date are held on the root and not on the entry.
					emvScriptUpdate.addScriptUpdate(readStagedScriptUpdate(anUpdateScriptObject,scriptStatusUpdatesType));
				}
				else if(anUpdateScriptObject instanceof com.evvalio.affinainterface.pma.DeletedScriptType)
				{
					emvScriptUpdate.addScriptUpdate(readDeletedScriptUpdate(anUpdateScriptObject,scriptStatusUpdatesType));
				}
				else if(anUpdateScriptObject instanceof com.evvalio.affinainterface.pma.SentScriptType)
				{
					emvScriptUpdate.addScriptUpdate(readSentScriptUpdate(anUpdateScriptObject,scriptStatusUpdatesType));
				}
				else if(anUpdateScriptObject instanceof com.evvalio.affinainterface.pma.DeliveredScriptType)
				{
					emvScriptUpdate.addScriptUpdate(readDeliveryStatusScriptUpdate(anUpdateScriptObject,scriptStatusUpdatesType));
				}
			}

			return emvScriptUpdate;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Builds a ScriptUpdate with script type 0 from a staged entry. The transaction and device
	 * details it attaches are new objects that this reader never fills.
	 */
	private static ScriptUpdate readStagedScriptUpdate(Object obj,com.evvalio.affinainterface.pma.ScriptStatusUpdates emvscriptObj)
	throws Exception{
		ScriptUpdate anScriptUpdate = new ScriptUpdate();
		ScriptType scriptType = new ScriptType();
		Script script =  new Script();
		Card card = new Card();
		Application application = new Application();
		ScriptCommand aScriptCommand = new ScriptCommand();
		TransactionDetails transDetails = new TransactionDetails();
		DeviceDetails deviceDetails = new DeviceDetails();
		ScriptValidPeriod validity = new ScriptValidPeriod();
		DataItem[] dataItems =null;
		ScriptCommand[] scriptCommands =null;
		ScriptValidPeriod _scriptValidity = new ScriptValidPeriod();


		StagedScriptType stagedScript = (StagedScriptType)obj;

		// The root's DateFormat is a SimpleDateFormat pattern used for every date in this entry
		// and for DatePublished. A text that does not match the pattern throws ParseException and
		// aborts the whole update.
		String dateFormat = emvscriptObj.getDateFormat();
		// A new formatter is made per call, so no SimpleDateFormat instance is shared between
		// calls or threads.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		scriptType.setScriptType(0);
		scriptType.setRequestID(stagedScript.getRequestID());
		// Sequence number and auto-retry count are narrowed with intValue() without null checks,
		// so both must be present in the entry.
		scriptType.setScriptSequenceNumber(stagedScript.getScriptSequenceNumber().intValue());
		scriptType.setAutoRetryCount(stagedScript.getAutoRetryCount().intValue());

		// card
		EMVCardIdType scriptCard = stagedScript.getCard();
		// The card is identified by PAN plus PAN sequence, both converted to long with
		// longValue().
		card.setPAN(scriptCard.getPAN().longValue());
		card.setPANSequence(scriptCard.getPANSequence().longValue());

		//application
		AppType app = stagedScript.getApplication();
		application.setApplicationType(app.getApplicationType());
		application.setApplicationVersion(app.getApplicationVersion());

		//Script
		com.evvalio.affinainterface.pma.ScriptType _script = stagedScript.getScript();;
		com.evvalio.affinainterface.pma.ScriptType.ValidPeriod _scriptValidity1 = stagedScript.getScript().getValidPeriod();
		// The start and end of the validity window are parsed with the root's pattern and stored
		// as java.sql.Timestamp values with the same millisecond time.
		_scriptValidity.setStartDate(new java.sql.Timestamp(
				(sdf.parse(_scriptValidity1.getStartDate())).getTime()));
		_scriptValidity.setEndDate(new java.sql.Timestamp(
				(sdf.parse(_scriptValidity1.getEndDate())).getTime()));

		com.evvalio.affinainterface.pma.ScriptType.ScriptCommands commands1 = _script.getScriptCommands();
		List _commandList = commands1.getScriptCommand();
		// The command array is sized from the list and filled by index, so commands keep their XML
		// order.
		scriptCommands = new ScriptCommand[_commandList.size()];
		for(int index =0 ;index < _commandList.size();index++)
		{
			ScriptCommand aScriptCommand1 = new ScriptCommand();
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand	_cmdType = (com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand)_commandList.get(index);
			//Get the DataItems
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand.DataItems _dataItemsType = _cmdType.getDataItems();
			List _dataItemsList = _dataItemsType.getDataItem();
			// A new DataItem array is made for each command, so commands never share an array even
			// though the variable is reused on every pass.
			dataItems = new DataItem[_dataItemsList.size()];
			for(int dataIndex =0 ;dataIndex < _dataItemsList.size();dataIndex++)
			{
				TagType aDataItem = (TagType)_dataItemsList.get(dataIndex);
				DataItem aItem = new DataItem();
				aItem.setName(aDataItem.getName());
				aItem.setValue(aDataItem.getValue());
				aItem.setTag(aDataItem.getTag());
				dataItems[dataIndex] = aItem;
			}
			// CLA, INS, P1 and P2 are copied as they come, with no conversion, together with that
			// command's own data items.
			aScriptCommand1.setCLA(_cmdType.getCLA());
			aScriptCommand1.setINS(_cmdType.getINS());
			aScriptCommand1.setP1(_cmdType.getP1());
			aScriptCommand1.setP2(_cmdType.getP2());
			aScriptCommand1.setDataItems(dataItems);
			scriptCommands[index] = aScriptCommand1;
		}

		script.setBusinessFunctionID(_script.getBusinessFunctionID());
		// Function group, valid devices, priority and auto-restage limit are narrowed with
		// intValue() without null checks, so the Script element must supply each of them.
		script.setBusinessFunctionGroup(_script.getBusinessFunctionGroup().intValue());
		script.setScriptType(_script.getScriptType());
		script.setValidDevices(_script.getValidDevices().intValue());
		script.setPriority(_script.getPriority().intValue());
		script.setAutoRestageLimit(_script.getAutoRestageLimit().intValue());
		script.setScriptCommands(scriptCommands);
		script.setValidPeriod(_scriptValidity);

		Date dateParse = null;
		// DatePublished comes from the root and is parsed with the same pattern, so it must use
		// the same format as the dates inside the entry.
		dateParse = sdf.parse(emvscriptObj.getDatePublished());
		anScriptUpdate.setDatePublished(new java.sql.Timestamp(dateParse.getTime()));
		anScriptUpdate.setDateFormat(emvscriptObj.getDateFormat());
		anScriptUpdate.setScriptType(scriptType);
		anScriptUpdate.setCard(card);
		anScriptUpdate.setApplication(application);
		anScriptUpdate.setScript(script);
		anScriptUpdate.setTransactionDetails(transDetails);
		anScriptUpdate.setDeviceDetails(deviceDetails);
		if (log.isDebugEnabled()) log.debug("--> tracking reference :"+stagedScript.getTrackingReference());
		anScriptUpdate.setTrackingReference(stagedScript.getTrackingReference());
		// ScriptOrder is optional. When it is absent, setScriptOrder is not called and the
		// ScriptUpdate keeps its default order value.
		if(stagedScript.getScriptOrder() != null)
		{
			anScriptUpdate.setScriptOrder(stagedScript.getScriptOrder().intValue());
		}

		return anScriptUpdate;

	}

	/**
	 * Same mapping as the staged reader but with script type 1. It also fills transaction details
	 * (date, ATC, script bytes) and device details from the entry.
	 */
	private static ScriptUpdate readSentScriptUpdate(Object obj,com.evvalio.affinainterface.pma.ScriptStatusUpdates emvscriptObj)
	throws Exception{
		ScriptUpdate anScriptUpdate = new ScriptUpdate();
		ScriptType scriptType = new ScriptType();
		Script script =  new Script();
		Card card = new Card();
		Application application = new Application();
		ScriptCommand aScriptCommand = new ScriptCommand();
		TransactionDetails transDetails = new TransactionDetails();
		DeviceDetails deviceDetails = new DeviceDetails();
		ScriptValidPeriod validity = new ScriptValidPeriod();
		DataItem[] dataItems =null;
		ScriptCommand[] scriptCommands =null;
		ScriptValidPeriod _scriptValidity = new ScriptValidPeriod();


		log.debug(" reading sentscript update");
		SentScriptType sentScript = (SentScriptType)obj;

		scriptType.setScriptType(1);
		scriptType.setRequestID(sentScript.getRequestID());
		scriptType.setScriptSequenceNumber(sentScript.getScriptSequenceNumber().intValue());
		scriptType.setAutoRetryCount(sentScript.getAutoRetryCount().intValue());

		String dateFormat = emvscriptObj.getDateFormat();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		// card
		EMVCardIdType scriptCard = sentScript.getCard();
		card.setPAN(scriptCard.getPAN().longValue());
		card.setPANSequence(scriptCard.getPANSequence().longValue());

		//application
		AppType app = sentScript.getApplication();
		application.setApplicationType(app.getApplicationType());
		application.setApplicationVersion(app.getApplicationVersion());

		//Transaction Details
		TransactionType transaction = sentScript.getTransactionDetails();
		// The transaction date uses the root's pattern as well. getTime() gives epoch milliseconds
		// for the Timestamp.
		long time = (sdf.parse(transaction.getTransactionDate())).getTime();
		transDetails.setTransactionDate(new java.sql.Timestamp(time));
		transDetails.setAtc(transaction.getAtc());
		transDetails.setScriptBytes(transaction.getScriptBytes());

		//Device Details
		DeviceType devDetails = sentScript.getDeviceDetails();
		// The device type is narrowed to long, while device capabilities are kept as text through
		// toString().
		deviceDetails.setDeviceType(devDetails.getDeviceType().longValue());
		deviceDetails.setDeviceCapabilities(devDetails.getDeviceCapabilities().toString());


		//Script
		com.evvalio.affinainterface.pma.ScriptType _script = sentScript.getScript();;
		com.evvalio.affinainterface.pma.ScriptType.ValidPeriod _scriptValidity1 = sentScript.getScript().getValidPeriod();
		long startTime = (sdf.parse(_scriptValidity1.getStartDate())).getTime();
		long endTime =  (sdf.parse(_scriptValidity1.getEndDate())).getTime();

		_scriptValidity.setStartDate(new java.sql.Timestamp(startTime));
		_scriptValidity.setEndDate(new java.sql.Timestamp(endTime));

		com.evvalio.affinainterface.pma.ScriptType.ScriptCommands commands1 = _script.getScriptCommands();
		List _commandList = commands1.getScriptCommand();
		scriptCommands = new ScriptCommand[_commandList.size()];
		for(int index =0 ;index < _commandList.size();index++)
		{
			ScriptCommand aScriptCommand1 = new ScriptCommand();
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand	_cmdType = (com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand)_commandList.get(index);
			//Get the DataItems
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand.DataItems _dataItemsType = _cmdType.getDataItems();
			List _dataItemsList = _dataItemsType.getDataItem();
			dataItems = new DataItem[_dataItemsList.size()];
			for(int dataIndex =0 ;dataIndex < _dataItemsList.size();dataIndex++)
			{
				TagType aDataItem = (TagType)_dataItemsList.get(dataIndex);
				DataItem aItem = new DataItem();
				aItem.setName(aDataItem.getName());
				aItem.setValue(aDataItem.getValue());
				aItem.setTag(aDataItem.getTag());
				dataItems[dataIndex] = aItem;
			}
			aScriptCommand1.setCLA(_cmdType.getCLA());
			aScriptCommand1.setINS(_cmdType.getINS());
			aScriptCommand1.setP1(_cmdType.getP1());
			aScriptCommand1.setP2(_cmdType.getP2());
			aScriptCommand1.setDataItems(dataItems);
			scriptCommands[index] = aScriptCommand1;
		}


		script.setBusinessFunctionID(_script.getBusinessFunctionID());
		script.setBusinessFunctionGroup(_script.getBusinessFunctionGroup().intValue());
		script.setScriptType(_script.getScriptType());
		script.setValidDevices(_script.getValidDevices().intValue());
		script.setPriority(_script.getPriority().intValue());
		script.setAutoRestageLimit(_script.getAutoRestageLimit().intValue());
		script.setScriptCommands(scriptCommands);
		script.setValidPeriod(_scriptValidity);

		Date dateParse = null;
		dateParse = sdf.parse(emvscriptObj.getDatePublished());
		anScriptUpdate.setDatePublished(new java.sql.Timestamp(dateParse.getTime()));
		anScriptUpdate.setDateFormat(emvscriptObj.getDateFormat());
		anScriptUpdate.setScriptType(scriptType);
		anScriptUpdate.setCard(card);
		anScriptUpdate.setApplication(application);
		anScriptUpdate.setScript(script);
		anScriptUpdate.setTransactionDetails(transDetails);
		anScriptUpdate.setDeviceDetails(deviceDetails);
		if (log.isDebugEnabled()) log.debug("--> tracking reference :"+sentScript.getTrackingReference());
		anScriptUpdate.setTrackingReference(sentScript.getTrackingReference());
		if(sentScript.getScriptOrder() != null)
		{
			anScriptUpdate.setScriptOrder(sentScript.getScriptOrder().intValue());
		}

		return anScriptUpdate;

	}

	/**
	 * Script type 3. This reader fills DeletionDetails with the parsed deletion date, attaches an
	 * empty DeviceDetails, and sets no transaction details on the result.
	 */
	private static ScriptUpdate readDeletedScriptUpdate(Object obj,com.evvalio.affinainterface.pma.ScriptStatusUpdates emvscriptObj)
	throws Exception{
		ScriptUpdate anScriptUpdate = new ScriptUpdate();
		ScriptType scriptType = new ScriptType();
		Script script =  new Script();
		Card card = new Card();
		Application application = new Application();
		ScriptCommand aScriptCommand = new ScriptCommand();
		TransactionDetails transDetails = new TransactionDetails();
		DeletionDetails deletedDetails = new DeletionDetails();
		DeviceDetails deviceDetails = new DeviceDetails();
		ScriptValidPeriod validity = new ScriptValidPeriod();
		DataItem[] dataItems =null;
		ScriptCommand[] scriptCommands =null;
		ScriptValidPeriod _scriptValidity = new ScriptValidPeriod();

		DeletedScriptType deletedScript = (DeletedScriptType)obj;
		scriptType.setScriptType(3);
		scriptType.setRequestID(deletedScript.getRequestID());
		scriptType.setScriptSequenceNumber(deletedScript.getScriptSequenceNumber().intValue());
		scriptType.setAutoRetryCount(deletedScript.getAutoRetryCount().intValue());

		String dateFormat = emvscriptObj.getDateFormat();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		// card
		EMVCardIdType scriptCard = deletedScript.getCard();
		card.setPAN(scriptCard.getPAN().longValue());
		card.setPANSequence(scriptCard.getPANSequence().longValue());

		//application
		AppType app = deletedScript.getApplication();
		application.setApplicationType(app.getApplicationType());
		application.setApplicationVersion(app.getApplicationVersion());

		//Script
		com.evvalio.affinainterface.pma.ScriptType _script = deletedScript.getScript();;
		com.evvalio.affinainterface.pma.ScriptType.ValidPeriod _scriptValidity1 = deletedScript.getScript().getValidPeriod();
		long startTime = (sdf.parse(_scriptValidity1.getStartDate())).getTime();
		long endTime =  (sdf.parse(_scriptValidity1.getEndDate())).getTime();

		_scriptValidity.setStartDate(new java.sql.Timestamp(startTime));
		_scriptValidity.setEndDate(new java.sql.Timestamp(endTime));

		com.evvalio.affinainterface.pma.ScriptType.ScriptCommands commands1 = _script.getScriptCommands();
		List _commandList = commands1.getScriptCommand();
		scriptCommands = new ScriptCommand[_commandList.size()];
		for(int index =0 ;index < _commandList.size();index++)
		{
			ScriptCommand aScriptCommand1 = new ScriptCommand();
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand	_cmdType = (com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand)_commandList.get(index);
			//Get the DataItems
			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand.DataItems _dataItemsType = _cmdType.getDataItems();
			List _dataItemsList = _dataItemsType.getDataItem();
			dataItems = new DataItem[_dataItemsList.size()];
			for(int dataIndex =0 ;dataIndex < _dataItemsList.size();dataIndex++)
			{
				TagType aDataItem = (TagType)_dataItemsList.get(dataIndex);
				DataItem aItem = new DataItem();
				aItem.setName(aDataItem.getName());
				aItem.setValue(aDataItem.getValue());
				aItem.setTag(aDataItem.getTag());
				dataItems[dataIndex] = aItem;
			}
			aScriptCommand1.setCLA(_cmdType.getCLA());
			aScriptCommand1.setINS(_cmdType.getINS());
			aScriptCommand1.setP1(_cmdType.getP1());
			aScriptCommand1.setP2(_cmdType.getP2());
			aScriptCommand1.setDataItems(dataItems);
			scriptCommands[index] = aScriptCommand1;
		}


		//Deleted Details
		DeletionDetailsType _deletedDetails = deletedScript.getDeletionDetails();
		// The deletion date must match the root's pattern too. It is the only value
		// DeletionDetails receives.
		long deleted = (sdf.parse(_deletedDetails.getDeletedDate())).getTime();
		deletedDetails.setDeletedDate(new java.sql.Timestamp(deleted));


		script.setBusinessFunctionID(_script.getBusinessFunctionID());
		script.setBusinessFunctionGroup(_script.getBusinessFunctionGroup().intValue());
		script.setScriptType(_script.getScriptType());
		script.setValidDevices(_script.getValidDevices().intValue());
		script.setPriority(_script.getPriority().intValue());
		script.setAutoRestageLimit(_script.getAutoRestageLimit().intValue());
		script.setScriptCommands(scriptCommands);
		script.setValidPeriod(_scriptValidity);

		Date dateParse = null;
		dateParse = sdf.parse(emvscriptObj.getDatePublished());
		anScriptUpdate.setDatePublished(new java.sql.Timestamp(dateParse.getTime()));
		anScriptUpdate.setDateFormat(emvscriptObj.getDateFormat());
		anScriptUpdate.setScriptType(scriptType);
		anScriptUpdate.setCard(card);
		anScriptUpdate.setApplication(application);
		anScriptUpdate.setScript(script);
		anScriptUpdate.setDeletionDetails(deletedDetails);
		anScriptUpdate.setDeviceDetails(deviceDetails);
		if (log.isDebugEnabled())log.debug("--> tracking reference :"+deletedScript.getTrackingReference());
		anScriptUpdate.setTrackingReference(deletedScript.getTrackingReference());
		if(deletedScript.getScriptOrder() != null)
		{
			anScriptUpdate.setScriptOrder(deletedScript.getScriptOrder().intValue());
		}


		return anScriptUpdate;

	}

	/**
	 * Script type 2. Unlike the other three readers, every failure inside, parse errors and null
	 * dereferences included, is caught, printed and rethrown as ESPErrorException carrying only
	 * the message.
	 */
	private static ScriptUpdate readDeliveryStatusScriptUpdate(Object obj,com.evvalio.affinainterface.pma.ScriptStatusUpdates emvscriptObj)
	throws ESPErrorException
	{
		ScriptUpdate anScriptUpdate = new ScriptUpdate();
		ScriptType scriptType = new ScriptType();
		Script script =  new Script();
		Card card = new Card();
		Application application = new Application();
		ScriptCommand aScriptCommand = new ScriptCommand();
		TransactionDetails transDetails = new TransactionDetails();
		DeviceDetails deviceDetails = new DeviceDetails();
		ScriptValidPeriod validity = new ScriptValidPeriod();
		DataItem[] dataItems =null;
		ScriptCommand[] scriptCommands =null;
		ScriptValidPeriod _scriptValidity = new ScriptValidPeriod();
		ScriptDeliveryStatus scriptDeliveryStatus = new ScriptDeliveryStatus();

		try {
			DeliveredScriptType deliveryStatusScript = (DeliveredScriptType)obj;
			scriptType.setScriptType(2);
			scriptType.setRequestID(deliveryStatusScript.getRequestID());
			scriptType.setScriptSequenceNumber(deliveryStatusScript.getScriptSequenceNumber().intValue());
			scriptType.setAutoRetryCount(deliveryStatusScript.getAutoRetryCount().intValue());

			String dateFormat = emvscriptObj.getDateFormat();
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

			// card
			EMVCardIdType scriptCard = deliveryStatusScript.getCard();
			card.setPAN(scriptCard.getPAN().longValue());
			card.setPANSequence(scriptCard.getPANSequence().longValue());

			//application
			AppType app = deliveryStatusScript.getApplication();
			application.setApplicationType(app.getApplicationType());
			application.setApplicationVersion(app.getApplicationVersion());

			//Transaction Details
			TransactionType transaction = deliveryStatusScript.getTransactionDetails();
			long time = (sdf.parse(transaction.getTransactionDate())).getTime();
			transDetails.setTransactionDate(new java.sql.Timestamp(time));
			transDetails.setAtc(transaction.getAtc());
			transDetails.setScriptBytes(transaction.getScriptBytes());

			//Device Details
			DeviceType devDetails = deliveryStatusScript.getDeviceDetails();
			deviceDetails.setDeviceType(devDetails.getDeviceType().longValue());
			deviceDetails.setDeviceCapabilities(devDetails.getDeviceCapabilities().toString());


			//Script
			com.evvalio.affinainterface.pma.ScriptType _script = deliveryStatusScript.getScript();;
			com.evvalio.affinainterface.pma.ScriptType.ValidPeriod _scriptValidity1 = deliveryStatusScript.getScript().getValidPeriod();
			long startTime = (sdf.parse(_scriptValidity1.getStartDate())).getTime();
			long endTime =  (sdf.parse(_scriptValidity1.getEndDate())).getTime();

			_scriptValidity.setStartDate(new java.sql.Timestamp(startTime));
			_scriptValidity.setEndDate(new java.sql.Timestamp(endTime));

			com.evvalio.affinainterface.pma.ScriptType.ScriptCommands commands1 = _script.getScriptCommands();
			List _commandList = commands1.getScriptCommand();
			scriptCommands = new ScriptCommand[_commandList.size()];
			for(int index =0 ;index < _commandList.size();index++)
			{
				ScriptCommand aScriptCommand1 = new ScriptCommand();
				com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand	_cmdType = (com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand)_commandList.get(index);
				//Get the DataItems
				com.evvalio.affinainterface.pma.ScriptType.ScriptCommands.ScriptCommand.DataItems _dataItemsType = _cmdType.getDataItems();
				List _dataItemsList = _dataItemsType.getDataItem();
				dataItems = new DataItem[_dataItemsList.size()];
				for(int dataIndex =0 ;dataIndex < _dataItemsList.size();dataIndex++)
				{
					TagType aDataItem = (TagType)_dataItemsList.get(dataIndex);
					DataItem aItem = new DataItem();
					aItem.setName(aDataItem.getName());
					aItem.setValue(aDataItem.getValue());
					aItem.setTag(aDataItem.getTag());
					dataItems[dataIndex] = aItem;
				}
				aScriptCommand1.setCLA(_cmdType.getCLA());
				aScriptCommand1.setINS(_cmdType.getINS());
				aScriptCommand1.setP1(_cmdType.getP1());
				aScriptCommand1.setP2(_cmdType.getP2());
				aScriptCommand1.setDataItems(dataItems);
				scriptCommands[index] = aScriptCommand1;
			}

			script.setBusinessFunctionID(_script.getBusinessFunctionID());
			script.setBusinessFunctionGroup(_script.getBusinessFunctionGroup().intValue());
			script.setScriptType(_script.getScriptType());
			script.setValidDevices(_script.getValidDevices().intValue());
			script.setPriority(_script.getPriority().intValue());
			script.setAutoRestageLimit(_script.getAutoRestageLimit().intValue());
			script.setScriptCommands(scriptCommands);
			script.setValidPeriod(_scriptValidity);

			Date dateParse = null;
			dateParse = sdf.parse(emvscriptObj.getDatePublished());

			// The delivery status is taken from the entry's ScriptDeliveryStatus and is the only
			// value set on the internal ScriptDeliveryStatus.
			ScriptDeliveryStatusType _deliveryStatus = deliveryStatusScript.getScriptDeliveryStatus();
			scriptDeliveryStatus.setDeliveryStatus(_deliveryStatus.getDeliveryStatus());

			anScriptUpdate.setDatePublished(new java.sql.Timestamp(dateParse.getTime()));
			anScriptUpdate.setDateFormat(emvscriptObj.getDateFormat());
			anScriptUpdate.setScriptType(scriptType);
			anScriptUpdate.setCard(card);
			anScriptUpdate.setApplication(application);
			anScriptUpdate.setScript(script);
			anScriptUpdate.setTransactionDetails(transDetails);
			anScriptUpdate.setDeviceDetails(deviceDetails);
			anScriptUpdate.setScriptDeliveryStatus(scriptDeliveryStatus);
			if (log.isDebugEnabled()) log.debug("--> tracking reference :"+deliveryStatusScript.getTrackingReference());
			anScriptUpdate.setTrackingReference(deliveryStatusScript.getTrackingReference());
			if(deliveryStatusScript.getScriptOrder() != null)
			{
				anScriptUpdate.setScriptOrder(deliveryStatusScript.getScriptOrder().intValue());
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw new ESPErrorException(ex.getMessage());
		}

		return anScriptUpdate;

	}
	
    public static AccountToDelete readAccountDeletionRequestsElement(String xmlstring) throws XMLException
    {
        // The AccountToDelete schema gives a JAXBElement wrapper. Its value is returned as the
        // generated object without conversion.
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequests("/com/evvalio/affinainterface/pma/xsd/AccountToDelete.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<AccountToDelete> jaxbElement = (JAXBElement<AccountToDelete>)unmarshal(xmlstring, urlOfXsd);
        return jaxbElement.getValue();
    }
    
    public static AccountDeletionRequest readAccountDeletionRequestElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        Object o = unmarshal(xmlstring, urlOfXsd);
        // JAXBIntrospector.getValue unwraps a JAXBElement and returns any other object unchanged,
        // so this accepts both the wrapped form and the plain root form of the request.
        return (AccountDeletionRequest) JAXBIntrospector.getValue(o);
    }
    
    public static AccountDeletionRequest readAccountDeletionRequest_Element(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        // Unlike readAccountDeletionRequestElement, this needs the plain AccountDeletionRequest
        // root. A JAXBElement result fails the cast.
        return (AccountDeletionRequest)unmarshal(xmlstring, urlOfXsd);
    }

    public static AccountDeletionInformation readAccountDeletionRequestElementAsAccountDeletionInformation(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        AccountDeletionRequest accountDeletionRequest = (AccountDeletionRequest)unmarshal(xmlstring, urlOfXsd);
        
        // The constructor gets null and 0 in its first and fifth positions. MaxOutputCount is
        // narrowed with intValue(), and it, User, DataContext and ToBeDeleted are all read without
        // null checks.
        AccountDeletionInformation accDelInformation = new AccountDeletionInformation(null, readUserType(accountDeletionRequest.getUser()), 
                readDataContext(accountDeletionRequest.getDataContext()), accountDeletionRequest.getMaxOutputCount().intValue(), 0, accountDeletionRequest.isArchive(), 
                accountDeletionRequest.getTrackingRef(), readToBeDeletedType(accountDeletionRequest.getToBeDeleted()));
        
        return accDelInformation;
    }
    
    public static ArchiveData readAccountDeletionArchiveDataElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionArchiveData("/com/evvalio/affinainterface/pma/xsd/AccountDeletionArchiveData_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<ArchiveData> jaxbElement = (JAXBElement<ArchiveData>)unmarshal(xmlstring, urlOfXsd);
        // Returns the generated ArchiveData object as it is, after unwrapping the JAXBElement that
        // this schema produces.
        return jaxbElement.getValue();
    }

    public static int readAccountDeletionRequestCountElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletion("/com/evvalio/affinainterface/pma/xsd/AccountDeletionFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<BigInteger> jaxbElement = (JAXBElement<BigInteger>)unmarshal(xmlstring, urlOfXsd);
        BigInteger deletionRequestCount = jaxbElement.getValue();
        // A missing count reads as 0. BigInteger.intValue() keeps only the low 32 bits, so a count
        // of 2^32+5 reads as 5.
        return (deletionRequestCount == null) ? 0 : deletionRequestCount.intValue();
    }
    
    public static int readAccountDeletionMaxOutputCountElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletion("/com/evvalio/affinainterface/pma/xsd/AccountDeletionFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<BigInteger> jaxbElement = (JAXBElement<BigInteger>)unmarshal(xmlstring, urlOfXsd);
        BigInteger maxOutputCount = jaxbElement.getValue();
        // Same null-to-zero rule as the request count. Both methods use the same schema and accept
        // any BigInteger-typed element, so the caller decides which element the fragment holds.
        return (maxOutputCount == null) ? 0 : maxOutputCount.intValue();
    }
    
    public static AccountToBeDeleted readAccountDeletionToBeDeletedElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletion("/com/evvalio/affinainterface/pma/xsd/AccountDeletionFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<ToBeDeletedType> jaxbElement = (JAXBElement<ToBeDeletedType>)unmarshal(xmlstring, urlOfXsd);
        // Reuses readToBeDeletedType, so expiry month and year become last-day-of-month dates
        // exactly as on the full request path.
        return readToBeDeletedType(jaxbElement.getValue());
    }
    
    public static boolean readAccountDeletionArchiveElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<Boolean> jaxbElement = (JAXBElement<Boolean>)unmarshal(xmlstring, urlOfXsd);
        // There is no default here: the element must hold a value, or unboxing the null Boolean
        // throws NullPointerException.
        return jaxbElement.getValue().booleanValue();
    }
    
    
    public static String readAccountDeletionTrackingRefElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsdAccountDeletionRequest("/com/evvalio/affinainterface/pma/xsd/AccountDeletionRequest.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<String> jaxbElement = (JAXBElement<String>)unmarshal(xmlstring, urlOfXsd);
        // Any String-typed element that the schema accepts passes the unchecked cast, and its
        // value is returned as it is.
        return jaxbElement.getValue();
    }

    public static int readImportCardCountElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/ImportCardFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<BigInteger> jaxbElement = (JAXBElement<BigInteger>)unmarshal(xmlstring, urlOfXsd);
        BigInteger importCount = jaxbElement.getValue();
        // Import counts follow the same rule: null becomes 0, and larger values are narrowed with
        // intValue().
        return (importCount == null) ? 0 : importCount.intValue();
    }

    public static UserType readUserElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/ImportCardFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<com.evvalio.affinainterface.pma.UserType> jaxbElement = (JAXBElement<com.evvalio.affinainterface.pma.UserType>)unmarshal(xmlstring, urlOfXsd);
        // The wrapped user is converted with readUserType, which copies every role in order.
        return readUserType(jaxbElement.getValue());
    }

    public static FileInformation readFileInformationElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<FileInfoType> jaxbElement = (JAXBElement<FileInfoType>)unmarshal(xmlstring, urlOfXsd);
        // readFileInformation narrows the file creation date with longValue(), so that value must
        // be present.
        return readFileInformation(jaxbElement.getValue());
    }

    public static String readIssuingSystemElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<String> jaxbElement = (JAXBElement<String>)unmarshal(xmlstring, urlOfXsd);
        // Nothing checks which element name was parsed. Any String-typed element of the batch
        // support schema returns its text.
        return jaxbElement.getValue();
    }

    public static DataContext readDataContextElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<DataContextType> jaxbElement = (JAXBElement<DataContextType>)unmarshal(xmlstring, urlOfXsd);
        return readDataContext(jaxbElement.getValue());
    }

    public static String readBusinessProductElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<String> jaxbElement = (JAXBElement<String>)unmarshal(xmlstring, urlOfXsd);
        // The code is the same as readIssuingSystemElement, so either method returns the text of
        // whichever String element the fragment holds.
        return jaxbElement.getValue();
    }

    public static Bureau readBureauElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<BureauType> jaxbElement = (JAXBElement<BureauType>)unmarshal(xmlstring, urlOfXsd);
        return readBureau(jaxbElement.getValue());
    }

    public static VersionType readProductElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<com.evvalio.affinainterface.pma.VersionType> jaxbElement = (JAXBElement<com.evvalio.affinainterface.pma.VersionType>)unmarshal(xmlstring, urlOfXsd);
        // readProduct and readCardProfile copy the same two fields, id and version, into a new
        // VersionType.
        return readProduct(jaxbElement.getValue());
    }

    public static VersionType readCardProfileElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<com.evvalio.affinainterface.pma.VersionType> jaxbElement = (JAXBElement<com.evvalio.affinainterface.pma.VersionType>)unmarshal(xmlstring, urlOfXsd);
        return readCardProfile(jaxbElement.getValue());
    }

    public static String readTrackingReferenceElement(String xmlstring) throws XMLException
    {
        // No schema URL is used. A null wrapped value returns null instead of throwing, and only
        // the id is kept; the scope is dropped.
        @SuppressWarnings("unchecked")
        JAXBElement<TrackingReferenceType> jaxbElement = (JAXBElement<TrackingReferenceType>)unmarshal(xmlstring);
        TrackingReferenceType trackingref_ifdata = jaxbElement.getValue();
        return (trackingref_ifdata != null) ? trackingref_ifdata.getId() : null;
    }
    
    public static int readCardRequestCountElement(String xmlstring) throws XMLException
    {
        URL urlOfXsd = getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/BatchRequestFile_JAXB_Support.xsd");
        @SuppressWarnings("unchecked")
        JAXBElement<BigInteger> jaxbElement = (JAXBElement<BigInteger>)unmarshal(xmlstring, urlOfXsd);
        BigInteger requestCount = jaxbElement.getValue();
        // Same null-to-zero and intValue() narrowing as the other count readers.
        return (requestCount == null) ? 0 : requestCount.intValue();
    }
    
	
	
	
	/**
	 * The error code is narrowed with intValue(), and the date-time is reduced through getTime()
	 * calls to a millisecond value. The error code and date-time must both be present.
	 */
	private static Rejection readRejectionType(RejectionType rejection_if_data)
	{
		Rejection rejection = new Rejection();
		rejection.errorcode = rejection_if_data.getErrorCode().intValue();
		rejection.description = rejection_if_data.getDescription();
		rejection.datetime = rejection_if_data.getDateAndTime().getTime().getTime();
		return rejection;
	}


	private static TrackingReference readTrackingReferenceType(TrackingReferenceType trackingreference_if_data)
	{
		TrackingReference trackingreference = new TrackingReference();
		trackingreference.id = trackingreference_if_data.getId();
		trackingreference.scope = trackingreference_if_data.getScope();
		return trackingreference;
	}


	private static Account readAccountType(AccountType account_data, boolean mandatory) throws XMLException
	{
		// Returns null for an absent optional account and throws for an absent mandatory one.
		// Otherwise holder id and id are copied, and either may itself be null.
		if (mandatory && account_data == null)
		{
			log.warn("account_data is null and so Account Type cannot be read");
			throw new XMLException("account_data is null");
		}
		
		Account account = null;
		if (account_data != null)
		{
			account = new Account();
			account.holderid = account_data.getHolderId();
			account.id = account_data.getId();
		}
		
		return account;
	}


	private static TextualValidityPeriod readTextualValidityPeriodType(TextualValidityPeriodType validity_period_data)
	{
		// Month and year of both bounds are copied as given. The period must contain From and To,
		// since both are read without null checks.
		TextualValidityPeriod validity_period = new TextualValidityPeriod();
		validity_period.from = new MonthYear();
		validity_period.from.month = validity_period_data.getFrom().getMonth();
		validity_period.from.year = validity_period_data.getFrom().getYear();
		validity_period.to = new MonthYear();
		validity_period.to.month = validity_period_data.getTo().getMonth();
		validity_period.to.year = validity_period_data.getTo().getYear();
		return validity_period;
	}


	private static NameValuePair readNVPType(NVPType nvp)
	{
        // The encoding is optional and becomes null when absent. Otherwise its value() string goes
        // to the NameValuePair constructor with name and value.
        NameValuePair nvpair = new NameValuePair(nvp.getName(),
                nvp.getValue(), nvp.getEncoding() != null ? nvp.getEncoding().value() : null);
		return nvpair;
	}
	
    private static NVData readNVDataType(NVPType nvp)
    {
       // NVData keeps only name and value. Unlike readNVPType, any encoding on the pair is not
       // carried over.
       NVData nvData = new NVData();
       nvData.name = nvp.getName();
       nvData.value = nvp.getValue();       
       return nvData;
    }


	private static FileInformation readFileInformation(FileInfoType fileinformation_data)
	{
		FileInformation fileinfo = new FileInformation();
		fileinfo.instance = fileinformation_data.getFileInstance();
		// The creation date is narrowed to long, and the instance string is copied as it is.
		fileinfo.creationdate = fileinformation_data.getFileCreationDate().longValue();
		return fileinfo;
	}


	private static DataContext readDataContext(DataContextType datacontext_data)
	{
		// Same mapping as readDataContextType. The account deletion and element readers call this
		// one, while the request and query readers call the other.
		DataContext datacontext = new DataContext();
		datacontext.id = datacontext_data.getId();
		datacontext.scope = datacontext_data.getScope();
		return datacontext;
	}


	private static UserType readUserType(com.evvalio.affinainterface.pma.UserType user_data)
	{
	    UserType user = new UserType();
	    user.id = user_data.getId();
	    
	    // A null role list leaves user.role unset. Otherwise roles are copied in order into a list
	    // sized to the source count.
	    if(user_data.getRole() != null)
	    {
            user.role = new ArrayList<Role>(user_data.getRole().size());

            for (com.evvalio.affinainterface.pma.UserType.Role xmlRole : user_data.getRole())
            {
                Role role = new Role();
                role.Id = xmlRole.getId();
                role.Scope = xmlRole.getScope();
                user.role.add(role);
            }
	    }
	    
	    user.scope = user_data.getScope();
	    
	    return user;
	}


	private static User readUpdateCardUserType(com.evvalio.affinainterface.pma.UserType user_data)
    {
        User user = new User();
        user.id = user_data.getId();

        // Only role 0 is used, so the update path needs at least one role. An empty list throws
        // IndexOutOfBoundsException, and a null list throws NullPointerException.
        String scope = user_data.getRole().get(0).getScope();
        String id = user_data.getRole().get(0).getId();

        // This Role constructor takes the scope first and then the id.
        com.evvalio.stdpma.data.introduced.Role role = new com.evvalio.stdpma.data.introduced.Role(scope, id);

        user.role = role;

        user.scope = user_data.getScope();

        return user;
    }

	private static Bureau readBureau(BureauType bureau_data)
	{
		Bureau bureau = new Bureau();
		bureau.id = bureau_data.getId();
		bureau.scope = bureau_data.getScope();
		return bureau;
	}


	private static VersionType readProduct(com.evvalio.affinainterface.pma.VersionType product_data)
	{
		VersionType versiontype = new VersionType();
		versiontype.id = product_data.getId();
		versiontype.version = product_data.getVersion();
		return versiontype;
	}


	private static VersionType readCardProfile(com.evvalio.affinainterface.pma.VersionType profile_data)
	{
		VersionType versiontype = new VersionType();
		versiontype.id = profile_data.getId();
		versiontype.version = profile_data.getVersion();
		return versiontype;
	}

	
	private static BusinessApplication[] readTestBatchRequestFileCardRequestBusinessApplications(List businessapp_items)
	{
		Iterator iter = businessapp_items.iterator();
		// The array is sized from the list and filled by a running index, so it has one entry per
		// element, in list order.
		BusinessApplication[] busapp_array = new BusinessApplication[businessapp_items.size()];
		int i = 0;
		while (iter.hasNext())
		{
			TestBatchRequestFile.CardRequest.BusinessApplication busapptype = (TestBatchRequestFile.CardRequest.BusinessApplication) iter.next();
			BusinessApplication busapp = readTestBatchRequestFileCardRequestBusinessApplication(busapptype);
			busapp_array[i] = busapp;
			++i;
		}
		return busapp_array;
	}


	private static BusinessApplication readTestBatchRequestFileCardRequestBusinessApplication(TestBatchRequestFile.CardRequest.BusinessApplication business_app_data)
	{
		BusinessApplication businessapp = new BusinessApplication();
		businessapp.id = business_app_data.getId();
		businessapp.personalisationdata = readNVPList(business_app_data.getPersonalisationData());
		return businessapp;
	}


	private static NameValuePair[] readNVPList(List nvp_items)
	{
		NameValuePair[] nvp_array = null;
		// A null list gives a null result, and an empty list gives a zero-length array. Every
		// element must be an NVPType, or the cast throws ClassCastException.
		if (nvp_items != null)
		{
			Iterator iter = nvp_items.iterator();
			nvp_array = new NameValuePair[nvp_items.size()];
			int i = 0;
			while (iter.hasNext())
			{
				NVPType nvptype = (NVPType) iter.next();
				NameValuePair nvp = readNVPType(nvptype);
				nvp_array[i] = nvp;
				++i;
			}
		}
		return nvp_array;
	}
	
    private static NVData[] readNVDataList(List nvp_items)
    {
        NVData[] nvp_array = null;
        // Same null and empty handling as readNVPList, but each pair becomes an NVData without
        // encoding.
        if (nvp_items != null)
        {
            Iterator iter = nvp_items.iterator();
            nvp_array = new NVData[nvp_items.size()];
            int i = 0;
            while (iter.hasNext())
            {
                NVPType nvptype = (NVPType) iter.next();
                NVData nvp = readNVDataType(nvptype);
                nvp_array[i] = nvp;
                ++i;
            }
        }
        return nvp_array;
    }


	private static BusinessApplication[] readBusinessApplications(List businessapp_items)
	{
		Iterator iter = businessapp_items.iterator();
		// The list must not be null here, which is why every caller checks for null first. The
		// result keeps the list order with one entry per element.
		BusinessApplication[] busapp_array = new BusinessApplication[businessapp_items.size()];
		int i = 0;
		while (iter.hasNext())
		{
            CardReqType.BusinessApplication busapptype = (CardReqType.BusinessApplication) iter.next();
			BusinessApplication busapp = readBusinessApplication(busapptype);
			busapp_array[i] = busapp;
			++i;
		}
		return busapp_array;
	}
	
    private static BusinessApplication[] readSingleBusinessApplications(List businessapp_items)
	{
		Iterator iter = businessapp_items.iterator();
		// Same shape as readBusinessApplications, but casts entries to
		// SingleRequest.BusinessApplication, so it only accepts lists from a SingleRequest.
		BusinessApplication[] busapp_array = new BusinessApplication[businessapp_items.size()];
		int i = 0;
		while (iter.hasNext())
		{
            SingleRequest.BusinessApplication busapptype = (SingleRequest.BusinessApplication) iter.next();
			BusinessApplication busapp = readSingleBusinessApplication(busapptype);
			busapp_array[i] = busapp;
			++i;
		}
		return busapp_array;
	}


	private static BusinessApplication readBusinessApplication(CardReqType.BusinessApplication business_app_data)
	{
		// Overload for batch entries. Personalisation data goes through readNVPList, so a missing
		// list stays null.
		BusinessApplication businessapp = new BusinessApplication();
		businessapp.id = business_app_data.getId();
		businessapp.personalisationdata = readNVPList(business_app_data.getPersonalisationData());
		return businessapp;
	}


    private static BusinessApplication readSingleBusinessApplication(SingleRequest.BusinessApplication business_app_data)
    {
        BusinessApplication businessapp = new BusinessApplication();
        businessapp.id = business_app_data.getId();
        businessapp.personalisationdata = readNVPList(business_app_data.getPersonalisationData());
        return businessapp;
    }
    


	
	public static String readQCHResponceMessage(String xmlstring) throws XMLException {
		
		// Returns toString() of the generated QCHResponse, so the text depends on that class's
		// toString.
		QCHResponse xml = (QCHResponse) unmarshal(xmlstring);	
		
		return xml.toString();
	}

	public static String readQCMResponceMessage(String xmlstring)	throws XMLException {

		QCMResponse xml = (QCMResponse) unmarshal(xmlstring);

		return xml.toString();
	}

	public static RequestByCardId readQAORequestMessage(String xmlstring)
	throws XMLException
	{
       
		// The query readers share one pattern: unmarshal without a schema URL, cast to the
		// generated request class, then copy the key, data context and user. A different root type
		// throws ClassCastException.
		QAORequest xml = (QAORequest) unmarshal(xmlstring);	
		
        RequestByCardId req = new RequestByCardId();
		
		req.cardId = xml.getCardId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser()); 
		
		return req;
	}
	
	public static RequestByCardId readQCHRequestByCardIdMessage(String xmlstring) throws XMLException {
		
		QCHRequestByCardId xml = (QCHRequestByCardId) unmarshal(xmlstring);
		
		RequestByCardId req = new RequestByCardId();
		
		req.cardId = xml.getCardId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}


	public static RequestByTrackRef readQCHRequestByTrackRefMessage(String xmlstring)
			throws XMLException {
		
		QCHRequestByTrackRef xml = (com.evvalio.affinainterface.pma.QCHRequestByTrackRef) unmarshal(xmlstring);
		RequestByTrackRef req = new RequestByTrackRef();
		
		req.datacontext = readDataContextType(xml.getDataContext());
		// The tracking reference is the lookup key here, copied as plain text into the field
		// TrackingRef.
		req.TrackingRef = xml.getTrackingRef();
		req.user = readUserType(xml.getUser());
		
		return req;
	}


	public static RequestByCardId readQCMRequestByCardIdMessage(String xmlstring)
			throws XMLException 
			{
		QCMRequestByCardId xml = (com.evvalio.affinainterface.pma.QCMRequestByCardId) unmarshal(xmlstring);
	     
		RequestByCardId req = new RequestByCardId();
		req.cardId = xml.getCardId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByCardPersoData readQCMRequestByCardPersoDataMessage(String xmlstring) throws XMLException {

		QCMRequestByCardPersoData xml = (com.evvalio.affinainterface.pma.QCMRequestByCardPersoData) unmarshal(xmlstring);    
		RequestByCardPersoData req = new RequestByCardPersoData();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		// The raw payload and the personalisation field before and after mapping are written to
		// the debug log. The first line shows the field's default value before any assignment.
		log.debug("readQCMRequestByCardPersoDataMessage:" + xmlstring);
		log.debug("req.cardPersonalisationData-1:" + req.cardPersonalisationData);
		
		// Personalisation data is optional. When it is absent, the request field keeps its
		// default.
		if(xml.getCardPersonalisationData() != null)
		{
		    req.cardPersonalisationData = readNVPList(xml.getCardPersonalisationData());
		}
		
        log.debug("req.cardPersonalisationData-2:" + req.cardPersonalisationData);
		return req;
	}

	public static RequestByPAN readQCMRequestByPANMessage(String xmlstring) throws XMLException {
		
		QCMRequestByPAN xml = (com.evvalio.affinainterface.pma.QCMRequestByPAN) unmarshal(xmlstring);

		RequestByPAN req = new RequestByPAN();
		// By-PAN queries keep the plastic number as text, whereas the EMV script readers convert
		// the PAN to long.
		req.textualPlasticNumber = xml.getTextualPlasticNumber();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByCardId readQSURequestMessage(String xmlstring) throws XMLException {
		
		QSURequest xml = (com.evvalio.affinainterface.pma.QSURequest) unmarshal(xmlstring);

		RequestByCardId req = new RequestByCardId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.cardId = xml.getCardId();
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByAccNo readQCDRequestByAccNoMessage(String xmlstring) throws XMLException {
		
		QCDRequestByAccNo xml = (com.evvalio.affinainterface.pma.QCDRequestByAccNo) unmarshal(xmlstring);
		
		RequestByAccNo req = new RequestByAccNo();
		req.cardAccountNumber = xml.getCardAccountNumber();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByCardHolderId readQCDRequestByCardHolderIdMessage(String xmlstring) throws XMLException {
		
		QCDRequestByCardholderId xml = (com.evvalio.affinainterface.pma.QCDRequestByCardholderId) unmarshal(xmlstring);
		
		RequestByCardHolderId req = new RequestByCardHolderId();
		req.cardHolderId = xml.getCardholderId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByCardId readQCDRequestByCardIdMessage(String xmlstring) throws XMLException {
		
		QCDRequestByCardId xml = (com.evvalio.affinainterface.pma.QCDRequestByCardId) unmarshal(xmlstring);
		
		RequestByCardId req = new RequestByCardId();
		req.cardId = xml.getCardId();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	public static RequestByPAN readQCDRequestByPANMessage(String xmlstring) throws XMLException {
		
		QCDRequestByPAN xml = (com.evvalio.affinainterface.pma.QCDRequestByPAN) unmarshal(xmlstring);
		
		RequestByPAN req = new RequestByPAN();
		req.textualPlasticNumber = xml.getTextualPlasticNumber();
		req.datacontext = readDataContextType(xml.getDataContext());
		req.user = readUserType(xml.getUser());
		
		return req;
	}

	
	public static SetChipStatus readSetChipStatusRequestMessage(String xmlstring) throws XMLException {
		
		SetChipStatusRequest xml = (SetChipStatusRequest)unmarshal(xmlstring);
		
		SetChipStatus req = new SetChipStatus();
		req.user = readUserType(xml.getUser());
		req.datacontext = readDataContextType(xml.getDataContext());
		req.cardId = xml.getCardId();
		req.trackingRef = xml.getTrackingRef();
		// value() is called on the chip status without a null check, so the element is required.
		// Its lexical string is stored.
		req.chipStatus = xml.getChipStatus().value();
		req.reason = xml.getReason();

		return req;
	}

	
	public static PurgeSupersededCard readPurgeSupersededCardRequestMessage(String xmlstring) throws XMLException {
		
		PurgeSupersededCardRequest xml = (PurgeSupersededCardRequest) unmarshal(xmlstring);
		PurgeSupersededCard req = new PurgeSupersededCard();
		
		// Unlike the other query readers, no user is read from this request, only data context,
		// card id, tracking reference and reason.
		req.datacontext = readDataContextType(xml.getDataContext());
		req.cardId = xml.getCardId();
		req.trackingRef = xml.getTrackingRef();
		req.reason = xml.getReason();
		
		return req;
	}


	public static UpdateCardHolderEmailData readUpdateCardHolderEmailRequest(String xmlstring) throws XMLException {
		
		UpdateCardholderRequest xml = (UpdateCardholderRequest)unmarshal(xmlstring);
		
		UpdateCardHolderEmailData updateCHData = new UpdateCardHolderEmailData();
		updateCHData.user = readUserType(xml.getUser());
		updateCHData.datacontext = readDataContextType(xml.getDataContext());
		updateCHData.cardHolderId = xml.getCardholderId();
		updateCHData.trackingRef = xml.getTrackingRef();
		updateCHData.eMail = xml.getEmail();
		
		return updateCHData;
	}


	public static DeleteDeliveryPackageRequestData readDeleteDeliveryPackageRequest(String xmlstring) throws XMLException {
		
		DeleteDeliveryPackageRequest xml = (DeleteDeliveryPackageRequest)unmarshal(xmlstring);

		DeleteDeliveryPackageRequestData delDPData = new DeleteDeliveryPackageRequestData();
		delDPData.user = readUserType(xml.getUser());
		delDPData.datacontext = readDataContextType(xml.getDataContext());
		delDPData.trackingRef = xml.getTrackingRef();
		// The reference to delete is copied as id and scope by readTrackingReferenceType and must
		// be present.
		delDPData.trfToDelete = readTrackingReferenceType(xml.getTrackingReferenceToBeDeleted());
		
		return delDPData;
	}


	public static DeleteIssuerRequestData readDeleteByCardIdRequestMessage(String xmlstring)
			throws XMLException {

		DeleteDataItemRequestByCardId xml = (DeleteDataItemRequestByCardId) unmarshal(xmlstring);

		DeleteIssuerRequestData delDataByCardId = new DeleteIssuerRequestData();
		delDataByCardId.user = readUserType(xml.getUser());
		delDataByCardId.datacontext = readDataContextType(xml.getDataContext());
		delDataByCardId.cardId = xml.getCardId();
		delDataByCardId.trackingRef = xml.getTrackingRef();
		delDataByCardId.dataItemName = xml.getDataItemName();
		
		return delDataByCardId;
	}


	public static DeleteDataItemByPANRequest readDeleteDataItemByPANRequestMessage(String xmlstring) throws XMLException {
		
		DeleteDataItemRequestByPAN xml = (DeleteDataItemRequestByPAN)unmarshal(xmlstring);
		
		DeleteDataItemByPANRequest delDataByPAN = new DeleteDataItemByPANRequest();
		delDataByPAN.user = readUserType(xml.getUser());
		delDataByPAN.datacontext = readDataContextType(xml.getDataContext());
		delDataByPAN.plasticNumber = xml.getTextualPlasticNumber();
		delDataByPAN.trackingRef = xml.getTrackingRef();
		delDataByPAN.dataItemName = xml.getDataItemName();
		
		return delDataByPAN;
	}


	public static DeleteExpiredPhotosRequest readExpiredPhotosRequestMessage(String xmlstring) throws XMLException {
		
		// The generated class is written out in full because the imported
		// DeleteExpiredPhotosRequest is the internal type with the same simple name.
		com.evvalio.affinainterface.pma.DeleteExpiredPhotosRequest xml = (com.evvalio.affinainterface.pma.DeleteExpiredPhotosRequest)unmarshal(xmlstring);

		DeleteExpiredPhotosRequest delExpiredPhotos = new DeleteExpiredPhotosRequest();
		delExpiredPhotos.user = readUserType(xml.getUser());
		delExpiredPhotos.datacontext = readDataContextType(xml.getDataContext());
		delExpiredPhotos.trackingRef = xml.getTrackingRef();
		
		return delExpiredPhotos;
	}
	private static DataContext readDataContextType(DataContextType datacontext_data)
	{
		DataContext datacontext = new DataContext();
		datacontext.id = datacontext_data.getId();
		datacontext.scope = datacontext_data.getScope();
		return datacontext;
	}
	
	private static Bureau readBureauType(BureauType bureau_data)
	{
		Bureau bureau = new Bureau();
		bureau.id = bureau_data.getId();
		bureau.scope = bureau_data.getScope();
		return bureau;
	}

	private static VersionType readProductType(com.evvalio.affinainterface.pma.VersionType product_data)
	{
		VersionType versiontype = new VersionType();
		versiontype.id = product_data.getId();
		versiontype.version = product_data.getVersion();
		return versiontype;
	}

	private static BusinessApplication[] readBusinessApplicationsType(List businessapp_items)
	{
		Iterator iter = businessapp_items.iterator();
		BusinessApplication[] busapp_array = new BusinessApplication[businessapp_items.size()];
		int i = 0;
		while (iter.hasNext())
		{
			ImportCardType.BusinessApplication busapptype = (ImportCardType.BusinessApplication) iter.next();
			BusinessApplication busapp = readBusinessApplication(busapptype);
			busapp_array[i] = busapp;
			++i;
		}
		return busapp_array;
	}

	private static BusinessApplication readBusinessApplication(ImportCardType.BusinessApplication business_app_data)
	{
		BusinessApplication businessapp = new BusinessApplication();
		businessapp.id = business_app_data.getId();
		businessapp.personalisationdata = readNVPList(business_app_data.getPersonalisationData());
		return businessapp;
	}
	
	private static BusinessGroupOption[] readBusinessAppOptionsType(List businessgroup_items)
	{
		Iterator iter = businessgroup_items.iterator();
		// One option per list element, in list order. Each element must be an
		// UpdateCard.BusinessAppOptions, or the cast throws.
		BusinessGroupOption[] busgrp_array = new BusinessGroupOption[businessgroup_items.size()];
		int i = 0;
		while (iter.hasNext())
		{
			com.evvalio.affinainterface.pma.UpdateCard.BusinessAppOptions busappoptiontype = (com.evvalio.affinainterface.pma.UpdateCard.BusinessAppOptions) iter.next();
			BusinessGroupOption busappopt = readBusinessApplicationOptions(busappoptiontype);
			busgrp_array[i] = busappopt;
			++i;
		}
		return busgrp_array;
	}

    private static BusinessGroupOption readBusinessApplicationOptions(com.evvalio.affinainterface.pma.UpdateCard.BusinessAppOptions business_app_option_data)
    {
        BusinessGroupOption businessappopt = new BusinessGroupOption();

        businessappopt.businessGroupId = business_app_option_data.getBAId();
        
        // The chain checks each BAActionType constant in turn. ADD, UPDATE, DELETE, NONE and
        // REPERSO map to the matching BusinessGroupAction constant, and any other value gives 5.
        // getBAAction() must be non-null, since equals is called on it.
        int action = business_app_option_data.getBAAction().equals(BAActionType.ADD) ? BusinessGroupAction.ADD :
            business_app_option_data.getBAAction().equals(BAActionType.UPDATE) ? BusinessGroupAction.UPDATE : 
            business_app_option_data.getBAAction().equals(BAActionType.DELETE) ? BusinessGroupAction.DELETE :
            business_app_option_data.getBAAction().equals(BAActionType.NONE) ? BusinessGroupAction.NONE : 
            business_app_option_data.getBAAction().equals(BAActionType.REPERSO) ? BusinessGroupAction.REPERSO : 5;
        	
        if (log.isDebugEnabled()) log.debug(" -----> action from Request :"+action);
        
        businessappopt.action = action;
        // Per-option personalisation data goes through readNVDataList, so only names and values
        // are kept.
        businessappopt.personalisationData = readNVDataList(business_app_option_data.getBAPersoData());

        return businessappopt;
    }
    
    private static CardEvent[] readCardEvent(List cardEvents)
    {
        Iterator iter = cardEvents.iterator();
        CardEvent[] cardEvent_array = new CardEvent[cardEvents.size()];
        int i = 0;
        while (iter.hasNext())
        {
            ImportCardType.CardEvent cardeventtype = (ImportCardType.CardEvent) iter.next();
            
            // The event date is narrowed with longValue() and must be present. Reference and
            // description are passed through.
            CardEvent ce = new CardEvent(cardeventtype.getEventRef(),cardeventtype.getEventDate().longValue(),cardeventtype.getEventDescription());
            cardEvent_array[i] = ce;
            ++i;
        }
        
        return cardEvent_array;
    }

    private static AccountToBeDeleted readToBeDeletedType(ToBeDeletedType toBeDeleted)
    {
        AccountToBeDeleted accToBeDeleted = new AccountToBeDeleted();
        // Product and DeleteChipStatus are read without null checks, so ToBeDeleted must carry
        // both. Each chip-status flag is copied one to one.
        accToBeDeleted.productId = toBeDeleted.getProduct().getId();
        accToBeDeleted.productVersion = toBeDeleted.getProduct().getVersion();
      accToBeDeleted.isCS_Active = toBeDeleted.getDeleteChipStatus().isActive();
      accToBeDeleted.isCS_Blocked = toBeDeleted.getDeleteChipStatus().isBlocked();
      accToBeDeleted.isCS_Cancelled = toBeDeleted.getDeleteChipStatus().isCancelled();
      accToBeDeleted.isCS_Expired = toBeDeleted.getDeleteChipStatus().isExpired();
      accToBeDeleted.isCS_NotAvailable = toBeDeleted.getDeleteChipStatus().isNotAvailable();
      accToBeDeleted.isCS_Pending = toBeDeleted.getDeleteChipStatus().isPending();
      accToBeDeleted.isCS_Suspended = toBeDeleted.getDeleteChipStatus().isSuspended();
      
      log.trace("Going to get dates...");
      
	    // day 0 of the following month index gives the last day of the given month
	    Calendar cal = Calendar.getInstance();
	    
	    // Each expiry bound is optional. It is converted only when present with a year and month
	    // above 0; otherwise its field keeps its default.
	    if(toBeDeleted.getEarliestExpiry() != null && toBeDeleted.getEarliestExpiry().getYear() > 0 && toBeDeleted.getEarliestExpiry() != null && toBeDeleted.getEarliestExpiry().getMonth() > 0)
	    {
    	    // Calendar months count from zero, so month value 2 is used as index 2, which is
    	    // March. Day 0 then rolls back to the last day of February, 28 or 29 by year. The time
    	    // of day stays at the moment Calendar.getInstance() ran.
    	    cal.set(toBeDeleted.getEarliestExpiry().getYear(), toBeDeleted.getEarliestExpiry().getMonth(), 0);
    	    accToBeDeleted.earliestExpiry = AccountDeletionHelper.convertUtilToSqlDate(cal.getTime()); 
	    }
	    if(toBeDeleted.getLatestExpiry() != null && toBeDeleted.getLatestExpiry().getYear() > 0 && toBeDeleted.getLatestExpiry() != null && toBeDeleted.getLatestExpiry().getMonth() > 0)
	    {
    	    // The same Calendar is reused. set overwrites year, month and day, so the earliest
    	    // bound does not carry into the latest, but the time of day does.
    	    cal.set(toBeDeleted.getLatestExpiry().getYear(), toBeDeleted.getLatestExpiry().getMonth(), 0);
    	    accToBeDeleted.latestExpiry = AccountDeletionHelper.convertUtilToSqlDate(cal.getTime());
	    }
      
      log.trace("Got to get dates...");

        return accToBeDeleted;
    }
    
	public static URL getUrlOfXsd(String resourceName)
	{
		// With a leading slash the path resolves from the classpath root, so the anchoring class
		// only picks the class loader; the other variants below differ only in that class. A
		// missing resource is logged at warn and returned as null, not thrown.
		URL urlOfXsd = ImportCardResultsFile.class.getResource(resourceName);
		if (urlOfXsd == null)
		{
			log.warn("Could not find resource: " + resourceName);
		}
		else if (log.isDebugEnabled())
		{
			log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
		}
		return urlOfXsd;
	}
    
    private static URL getUrlOfXsdAccountDeletionResultFile(String resourceName)
    {
        // Resolves through AccountDeletionResultsFile's loader and otherwise behaves like
        // getUrlOfXsd, null on a missing resource included.
        URL urlOfXsd = AccountDeletionResultsFile.class.getResource(resourceName);
        if (urlOfXsd == null)
        {
            log.warn("Could not find resource: " + resourceName);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
        }
        return urlOfXsd;
    }
    
    private static URL getUrlOfXsdAccountDeletion(String resourceName)
    {
        // Resolves through AccountDeletionFile's loader. It serves the deletion alert, the reject
        // file and the _JAXB_Support element readers.
        URL urlOfXsd = AccountDeletionFile.class.getResource(resourceName);
        if (urlOfXsd == null)
        {
            log.warn("Could not find resource: " + resourceName);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
        }
        return urlOfXsd;
    }
    
    private static URL getUrlOfXsdAccountDeletionRequests(String resourceName)
    {
        // Resolves through AccountToDelete's loader, with the same warn-and-null result for a
        // missing resource.
        URL urlOfXsd = AccountToDelete.class.getResource(resourceName);
        if (urlOfXsd == null)
        {
            log.warn("Could not find resource: " + resourceName);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
        }
        return urlOfXsd;
    }
    
    private static URL getUrlOfXsdAccountDeletionRequest(String resourceName)
    {
        // Resolves through AccountDeletionRequest's loader. It serves each reader of
        // AccountDeletionRequest.xsd.
        URL urlOfXsd = AccountDeletionRequest.class.getResource(resourceName);
        if (urlOfXsd == null)
        {
            log.warn("Could not find resource: " + resourceName);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
        }
        return urlOfXsd;
    }
    
    private static URL getUrlOfXsdAccountDeletionArchiveData(String resourceName)
    {
        // Resolves through ArchiveData's loader. Only the archive data element reader uses it.
        URL urlOfXsd = ArchiveData.class.getResource(resourceName);
        if (urlOfXsd == null)
        {
            log.warn("Could not find resource: " + resourceName);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("Found resource: " + resourceName + " - urlOfXsd: " + urlOfXsd);
        }
        return urlOfXsd;
    }
}
