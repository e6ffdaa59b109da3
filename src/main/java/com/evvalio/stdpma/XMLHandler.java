/*
 * Converts objects of the com.evvalio.affinainterface.pma JAXB binding to formatted XML, either as
 * a String or through a file stream, and parses XML strings or files back into those objects, with
 * optional validation against an XSD given by URL. Both unmarshal paths get a fresh Unmarshaller
 * from createUnmarshaller and read through a SAXSource built by secureSource. Every JAXB, SAX or
 * parser setup failure is logged and wrapped in XMLException. The JAXBContext and ObjectFactory
 * are lazily created class-wide singletons guarded by the class lock. The remaining members are
 * string constants plus suffix, prefix and set lookups that classify element paths such as
 * "/BatchRequestFile/CardRequest".
 */
package com.evvalio.stdpma;

import com.evvalio.affinainterface.pma.ObjectFactory;
import com.evvalio.standardinfrastructure.utilities.ReplacerOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Declared abstract with only static members, so callers use it through the class name, and
 * subclasses can use the constants unqualified.
 */
public abstract class XMLHandler {
  /**
   * Caught exceptions are logged at warn level, method entry and exit at trace level, and the
   * choice of whether to validate at debug level.
   */
  private static final Logger log = Logger.getLogger(XMLHandler.class);

  /**
   * Read once when the class is initialised, so later changes to the EncodingType system property
   * do not reach it, while the marshall methods read that property on every call. If the property
   * is unset, string concatenation embeds the text null as the encoding name. No method in this
   * class prepends this header, because the marshallers write their own declaration.
   */
  public final static String XMLHeaderData = "<?xml version=\"1.0\" encoding=\"" + System.getProperty("EncodingType") + "\" standalone=\"yes\"?>";

  // XML Parsing Elements
  public static final String CreateCardsFileAlert_XMLElement = "CreateCardsFileAlert";
  public static final String SingleRequest_XMLElement = "SingleRequest";
  public static final String SingleCardRequest_XMLElement = "SingleCardRequest";
  public static final String RenewCardsFileAlert_XMLElement = "RenewCardsFileAlert";
  public static final String ReplaceCardsFileAlert_XMLElement = "ReplaceCardsFileAlert";
  public static final String UpdateCard_XMLElement = "UpdateCardRequest";
  public static final String ImportCardsFileAlert_XMLElement = "ImportCardFileAlert";
  public static final String ImportCardRejectFile_XMLElement = "ImportCardRejectFile";
  public static final String ImportCardResultsFileAlert_XMLElement = "ImportCardResultsFileAlert";
  public static final String EMVScriptStatusUpdateAlert_XMLElement = "EMVScriptStatusUpdateAlert";
  public static final String NewCardRejectFile_XMLElement = "NewCardRejectFile";
  public static final String NewCardRejectRecord_XMLElement = "NewCardRejectRecord";
  public static final String UpdateCardRejectRecord_XMLElement = "UpdateCardRejectRecord";
  public static final String CardRecord_XMLElement = "CardRecord";
  /**
   * From here on the values start with a slash, and the is...ElementPath methods test them with
   * endsWith, so the whole last step of a path must match: "/BatchRequestFile/CardRequest" matches
   * CardRequest_XMLElement, but a path ending in "/XCardRequest" does not.
   */
  public static final String CardRequest_XMLElement = "/CardRequest";
  public static final String BatchRequestFile_XMLElement = "/BatchRequestFile";
  public static final String SingleRequestFile_XMLElement = "/SingleRequest";
  public static final String TestBatchRequestFile_XMLElement = "/TestBatchRequestFile";
  public static final String CardRequestCount_XMLElement = "/CardRequestCount";
  public static final String FileInformation_XMLElement = "/FileInformation";
  public static final String User_XMLElement = "/User";
  public static final String ImportCardFile_XMLElement = "/ImportCardFile";
  public static final String ImportCard_XMLElement = "/ImportCard";
  public static final String ImportCardCount_XMLElement = "/ImportCardCount";

  // XML TagOpen/TagClose Elements
  public static final String FileInformation_XMLElement_TagOpen = "<FileInformation>";
  /**
   * These open and close tags are complete literals with the closing bracket, so a prefix or
   * equality test on raw markup matches them only when the tag has no attributes or whitespace;
   * "<User>" would not match "<User id=\"1\">".
   */
  public static final String Issuing_XMLElement_TagOpen = "<IssuingSystem>";
  public static final String DataContext_XMLElement_TagOpen = "<DataContext>";
  public static final String DataContext_XMLElement_TagClose = "</DataContext>";
  public static final String Bureau_XMLElement_TagOpen = "<Bureau>";
  public static final String BusinessProduct_XMLElement_TagOpen = "<BusinessProduct>";
  public static final String Product_XMLElement_TagOpen = "<Product>";
  public static final String CardProfile_XMLElement_TagOpen = "<CardProfile>";
  public static final String User_XMLElement_TagOpen = "<User>";
  public static final String User_XMLElement_TagClose = "</User>";
  public static final String FileInformation_XMLElement_TagClose = "</FileInformation>";

  // XML Parsing Attributes/Elements
  public static final String IssuingSystem_XMLElement = "/IssuingSystem";
  public static final String DataContext_XMLElement = "/DataContext";
  public static final String Bureau_XMLElement = "/Bureau";
  public static final String Product_XMLElement = "/Product";
  public static final String CardProfile_XMLElement = "/CardProfile";
  public static final String BusinessProduct_XMLElement = "/BusinessProduct";
  /**
   * A bare attribute name with no slash or bracket; the only entry in validElementPathSet whose
   * last step matches it is "/SingleRequest/RequestType".
   */
  public static final String RequestType_XMLAttribute = "RequestType";
  public static final String TrackingRef_XMLElement = "/TrackingRef";

  // XML TagOpen/TagClose Elements
  public static final String TestBatchRequestFile_XMLElement_TagOpen = "<TestBatchRequestFile>";
  public static final String TestBatchRequestFile_XMLElement_TagClose = "</TestBatchRequestFile>";
  /**
   * Unlike the other open tags, this one has no closing bracket, so
   * isStartBatchRequestFileElementPath also accepts a root tag with attributes such as
   * "<BatchRequestFile xmlns=\"x\">". The same prefix test also accepts any longer tag name that
   * begins with these characters.
   */
  public static final String BatchRequestFile_XMLElement_TagOpen = "<BatchRequestFile";
  public static final String BatchRequestFile_XMLElement_TagClose = "</BatchRequestFile>";
  public static final String TrackingReference_XMLElement_TagOpen = "<TrackingRef>";
  public static final String TrackingReference_XMLElement_TagClose = "</TrackingRef>";
  /**
   * This tag also stops before the bracket, so "<SingleRequest RequestType=\"X\">" passes
   * isStartSingleRequestFileElementPath.
   */
  public static final String SingleRequestFile_XMLElement_TagOpen = "<SingleRequest";
  public static final String SingleRequestFile_XMLElement_TagClose = "</SingleRequest>";
  public static final String CardRequestCount_XMLElement_TagOpen = "<CardRequestCount>";
  public static final String CardRequestCount_XMLElement_TagClose = "</CardRequestCount>";
  public static final String CardRequest_XMLElement_Tag = "<CardRequest>";
  public static final String ImportCardFile_XMLElement_TagOpen = "<ImportCardFile>";
  public static final String ImportCardFile_XMLElement_TagClose = "</ImportCardFile>";
  public static final String ImportCardCount_XMLElement_TagOpen = "<ImportCardCount>";
  public static final String ImportCardCount_XMLElement_TagClose = "</ImportCardCount>";
  public static final String ImportCard_XMLElement_Tag = "<ImportCard>";

  /**
   * These request and response names have no leading slash, so the matching is...ElementPath
   * methods accept any string that ends with the name: "/QCHRequestByCardId" and
   * "QCHRequestByCardId" both match, and so does a longer name that ends in the same characters.
   */
  public static final String QAORequest_XMLElement = "QAORequest";
  public static final String QCHRequestByCardId_XMLElement = "QCHRequestByCardId";
  public static final String QCHRequestByTrackRef_XMLElement = "QCHRequestByTrackRef";
  public static final String QCMRequestByCardId_XMLElement = "QCMRequestByCardId";
  public static final String QCMRequestByCardPersoData_XMLElement = "QCMRequestByCardPersoData";
  public static final String QCMRequestByPAN_XMLElement = "QCMRequestByPAN";
  public static final String QSURequest_XMLElement = "QSURequest";
  public static final String QCDRequestByAccNo_XMLElement = "QCDRequestByAccNo";
  public static final String QCDRequestByCardholderId_XMLElement = "QCDRequestByCardholderId";
  public static final String QCDRequestByCardId_XMLElement = "QCDRequestByCardId";
  public static final String QCDRequestByPAN_XMLElement = "QCDRequestByPAN";
  public static final String SetChipStatus_Request_XMLElement = "SetChipStatusRequest";
  public static final String DeleteDataItemRequestByCardId_XMLElement = "DeleteDataItemRequestByCardId";
  public static final String DeleteDataItemRequestByPAN_XMLElement = "DeleteDataItemRequestByPAN";
  public static final String DeleteExpiredPhotosRequest_XMLElement = "DeleteExpiredPhotosRequest";
  public static final String UpdateCardholder_Request_XMLElement = "UpdateCardholderRequest";
  public static final String DeleteDeliveryPackage_Request_XMLElement = "DeleteDeliveryPackageRequest";
  public static final String SetChipStatus_Response_XMLElement = "SetChipStatusResponse";
  public static final String DeleteDataItem_Response_XMLElement = "DeleteDataItemResponse";
  public static final String UpdateCardholder_Response_XMLElement = "UpdateCardholderResponse";
  public static final String DeleteDeliveryPackage_Response_XMLElement = "DeleteDeliveryPackageResponse";
  public static final String QCHResponse_XMLElement = "QCHResponse";
  public static final String QCMResponse_XMLElement = "QCMResponse";
  public static final String QCDResponse_XMLElement = "QCDResponse";
  public static final String QSUResponse_XMLElement = "QSUResponse";
  public static final String QAOResponse_XMLElement = "QAOResponse";
  public static final String PurgeSupersededCard_Request_XMLElement = "PurgeSupersededCardRequest";
  public static final String PurgeSupersededCardResponse_XMLElement = "PurgeSupersededCardResponse";

  public static final String AccountDeletionFileMessage_XMLElement = "AccountDeletionFileMessage";
  public static final String AccountDeletionFileAlert_XMLElement = "AccountDeletionFileAlert";
  /**
   * This constant holds the bare name AccountDeletionRequest. AccountDeletionRequest_XMLElement,
   * further down, holds the slash path of the same element and is the one
   * isAccountDeletionRequestElementPath tests.
   */
  public static final String AccountDeletionRequestAlert_XMLElement = "AccountDeletionRequest";
  public static final String AccountDeletionRejectFile_XMLElement = "AccountDeletionRejectFile";
  public static final String AccountDeletionResultsFileAlert_XMLElement = "AccountDeletionResultsFileAlert";

  public static final String AccountDeletion_XMLElement_Tag = "<AccountDeletion>";
  /**
   * Each account-deletion element from here on has up to three forms: a slash path tested by an
   * is...ElementPath method, plus open and close tag literals, for example "/MaxOutputCount",
   * "<MaxOutputCount>" and "</MaxOutputCount>".
   */
  public static final String AccountDeletionFile_XMLElement = "/AccountDeletionFile";
  public static final String AccountDeletionFile_XMLElement_TagOpen = "<AccountDeletionFile>";
  public static final String AccountDeletionFile_XMLElement_TagClose = "</AccountDeletionFile>";
  public static final String AccountDeletionMaxOutputCount_XMLElement = "/MaxOutputCount";
  public static final String AccountDeletionMaxOutputCount_XMLElement_TagOpen = "<MaxOutputCount>";
  public static final String AccountDeletionMaxOutputCount_XMLElement_TagClose = "</MaxOutputCount>";
  public static final String AccountToDelete_XMLElement = "/AccountToDelete";
  public static final String AccountToDelete_XMLElement_TagOpen = "<AccountToDelete>";
  public static final String AccountToDelete_XMLElement_TagClose = "</AccountToDelete>";
  public static final String AccountDeletionAccountForDeletion_XMLElement = "/AccountForDeletion";
  public static final String AccountDeletionAccountForDeletion_XMLElement_TagOpen = "<AccountForDeletion>";
  public static final String AccountDeletionAccountForDeletion_XMLElement_TagClose = "</AccountForDeletion>";
  public static final String AccountDeletionArchive_XMLElement = "/Archive";
  public static final String AccountDeletionArchive_XMLElement_TagOpen = "<Archive>";
  public static final String AccountDeletionArchive_XMLElement_TagClose = "</Archive>";
  public static final String AccountDeletionForceDeletion_XMLElement = "/ForceDeletion";
  public static final String AccountDeletionForceDeletion_XMLElement_TagOpen = "<ForceDeletion>";
  public static final String AccountDeletionForceDeletion_XMLElement_TagClose = "</ForceDeletion>";
  public static final String AccountDeletionRequestCount_XMLElement = "/DeletionRequestCount";
  public static final String AccountDeletionRequestCount_XMLElement_TagOpen = "<DeletionRequestCount>";
  public static final String AccountDeletionRequestCount_XMLElement_TagClose = "</DeletionRequestCount>";
  public static final String AccountDeletionRequest_XMLElement = "/AccountDeletionRequest";
  public static final String AccountDeletionRequest_XMLElement_TagOpen = "<AccountDeletionRequest>";
  public static final String AccountDeletionRequest_XMLElement_TagClose = "</AccountDeletionRequest>";
  public static final String AccountDeletionToBeDeleted_XMLElement = "/ToBeDeleted";
  public static final String AccountDeletionToBeDeleted_XMLElement_TagOpen = "<ToBeDeleted>";
  public static final String AccountDeletionToBeDeleted_XMLElement_TagClose = "</ToBeDeleted>";
  public static final String AccountDeletionDeleteChipStatus_XMLElement = "/DeleteChipStatus";
  public static final String AccountDeletionDeleteChipStatus_XMLElement_TagOpen = "<DeleteChipStatus>";
  public static final String AccountDeletionDeleteChipStatus_XMLElement_TagClose = "</DeleteChipStatus>";
  public static final String AccountDeletionEarliestExpiry_XMLElement = "/EarliestExpiry";
  public static final String AccountDeletionEarliestExpiry_XMLElement_TagOpen = "<EarliestExpiry>";
  public static final String AccountDeletionEarliestExpiry_XMLElement_TagClose = "</EarliestExpiry>";
  public static final String AccountDeletionLatestExpiry_XMLElement = "/LatestExpiry";
  public static final String AccountDeletionLatestExpiry_XMLElement_TagOpen = "<LatestExpiry>";
  public static final String AccountDeletionLatestExpiry_XMLElement_TagClose = "</LatestExpiry>";

  /**
   * Created on the first call of getJAXBContext and then reused for the life of the class.
   * marshall and createUnmarshaller, and through it both unmarshal paths, take their Marshaller or
   * Unmarshaller from it.
   */
  private static JAXBContext jaxb_context;
  /**
   * Created on the first call of getObjectFactory, under the same class lock as the JAXB context.
   */
  private static ObjectFactory obj_factory;

  /**
   * Builds one JAXBContext for the whole JVM, lazily and under the class lock, so concurrent first
   * callers share a single instance. It covers only the com.evvalio.affinainterface.pma package.
   * Every object marshalled or unmarshalled through this class must be bound there.
   */
  public static JAXBContext getJAXBContext() throws JAXBException {
    synchronized (XMLHandler.class) {
      if (jaxb_context == null) {
        log.trace("Creating a new JAXBContext...");
        // Given a package name, JAXB finds the bound classes through that package's ObjectFactory
        // or jaxb.index. Creating a context is costly, which is why the result is kept in the
        // static field.
        jaxb_context = JAXBContext.newInstance("com.evvalio.affinainterface.pma");
      }
    }
    return jaxb_context;
  }

  /**
   * A lazy singleton built like getJAXBContext. Because both getters lock the same class monitor,
   * their first-time creations never run at the same time.
   */
  public static ObjectFactory getObjectFactory() {
    synchronized (XMLHandler.class) {
      if (obj_factory == null)
        obj_factory = new ObjectFactory();
    }
    return obj_factory;
  }

  /**
   * Builds a new Marshaller on each call, with indented output and the encoding read from the
   * EncodingType system property, and returns the whole document as a String. The String includes
   * the XML declaration that JAXB writes by default, because the fragment property is not set. A
   * JAXBException, including one for a node whose class the context does not know, is logged and
   * rethrown as XMLException with its message and error code.
   */
  public static String marshall(Object node) throws XMLException {
    try {
      getJAXBContext();
      Marshaller m = getJAXBContext().createMarshaller();
      m.setProperty("jaxb.encoding", System.getProperty("EncodingType"));
      m.setProperty("jaxb.formatted.output", Boolean.TRUE);
      StringWriter xmlwriter = new StringWriter();
      m.marshal(node, xmlwriter);
      return (xmlwriter.getBuffer().toString());
    } catch (JAXBException x) {
      log.warn("XML Marshalling exception", x);
      // When the JAXBException has no error code, string concatenation puts null after "Error Code
      // : ".
      throw new XMLException("XML Marshalling Exception : " + x.getMessage() + " : Error Code : " + x.getErrorCode());
    }
  }

  /**
   * Uses the same Marshaller setup as the String overload, but the output goes through a
   * ReplacerOutputStream wrapped around fos rather than straight to fos. This method makes no
   * close or flush call on fos or on the wrapper, so the caller keeps ownership of fos and must
   * close it after the call. Failures are reported the same way as in the String overload.
   */
  public static void marshall(Object node, FileOutputStream fos) throws XMLException {
    try {
      getJAXBContext();
      Marshaller m = getJAXBContext().createMarshaller();
      m.setProperty("jaxb.encoding", System.getProperty("EncodingType"));
      m.setProperty("jaxb.formatted.output", Boolean.TRUE);
      m.marshal(node, new ReplacerOutputStream(fos));
    } catch (JAXBException x) {
      log.warn("XML Marshalling exception", x);
      throw new XMLException("XML Marshalling Exception : " + x.getMessage() + " : Error Code : " + x.getErrorCode());
    }
  }

  /**
   * Exists for convenience if the user chooses not to validate a given xml file against
   * an xsd.
   */
  @Deprecated
  public static Object unmarshal(File aFile) throws XMLException {
    // A null XSD URL makes createUnmarshaller skip schema setup, so the file is checked only for
    // well-formedness and for whether it binds to the context's classes.
    return unmarshal(aFile, null);
  }

  /**
   * Exists for convenience if the user chooses not to validate a given xml string against
   * an xsd.
   */
  @Deprecated
  public static Object unmarshal(String xmlstring) throws XMLException {
    log.trace("enter: unmarshal(String xmlstring)");
    // Delegates with a null URL in the same way as the File overload, so no schema is attached.
    Object obj = unmarshal(xmlstring, null);
    log.trace("exit: unmarshal(String xmlstring)");
    return obj;
  }

  /**
   * Parses the string through secureSource and the shared context, and validates it against the
   * XSD at urlOfXsd when that URL is non-null. The result is the root object JAXB builds for the
   * document: an instance of a bound class, or a JAXBElement wrapping one when the root type has
   * no root-element annotation. Callers therefore cast or unwrap it.
   */
  public static Object unmarshal(String xmlstring, URL urlOfXsd) throws XMLException {
    log.trace("enter: unmarshal(String xmlstring, URL urlOfXsd)");
    Object retVal;
    try {
      // A new Unmarshaller is built for each call, and when a URL is given the schema is compiled
      // again each time. JAXB does not guarantee that Unmarshaller instances are thread-safe, so
      // building one per call keeps concurrent callers apart.
      Unmarshaller u = createUnmarshaller(urlOfXsd);
      // The parser reads characters through a StringReader, so any encoding declared inside the
      // string is not used to decode it. A null xmlstring makes the StringBuffer constructor throw
      // NullPointerException, and none of the catch clauses below handles it.
      retVal = u.unmarshal(secureSource(new InputSource(new StringReader(new StringBuffer(xmlstring).toString()))));
    } catch (UnmarshalException x) // UnmarshalException extends JAXBException
    {
      log.warn("Exception during unmarshal", x);
      throw new XMLException(x);
    } catch (JAXBException x) {
      log.warn("Exception during unmarshal", x);
      throw new XMLException(x.getErrorCode(), x);
    } catch (SAXException | ParserConfigurationException x) {
      log.warn("Exception during unmarshal", x);
      throw new XMLException(x);
    }
    // The trace block only reports the type of the result; retVal is never changed, and a null
    // result is returned as it is.
    if (log.isTraceEnabled()) {
      if (retVal == null)
        log.trace("Got a null object");
      else
        log.trace("Got an object of type: " + retVal.getClass());

      log.trace("exit: unmarshal(String xmlstring, URL urlOfXsd)");
    }
    return retVal;
  }

  // Wraps the input in a parser that does not resolve external entities or DTDs
  static Source secureSource(InputSource input) throws SAXException, ParserConfigurationException {
    // A new factory and parser are created on each call. The returned SAXSource wraps a single
    // InputSource, and a StringReader inside it can be read by only one parse.
    SAXParserFactory spf = SAXParserFactory.newInstance();
    // JAXB matches elements by namespace URI and local name, so the reader must report namespaces
    // for namespaced documents to bind to their classes.
    spf.setNamespaceAware(true);
    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // This feature name belongs to the Apache Xerces parser that ships inside the JDK. A parser
    // that does not recognise it makes setFeature throw SAXNotRecognizedException, which is a
    // SAXException, and both callers wrap that in XMLException.
    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // Handing JAXB this configured reader inside the SAXSource makes it parse with these feature
    // settings instead of building a reader of its own.
    return new SAXSource(spf.newSAXParser().getXMLReader(), input);
  }

  /**
   * Returns a new Unmarshaller from the shared context. When urlOfXsd is non-null, a W3C XML
   * Schema is attached, so the later unmarshal call reports schema violations as
   * UnmarshalException; JAXB's default event handler stops at the first error.
   */
  private static Unmarshaller createUnmarshaller(URL urlOfXsd) throws XMLException {
    if (log.isTraceEnabled()) {
      log.trace("enter: createUnmarshaller(URL urlOfXsd)");
      log.trace("urlOfXsd = " + urlOfXsd);
    }
    Unmarshaller u;
    try {
      u = getJAXBContext().createUnmarshaller();
      // With no schema attached, the document is checked only for well-formedness and for whether
      // it binds to the context's classes.
      if (urlOfXsd == null)
        log.debug("No validation will be performed during unmarshalling. (You can ignore this message)");
      else {
        if (log.isDebugEnabled())
          log.debug("urlOfXsd: " + urlOfXsd);
        SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // newSchema loads the XSD from the URL, together with any schemas it imports or includes,
        // on every call. A missing or invalid XSD throws SAXException, which is handled below.
        Schema schema = schemaFactory.newSchema(urlOfXsd);
        u.setSchema(schema);
      }
    } catch (JAXBException x) {
      log.warn("Exception during createUnmarshaller", x);
      // The JAXBException here can only come from createUnmarshaller or from setting up the
      // context, not from parsing a document.
      throw new XMLException(x.getErrorCode(), x);
    } catch (SAXException x) {
      // Thrown by newSchema(urlOfXsd) if unable to create a Schema object
      log.warn("Exception during createUnmarshaller", x);
      throw new XMLException(x);
    }
    log.trace("exit: createUnmarshaller(URL urlOfXsd)");
    return u;
  }

  /**
   * Works like the String overload, but the parser opens the file itself from its file URI, so the
   * encoding declared in the file decides how its bytes are decoded and relative references
   * resolve against the file's location. Each failure path builds XMLException from a message
   * string alone, so the original exception is not chained to it.
   */
  public static Object unmarshal(File aFile, URL urlOfXsd) throws XMLException {
    log.trace("enter: unmarshal(File aFile, URL urlOfXsd)");
    Object retVal;

    try {
      Unmarshaller unmarshaller = createUnmarshaller(urlOfXsd);
      retVal = unmarshaller.unmarshal(secureSource(new InputSource(aFile.toURI().toString())));
    } catch (UnmarshalException x) // UnmarshalException extends JAXBException
    {
      log.warn("Exception during unmarshal", x);
      // The linked exception's message is kept here when there is one, else the exception's own
      // message. The UnmarshalException itself is logged but not chained.
      throw new XMLException(x.getLinkedException() != null ? x.getLinkedException().getMessage() : x.getMessage());
    } catch (Exception x) {
      log.warn("Exception during unmarshal", x);
      x.printStackTrace();
      throw new XMLException(x.getMessage());
    }

    // As in the String overload, this block only traces the result type; a null result is returned
    // unchanged.
    if (log.isTraceEnabled()) {
      if (retVal == null)
        log.trace("Got a null object");
      else
        log.trace("Got an object of type: " + retVal.getClass());

      log.trace("exit: unmarshal(File aFile, URL urlOfXsd)");
    }
    return retVal;
  }

  /**
   * An exact-match whitelist of element paths from the root, built once at class load and wrapped
   * unmodifiable so callers cannot add to it. CardProfile is listed only under
   * TestBatchRequestFile, and BusinessProduct only under BatchRequestFile and SingleRequest.
   * Because matching is exact, a path with a trailing slash is rejected, and so is a step deeper
   * than any listed path, such as "/ScriptStatusUpdates/Update".
   */
  private static final Set<String> validElementPathSet;
  static {
    // TODO - This needs to be updated every time tags are added to the XSD!
    validElementPathSet = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] {
        // TestBatchRequestFile elements
        "/TestBatchRequestFile", "/TestBatchRequestFile/FileInformation", "/TestBatchRequestFile/IssuingSystem",
        "/TestBatchRequestFile/DataContext", "/TestBatchRequestFile/Bureau", "/TestBatchRequestFile/Product",
        "/TestBatchRequestFile/CardProfile",
        // TODO allow BusinessProduct?

        "/TestBatchRequestFile/CardRequest/TrackingRef", "/TestBatchRequestFile/CardRequest/TextualPlasticNumber",
        "/TestBatchRequestFile/CardRequest/PreviousTextualPlasticNumber",
        "/TestBatchRequestFile/CardRequest/PrimaryAccount", "/TestBatchRequestFile/CardRequest/CardAccount",
        "/TestBatchRequestFile/CardRequest/TextualName", "/TestBatchRequestFile/CardRequest/TextualValidityPeriod/From",
        "/TestBatchRequestFile/CardRequest/TextualValidityPeriod/To",
        "/TestBatchRequestFile/CardRequest/TextualValidityPeriod",
        "/TestBatchRequestFile/CardRequest/CardPersonalisationData",
        "/TestBatchRequestFile/CardRequest/BusinessApplication/PersonalisationData",
        "/TestBatchRequestFile/CardRequest/BusinessApplication", "/TestBatchRequestFile/CardRequest/FulfilmentData",
        "/TestBatchRequestFile/CardRequest",

        "/TestBatchRequestFile/CardRequestCount",

        // BatchRequestFile elements
        "/BatchRequestFile", "/BatchRequestFile/FileInformation", "/BatchRequestFile/IssuingSystem",
        "/BatchRequestFile/DataContext", "/BatchRequestFile/Bureau", "/BatchRequestFile/BusinessProduct",
        "/BatchRequestFile/CardRequest/TrackingRef", "/BatchRequestFile/CardRequest/TextualPlasticNumber",
        "/BatchRequestFile/CardRequest/PreviousTextualPlasticNumber", "/BatchRequestFile/CardRequest/PrimaryAccount",
        "/BatchRequestFile/CardRequest/CardAccount", "/BatchRequestFile/CardRequest/TextualName",
        "/BatchRequestFile/CardRequest/TextualValidityPeriod/From",
        "/BatchRequestFile/CardRequest/TextualValidityPeriod/To",
        "/BatchRequestFile/CardRequest/TextualValidityPeriod", "/BatchRequestFile/CardRequest/CardPersonalisationData",
        "/BatchRequestFile/CardRequest/BusinessApplication/PersonalisationData",
        "/BatchRequestFile/CardRequest/BusinessApplication", "/BatchRequestFile/CardRequest/FulfilmentData",
        "/BatchRequestFile/CardRequest",

        "/BatchRequestFile/CardRequestCount",

        // SingleRequestFile elements
        "/SingleRequest", "/SingleRequest/IssuingSystem", "/SingleRequest/DataContext",
        "/SingleRequest/BusinessProduct", "/SingleRequest/Bureau", "/SingleRequest/TrackingRef",
        "/SingleRequest/TextualPlasticNumber", "/SingleRequest/PreviousTextualPlasticNumber",
        "/SingleRequest/PrimaryAccount", "/SingleRequest/CardAccount", "/SingleRequest/TextualName",
        "/SingleRequest/TextualValidityPeriod/From", "/SingleRequest/TextualValidityPeriod/To",
        "/SingleRequest/TextualValidityPeriod", "/SingleRequest/CardPersonalisationData",
        "/SingleRequest/BusinessApplication/PersonalisationData", "/SingleRequest/BusinessApplication",
        "/SingleRequest/FulfilmentData",

        "/SingleRequest/RequestType",

        // Script Status Update Elements
        "/ScriptStatusUpdates",

        // ImportCardRequest Elements
        "/ImportCardFile", "/ImportCardFile/FileInformation", "/ImportCardFile/User/Role", "/ImportCardFile/User",
        "/ImportCardFile/ImportCard", "/ImportCardFile/ImportCard/DataContext",
        "/ImportCardFile/ImportCard/TrackingRef", "/ImportCardFile/ImportCard/IssuingSystem",
        "/ImportCardFile/ImportCard/Bureau", "/ImportCardFile/ImportCard/Product",
        "/ImportCardFile/ImportCard/TextualPlasticNumber", "/ImportCardFile/ImportCard/TextualName",
        "/ImportCardFile/ImportCard/TextualValidityPeriod/From", "/ImportCardFile/ImportCard/TextualValidityPeriod/To",
        "/ImportCardFile/ImportCard/TextualValidityPeriod", "/ImportCardFile/ImportCard/PrimaryAccount",
        "/ImportCardFile/ImportCard/CardAccount", "/ImportCardFile/ImportCard/CardPersonalisationData",
        "/ImportCardFile/ImportCard/BusinessApplication/PersonalisationData",
        "/ImportCardFile/ImportCard/BusinessApplication", "/ImportCardFile/ImportCard/FulfilmentData",
        "/ImportCardFile/ImportCard/CardPersonalisationDate", "/ImportCardFile/ImportCard/CardId",
        "/ImportCardFile/ImportCard/ProductionData", "/ImportCardFile/ImportCard/StockReference",
        "/ImportCardFile/ImportCard/ChipStatus", "/ImportCardFile/ImportCard/CardEvent",
        "/ImportCardFile/ImportCard/CardEvent/EventRef", "/ImportCardFile/ImportCard/CardEvent/EventDate",
        "/ImportCardFile/ImportCard/CardEvent/EventDescription",

        "/ImportCardFile/ImportCardCount",

        // Account Deletion File Elements
        "/AccountDeletionFile", "/AccountDeletionFile/FileInformation", "/AccountDeletionFile/User",
        "/AccountDeletionFile/User/Role", "/AccountDeletionFile/MaxOutputCount",
        "/AccountDeletionFile/AccountToDelete", "/AccountDeletionFile/AccountToDelete/TrackingRef",
        "/AccountDeletionFile/AccountToDelete/DataContext",
        "/AccountDeletionFile/AccountToDelete/AccountForDeletion", "/AccountDeletionFile/AccountToDelete/Archive",
        "/AccountDeletionFile/AccountToDelete/ForceDeletion", "/AccountDeletionFile/DeletionRequestCount",

        // Account Deletion Request Alert Elements
        "/AccountDeletionRequest", "/AccountDeletionRequest/FileInformation", "/AccountDeletionRequest/User",
        "/AccountDeletionRequest/User/Role", "/AccountDeletionRequest/DataContext",
        "/AccountDeletionRequest/MaxOutputCount", "/AccountDeletionRequest/Archive",
        "/AccountDeletionRequest/TrackingRef", "/AccountDeletionRequest/ToBeDeleted",
        "/AccountDeletionRequest/ToBeDeleted/Product", "/AccountDeletionRequest/ToBeDeleted/DeleteChipStatus",
        "/AccountDeletionRequest/ToBeDeleted/EarliestExpiry", "/AccountDeletionRequest/ToBeDeleted/LatestExpiry",

    })));
  }

  /**
   * The lookup is exact and case-sensitive, and a null path returns false because HashSet allows
   * null in contains. For example, "/TestBatchRequestFile/CardProfile" is true but
   * "/BatchRequestFile/CardProfile" is false.
   */
  public static boolean isValidElementPath(final String elementPath) {
    return validElementPathSet.contains(elementPath);
  }

  /**
   * Matches a path whose last step is CardRequest under any parent, such as
   * "/BatchRequestFile/CardRequest" or "/TestBatchRequestFile/CardRequest", but not the child path
   * "/BatchRequestFile/CardRequest/TrackingRef". This and every other is...ElementPath method
   * throws NullPointerException for a null argument.
   */
  public static boolean isCardRequestElementPath(String xmlstring) {
    return (xmlstring.endsWith(CardRequest_XMLElement));
  }

  /**
   * The slash keeps the test root apart: "/TestBatchRequestFile" ends in "tBatchRequestFile", so
   * it gives false here, while "/BatchRequestFile" gives true.
   */
  public static boolean isBatchRequestFileElementPath(String xmlstring) {
    return (xmlstring.endsWith(BatchRequestFile_XMLElement));
  }

  /**
   * Tests raw markup, not a path, so the argument must begin exactly at the tag; leading
   * whitespace or an XML declaration such as XMLHeaderData in front of it gives false.
   */
  public static boolean isStartBatchRequestFileElementPath(String xmlstring) {
    return (xmlstring.startsWith(BatchRequestFile_XMLElement_TagOpen));
  }

  /**
   * Follows the same prefix rule as the batch variant, so "<SingleRequest>" and "<SingleRequest
   * RequestType=\"X\">" both give true, while markup with a declaration in front gives false.
   */
  public static boolean isStartSingleRequestFileElementPath(String xmlstring) {
    return (xmlstring.startsWith(SingleRequestFile_XMLElement_TagOpen));
  }

  /**
   * Performs the same suffix test as isSingleRequestElementPath, so the two methods agree on every
   * input.
   */
  public static boolean isSingleRequestFileElementPath(String xmlstring) {
    return (xmlstring.endsWith(SingleRequestFile_XMLElement));
  }

  public static boolean isTestBatchRequestFileElementPath(String xmlstring) {
    return (xmlstring.endsWith(TestBatchRequestFile_XMLElement));
  }

  /**
   * FileInformation sits under several roots, so "/BatchRequestFile/FileInformation",
   * "/ImportCardFile/FileInformation" and "/AccountDeletionFile/FileInformation" all give true.
   */
  public static boolean isFileInformationElementPath(String xmlstring) {
    return (xmlstring.endsWith(FileInformation_XMLElement));
  }

  public static boolean isIssuingSystemElementPath(String xmlstring) {
    return (xmlstring.endsWith(IssuingSystem_XMLElement));
  }

  /**
   * DataContext appears at different depths, so "/SingleRequest/DataContext",
   * "/ImportCardFile/ImportCard/DataContext" and
   * "/AccountDeletionFile/AccountToDelete/DataContext" all match.
   */
  public static boolean isDataContextElementPath(String xmlstring) {
    return (xmlstring.endsWith(DataContext_XMLElement));
  }

  public static boolean isBureauElementPath(String xmlstring) {
    return (xmlstring.endsWith(Bureau_XMLElement));
  }

  /**
   * The slash separates this test from BusinessProduct: "/BatchRequestFile/BusinessProduct" does
   * not end with "/Product", so this method gives false for it while isBusinessProductElementPath
   * gives true.
   */
  public static boolean isProductElementPath(String xmlstring) {
    return (xmlstring.endsWith(Product_XMLElement));
  }

  public static boolean isCardProfileElementPath(String xmlstring) {
    return (xmlstring.endsWith(CardProfile_XMLElement));
  }

  public static boolean isBusinessProductElementPath(String xmlstring) {
    return (xmlstring.endsWith(BusinessProduct_XMLElement));
  }

  /**
   * Only the card request count matches here; "/ImportCardFile/ImportCardCount" and
   * "/AccountDeletionFile/DeletionRequestCount" have their own tests.
   */
  public static boolean isCardRequestCountElementPath(String xmlstring) {
    return (xmlstring.endsWith(CardRequestCount_XMLElement));
  }

  /**
   * "/ImportCardFile/User" gives true, but its child "/ImportCardFile/User/Role" gives false, and
   * no method in this class tests Role.
   */
  public static boolean isUserElementPath(String xmlstring) {
    return (xmlstring.endsWith(User_XMLElement));
  }

  public static boolean isImportCardFileElementPath(String xmlstring) {
    return (xmlstring.endsWith(ImportCardFile_XMLElement));
  }

  /**
   * "/ImportCardFile/ImportCard" gives true, but the root "/ImportCardFile" ends in "dFile", so it
   * does not end with "/ImportCard" and gives false here.
   */
  public static boolean isImportCardElementPath(String xmlstring) {
    return (xmlstring.endsWith(ImportCard_XMLElement));
  }

  public static boolean isImportCardCountElementPath(String xmlstring) {
    return (xmlstring.endsWith(ImportCardCount_XMLElement));
  }

  /**
   * This and the Q... tests below use names without a slash, so both a bare name such as
   * "QAORequest" and a path ending in "/QAORequest" give true.
   */
  public static boolean isQAORequestElementPath(String xmlstring) {
    return (xmlstring.endsWith(QAORequest_XMLElement));
  }

  public static boolean isQCHRequestByCardIdElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCHRequestByCardId_XMLElement));
  }

  public static boolean isQCHRequestByTrackRefElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCHRequestByTrackRef_XMLElement));
  }

  public static boolean isQCMRequestByCardIdElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCMRequestByCardId_XMLElement));
  }

  public static boolean isQCMRequestByCardPersoDataElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCMRequestByCardPersoData_XMLElement));
  }

  public static boolean isQCMRequestByPANElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCMRequestByPAN_XMLElement));
  }

  public static boolean isQSURequestElementPath(String xmlstring) {
    return (xmlstring.endsWith(QSURequest_XMLElement));
  }

  public static boolean isQCDRequestByAccNoElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCDRequestByAccNo_XMLElement));
  }

  public static boolean isQCDRequestByCardholderIdElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCDRequestByCardholderId_XMLElement));
  }

  public static boolean isQCDRequestByCardIdElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCDRequestByCardId_XMLElement));
  }

  public static boolean isQCDRequestByPANElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCDRequestByPAN_XMLElement));
  }

  /**
   * The response tests follow the same no-slash rule as the request tests above, so any string
   * ending in the response name matches.
   */
  public static boolean isQCDResponseElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCDResponse_XMLElement));
  }

  public static boolean isQCMResponseElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCMResponse_XMLElement));
  }

  public static boolean isQCHResponseElementPath(String xmlstring) {
    return (xmlstring.endsWith(QCHResponse_XMLElement));
  }

  public static boolean isQAOResponseElementPath(String xmlstring) {
    return (xmlstring.endsWith(QAOResponse_XMLElement));
  }

  /**
   * TrackingRef occurs under CardRequest, directly under SingleRequest, under ImportCard and
   * AccountToDelete, and directly under AccountDeletionRequest, and every one of those paths
   * matches.
   */
  public static boolean isTrackingReferenceElementPath(String xmlstring) {
    return (xmlstring.endsWith(TrackingRef_XMLElement));
  }

  /**
   * The literal suffix includes the slash, so "/SingleRequest/PreviousTextualPlasticNumber" gives
   * false: the character before TextualPlasticNumber there is s, not a slash.
   */
  public static boolean isTextualPlasticNumberElementPath(String xmlstring) {
    return (xmlstring.endsWith("/TextualPlasticNumber"));
  }

  public static boolean isPrimaryAccountElementPath(String xmlstring) {
    return (xmlstring.endsWith("/PrimaryAccount"));
  }

  public static boolean isCardAccountElementPath(String xmlstring) {
    return (xmlstring.endsWith("/CardAccount"));
  }

  public static boolean isTextualNameElementPath(String xmlstring) {
    return (xmlstring.endsWith("/TextualName"));
  }

  /**
   * Only the last step is checked, so any element named From matches regardless of its parent, for
   * example "/SingleRequest/TextualValidityPeriod/From".
   */
  public static boolean isTextualValidityPeriodFromElementPath(String xmlstring) {
    return (xmlstring.endsWith("/From"));
  }

  /**
   * Any element named To matches in the same way; "/AccountDeletionFile/AccountToDelete" gives
   * false, because its last step is AccountToDelete, not To.
   */
  public static boolean isTextualValidityPeriodToElementPath(String xmlstring) {
    return (xmlstring.endsWith("/To"));
  }

  public static boolean isTextualValidityPeriodElementPath(String xmlstring) {
    return (xmlstring.endsWith("/TextualValidityPeriod"));
  }

  /**
   * "/SingleRequest/BusinessApplication/PersonalisationData" gives true, while
   * "/SingleRequest/CardPersonalisationData" gives false, because the character before
   * PersonalisationData there is d, not a slash.
   */
  public static boolean isPersonalisationDataElementPath(String xmlstring) {
    return (xmlstring.endsWith("/PersonalisationData"));
  }

  public static boolean isBusinessApplicationElementPath(String xmlstring) {
    return (xmlstring.endsWith("/BusinessApplication"));
  }

  public static boolean isFulfilmentDataElementPath(String xmlstring) {
    return (xmlstring.endsWith("/FulfilmentData"));
  }

  /**
   * The same check as isSingleRequestFileElementPath; "/SingleRequest/TrackingRef" gives false
   * because only the last step is tested.
   */
  public static boolean isSingleRequestElementPath(String xmlstring) {
    return (xmlstring.endsWith(SingleRequestFile_XMLElement));
  }

  public static boolean isAccountDeletionFileElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionFile_XMLElement));
  }

  /**
   * MaxOutputCount appears under both AccountDeletionFile and AccountDeletionRequest, and this
   * test does not tell the two parents apart.
   */
  public static boolean isAccountDeletionMaxOutputCountElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionMaxOutputCount_XMLElement));
  }

  public static boolean isAccountToDeleteElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountToDelete_XMLElement));
  }

  public static boolean isAccountDeletionAccountForDeletionElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionAccountForDeletion_XMLElement));
  }

  /**
   * Archive is matched both under "/AccountDeletionFile/AccountToDelete" and directly under
   * "/AccountDeletionRequest".
   */
  public static boolean isAccountDeletionArchiveElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionArchive_XMLElement));
  }

  public static boolean isAccountDeletionForceDeletionElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionForceDeletion_XMLElement));
  }

  public static boolean isAccountDeletionRequestCountElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionRequestCount_XMLElement));
  }

  /**
   * Only the root AccountDeletionRequest element matches; its children, such as
   * "/AccountDeletionRequest/TrackingRef", give false.
   */
  public static boolean isAccountDeletionRequestElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionRequest_XMLElement));
  }

  /**
   * The ToBeDeleted element itself matches, but not its children such as
   * "/AccountDeletionRequest/ToBeDeleted/Product", which isProductElementPath accepts instead.
   */
  public static boolean isAccountDeletionToBeDeletedElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionToBeDeleted_XMLElement));
  }

  public static boolean isAccountDeletionDeleteChipStatusElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionDeleteChipStatus_XMLElement));
  }

  public static boolean isAccountDeletionEarliestExpiryElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionEarliestExpiry_XMLElement));
  }

  /**
   * EarliestExpiry and LatestExpiry are each listed in validElementPathSet only under
   * "/AccountDeletionRequest/ToBeDeleted", but these suffix tests would accept them under any
   * parent.
   */
  public static boolean isAccountDeletionLatestExpiryElementPath(String xmlstring) {
    return (xmlstring.endsWith(AccountDeletionLatestExpiry_XMLElement));
  }

}
