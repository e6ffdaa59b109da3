/*
 * Builds an XML results file for an upload consignment and writes it, optionally encrypted, to the
 * consignment's local outgoing file. reportOnConsignment drives the flow: it fills the header,
 * then calls buildJaxBImportObject, convertToXml and storeToFile in that order. Those calls share
 * the filename, m_file and count fields. buildJaxBImportObject uses two static parameterized
 * queries, run through the workflow unit of work, to get the consignment's tracking references and
 * each request's stored processing state, and sorts the requests into successful or failed
 * imports. Succeeded requests can also trigger a card setup alert when a system property enables
 * it.
 */
package com.evvalio.stdpma.reporter;

import com.megginson.sax.DataWriter;
import com.evvalio.affinainterface.pma.FileInfoType;
import com.evvalio.affinainterface.pma.ImportCardResultsFile;
import com.evvalio.affinainterface.pma.ObjectFactory;
import com.evvalio.affinainterface.pma.RejectionType;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.acointe.affina.esp.AffinaEspAlertMsgService;
import net.acointe.affina.esp.AffinaEspAlertMsgServiceImpl;

import org.apache.log4j.Logger;
import org.eclipse.persistence.queries.DirectReadQuery;
import org.eclipse.persistence.queries.ValueReadQuery;
import org.xml.sax.SAXException;

public class UploadConsignmentReporter {

	private static Logger		log = Logger.getLogger (UploadConsignmentReporter.class);
	private static final String ROOT_ELEMENT_NAME = "ImportCardResultsFile";

	/**
	 * Created on the first getJAXBContext call and reused after that.
	 */
	private JAXBContext m_jaxbContext = null;
	private ObjectFactory 	m_objectFactory = new ObjectFactory();
	/**
	 * Incremented once per request put in either list by buildJaxBImportObject, and read after it
	 * returns to set the results count.
	 */
	private long 			count = 0;
	private String 			sCount = null;
	private String 			filename = null;
	/**
	 * Output target for storeToFile; it must be set before storeToFile runs.
	 */
	private File 			m_file = null;
	private OutgoingRecovery outGoingRecovery = null;
	
	/**
	 * Name of the system property whose value must equal "TRUE", in any case, for alerts to be
	 * sent.
	 */
	public static final String	SEND_CARD_SETUP_ALERT_MSG_CHECK = 	"CheckSendAlertMessage";
	

	public void reportOnConsignment (UploadConsignmentEvent event) {
		
		UploadConsignment consignment = (UploadConsignment) event.getConsignment();
		filename = consignment.getOutgoingRecovery().getOutgoingFilename();
		outGoingRecovery = consignment.getOutgoingRecovery();
		m_file = new File(outGoingRecovery.getLocalOutgoingFilename());

		ImportCardResultsFile header = getObjectFactory().createImportCardResultsFile();

		FileInfoType fileInfoType = getObjectFactory().createFileInfoType();

		// The creation date is epoch milliseconds; for example, 1000 ms gives the string "1000"
		// and then BigInteger 1000.
		String creationTimeMillis = new Long(System.currentTimeMillis()).toString();

		fileInfoType.setFileCreationDate(new BigInteger(creationTimeMillis));
		fileInfoType.setFileInstance(filename);
		
		header.setFileInformation(fileInfoType);

		header.setImportCardScope(consignment.getWorkflowContext().getProductLocationScope().getName());
			
	 	ImportCardResultsFile.SuccessfulImports successImport = getObjectFactory().createImportCardResultsFileSuccessfulImports();
	 	ImportCardResultsFile.FailedImports 	failedImport 	= getObjectFactory().createImportCardResultsFileFailedImports();
	 	
		buildJaxBImportObject (consignment,successImport, failedImport);

		header.setSuccessfulImports(successImport);
		header.setFailedImports(failedImport);
		
		// count is passed as a string into BigInteger; for example, 3 reported requests give a
		// results count of 3.
		sCount = new Long(count).toString();

		header.setImportCardResultsCount(new BigInteger(sCount));
		
		// With no wrapper tag and both document flags true, the indent step stays 2, a newline
		// follows the marshalled XML, and endDocument is called.
		String headerString = convertToXml(header, null, true,true);

		storeToFile(headerString, false);
	}

	/**
	 * Build a JaxBImpor Object serializable that will be converted in an Xml String a bit later.
	 * @param consignment
	 * @param success
	 * @param fail
	 */
	protected void buildJaxBImportObject (
			UploadConsignment 					consignment,
		 	ImportCardResultsFile.SuccessfulImports 	success,
		 	ImportCardResultsFile.FailedImports 	fail) 
	{
		Message.trace ("Inside buildJaxBImportObject(....) method");

		// Tracking references of all requests linked to this consignment's primary key through the
		// manifest table.
		Iterator<String> i = getTRNs(consignment);

		// JAXB getters return the live lists, so adding to them fills the success and fail objects
		// directly.
		List trackRefList = success.getTrackingReference();
		List trackRefListFail = fail.getTrackingReferenceAndRecordRejection();

		while (i.hasNext()) 
		{
			String trn = i.next();

			// Find the status of that request
			String processingState = getBusinessDataElementForRequest (trn, "PROCESSINGSTATE");
			
			// Second, depending on the status, find related business state for received request
			if (processingState != null && processingState.equalsIgnoreCase("FAILED")) {
				// The outer test ignores case but this one does not, so a state such as "failed"
				// is neither counted nor listed here or in the block below.
				if (processingState.equals("FAILED")) {
					
					count++;
					// The failed list holds each tracking reference followed by its RejectionType,
					// in pairs.
					trackRefListFail.add(trn);
					
					RejectionType recRej = getObjectFactory().createRejectionType();

					String storedFailedCode = getBusinessDataElementForRequest (trn, "FAILED_CODE");
					// A missing code defaults to 0; a stored non-numeric code makes the BigInteger
					// constructor throw out of this method.
					String failedCode = storedFailedCode!=null?storedFailedCode:"0";
					recRej.setErrorCode(new BigInteger(failedCode));
					
					String storedFailedReason = getBusinessDataElementForRequest (trn, "FAILED_REASON");
					String failedReason = storedFailedReason!=null?storedFailedReason:"** UNKNOWN REASON **";
					
					StringBuffer messagebuffer = new StringBuffer("");
					messagebuffer.append("\n IMPORT RECORD REJECTION");
					messagebuffer.append("\n Tracking ID                   : " + trn);
					messagebuffer.append("\n Reason                        : " + failedReason);

					Message.progressMessage(messagebuffer.toString());
					
			
					recRej.setDescription(failedReason);
					// The timestamp is the time of reporting, not the time the request failed.
					recRej.setDateAndTime(new GregorianCalendar());

					trackRefListFail.add(recRej);
				}

			}

			// A null state (no element stored) is skipped, as is any state other than exactly
			// "SUCCEEDED".
			if (processingState != null && !processingState.equalsIgnoreCase("FAILED")) 
			{
				if (processingState.equals("SUCCEEDED")) {

					count++;
					trackRefList.add(trn);

					log.debug(" -> Request Success : " + trn);
					
					//send Alert Message to ESP
					log.debug(" -> Send cardsetup alert msg here");
					sendEspCardSetupAlertMessage(trn);
				}
			}
				
		}
		

	}
	
	
	/**
	 * Shared static query; the consignment OID is bound to #oid, and each row yields one tracking
	 * ID.
	 */
	private static final DirectReadQuery trnQuery = new DirectReadQuery();
	static {
		String trnCall =
				"select t1.TRACKING_ID from " +
				  "REQUESTS t1, UPLOAD_MANIFEST_REQUESTS t2 " +
				"where " +
				  "t2.CONSIGNMENT_OID = #oid and " +
				  "t1.OID = t2.OID";
		
		trnQuery.setSQLString(trnCall);
		trnQuery.addArgument("oid");
		trnQuery.bindAllParameters();
	}
	/**
	 * ValueReadQuery returns the first column of the first row, or null when no business data
	 * element matches.
	 */
	private static final ValueReadQuery bdeQuery = new ValueReadQuery();
	static {
		String bdeCall =
				"select t1.STRING_VALUE from "+
				  "BUSINESS_DATA_STORE_ELEMENTS t1, UPLOAD_MANIFEST_REQUESTS t2, REQUESTS t3 " + 
				"where " +
				  "t3.TRACKING_ID = #trn and " +
				  "t3.OID = t2.OID and " +
				  "t2.BUSINESS_DATA_STORE_OID = t1.BUSINESS_DATA_STORE_OID and " +
				  "t1.NAME = #name";
		
		bdeQuery.setSQLString(bdeCall);
		bdeQuery.addArgument("trn");
		bdeQuery.addArgument("name");
		bdeQuery.bindAllParameters();
	}
	
	
	/**
	 * The single argument fills #oid; the raw result list is cast to strings.
	 */
	private Iterator<String> getTRNs (UploadConsignment consignment) {
		Vector arguments = new Vector<String>();
		arguments.add(consignment.getPrimaryKey());

		List<String> results =
				(List)WorkflowServices.getUnitOfWork().executeQuery(trnQuery, arguments);
		return results.iterator();
	}

	/**
	 * Arguments fill #trn and #name in the order they were added; the result is the element's
	 * STRING_VALUE or null.
	 */
	private String getBusinessDataElementForRequest (String trn, String name) {
		Vector arguments = new Vector<String>();
		arguments.add(trn);
		arguments.add(name);

		return (String)WorkflowServices.getUnitOfWork().executeQuery(bdeQuery, arguments);
	}
	
	/**
	 * The marshaller and the DataWriter both write to strWriter: JAXB writes the object, and the
	 * DataWriter writes the optional wrapper tags and the end of document. The encoding comes from
	 * the EncodingType system property. Any failure is sent as an alarm with the file name and
	 * rethrown as a RuntimeException.
	 */
	protected String convertToXml(Object objectToStore, String elementTag, boolean startDocument, boolean endDocument) {

		Writer strWriter = new StringWriter();

		try {
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty("jaxb.encoding", System.getProperty("EncodingType"));
			
			/* Formatted output for the indentation of the whole file */
			m.setProperty("jaxb.formatted.output",Boolean.TRUE);
						
			DataWriter writer = new DataWriter(strWriter);
			writer.setIndentStep(2);

			// Fragments, with neither a document start nor an end, are indented by 4 instead of 2.
			if (!startDocument && !endDocument)
				writer.setIndentStep(4);

			if (elementTag != null) {
				writer.startElement(elementTag);
			}
	
			if (objectToStore != null) {
	
				DocumentEventFilter filter = new DocumentEventFilter();
				filter.setContentHandler(writer);
	
				m.marshal (objectToStore,strWriter);
	
			}

			if (elementTag != null) {
				writer.endElement(elementTag);
			} else {
				// Without a wrapper tag, a newline separates the marshalled output from whatever
				// follows.
				strWriter.write("\n");
			}
	
			if (endDocument) {
				writer.endDocument();
			}

		} catch (JAXBException je) {
			String msg = "JAXBException caught generating results XML file " + filename;
			Message.alarm(msg + " : ",je);
			throw new RuntimeException(msg);
		} catch (SAXException se) {
			String msg = "SAXException caught generating results XML file " + filename;
			Message.alarm(msg + " : ",se);
			throw new RuntimeException(msg);
		} catch (IOException ioe) {
			String msg = "IOException caught generating results XML file " + filename;
			Message.alarm(msg + " : ",ioe);
			throw new RuntimeException(msg);
		} catch (Throwable e) {
			String msg = "Error generating results XML file " + filename;
			Message.alarm(msg + " : ",e);
			throw new RuntimeException(msg);
		}
		
		return strWriter.toString();
	}
	
	/**
	 * This methode is use for cut a header element send for JaxB generator.
	 * @param elementString
	 * @return string 
	 */
	public String cutAdditionalHeader(String elementString){
	    
	    // Only the first declaration and the first "?>" are used. For example, "a<?xml
	    // version=\"1.0\"?>b" becomes "ab".
	    int startHeader = elementString.indexOf("<?xml version=");
	    int endHeader = elementString.indexOf("?>");
	    
	    if (endHeader != -1 && startHeader != -1 && startHeader != 0) {
			String elementAfterHeader = elementString.substring(endHeader+2, elementString.length());
			String beforeHeader = elementString.substring(0, startHeader);
			elementString = beforeHeader + elementAfterHeader;
		}
		else{
			// A declaration at index 0 is dropped together with the one character after "?>", such
			// as a newline; for example, "<?xml version=\"1.0\"?>\n<x/>" becomes "<x/>".
			if(startHeader == 0){
				elementString = elementString.substring(endHeader+3, elementString.length());
			}
		}
	    
	    // Trailing newlines are removed in every case, even when no declaration was found.
	    while(elementString.endsWith("\n")){
			elementString = elementString.substring(0, elementString.length()-1);
		}
	    
	    return elementString;
	}

	/**
	 * Keeps the first XML declaration and removes at most one more from the rest of the text. The
	 * text must contain a declaration: with none, startHeader is -1 and substring throws.
	 * closeFile is not read here.
	 */
	protected void storeToFile (String elementString, boolean closeFile){ 

		FileOutputStream fos = null;

		try {
			int startHeader = elementString.indexOf("<?xml version=");
			int endHeader = elementString.indexOf("?>");
			String firstHeader = elementString.substring(startHeader, endHeader+2);
			
			String remainingString = elementString.substring(endHeader+2, elementString.length());
			remainingString = cutAdditionalHeader(remainingString);
			
			elementString = firstHeader + remainingString;
			
			// The same configured encoding is used for the bytes and for encryption.
			byte[] data = elementString.getBytes(EncryptionPropertiesUtils.getEncoding());
			
			// When reject file encryption is enabled, the bytes are encrypted under the configured
			// key alias before they are written.
			if(EncryptionPropertiesUtils.isIntroduceCardOutboundFilesRejectFileUseEncryption()) {
				
				String keyAlias = EncryptionPropertiesUtils.getIntroduceCardOutboundFilesRejectFileKeyAlias();

				data = EncryptionUtils.encrypt(data, keyAlias, EncryptionPropertiesUtils.getEncoding());
				
			}
			
			// Opening the stream truncates any existing file at the local outgoing path, so it is
			// opened only after the conversion to bytes and the encryption have succeeded.
			fos = new FileOutputStream (m_file.getAbsolutePath());
			fos.write(data);

		}catch (IOException ioe) {
			throw new RuntimeException ("storeToFile():IOException during writing to file" + ioe.getMessage());

		}catch (EncryptionException ioe) {
			throw new RuntimeException ("storeToFile():EncryptionException during writing to file" + ioe.getMessage());

		} finally {
			// A failure to close is rethrown as a RuntimeException without the original message.
			try { if (fos != null) fos.close();} 
			catch (IOException e) {throw new RuntimeException ("Cannot close the file");}
		}

	}

	private ObjectFactory getObjectFactory () {
		return m_objectFactory;
	}

	private JAXBContext getJAXBContext () throws JAXBException {
		if (m_jaxbContext == null) {
			m_jaxbContext = JAXBContext.newInstance("com.evvalio.affinainterface.pma");
		}
		return m_jaxbContext;
	}

	/**
	 * Flushes before closing; an IOException is sent as an alarm and rethrown unchecked.
	 */
	private void closeFile(FileWriter fw){
		try{
			fw.flush();
			fw.close();

		}catch(IOException ioe){

			String msg = "UploadConsignmentReporter.closeFile():IOException caught during closing of file ";
			Message.alarm(msg + " : ",ioe);
			throw new RuntimeException(msg);
		}
	}
	
	/**
	 * Does nothing unless the system property is "TRUE" in any case. The service is taken from the
	 * "cardSetup" bean. Any failure is logged and sent as an alarm but not rethrown, so reporting
	 * continues, and the "sent" debug line is logged even after a failure.
	 */
	private void sendEspCardSetupAlertMessage(String trackingId) {
		
		String checkAlertMsgProperty = System.getProperty(SEND_CARD_SETUP_ALERT_MSG_CHECK);
		log.debug(" checkAlertMsgProperty :"+checkAlertMsgProperty);
		if("TRUE".equalsIgnoreCase(checkAlertMsgProperty)) {
			log.debug("sendEspCardSetupAlertMessage()");
			try	{
				log.debug("--> sending card set up alert msg for Tracking Id :" + trackingId);
				
				AffinaEspAlertMsgService espService = (AffinaEspAlertMsgServiceImpl)AppConfig.getBean("cardSetup");
				espService.sendCardSetupAlertMessage(trackingId);

		      } catch(Exception e) {
		    	  log.error(" sending Cardsetup Alert message failed :"+e.getMessage());
		    	  Message.alarm(" Failed to send Card Setup Alert message :" + e.getMessage());
		      }
			  log.debug("-> CardSetup Alert message is sent");
		
		}
	}

}
