/*
 * Turns a batch of script status updates into one standalone XML document per entry. A batch comes
 * either as JMS message text, unmarshalled with external entities and DTD loading turned off, or
 * as an already unmarshalled ScriptStatusUpdates. Either path saves the batch root's source,
 * target, datePublished and dateFormat attributes as an opening tag. getScriptStringFromFile then
 * marshals one entry and sets the alert writer's reference ID from the entry's type, request ID
 * and a per-type counter. It wraps the XML in that saved root tag, so a parseBatchScriptUpdates
 * call must come first.
 */
package com.evvalio.stdpma.utilities;

import com.evvalio.affinainterface.pma.DeletedScriptType;
import com.evvalio.affinainterface.pma.DeliveredScriptType;
import com.evvalio.affinainterface.pma.ObjectFactory;
import com.evvalio.affinainterface.pma.ScriptStatusUpdates;
import com.evvalio.affinainterface.pma.SentScriptType;
import com.evvalio.affinainterface.pma.StagedScriptType;
import com.evvalio.stdpma.ESPErrorException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.recordwriter.CardAndRejectRecordWriter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.TextMessage;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * EMVScriptFileParser.java This is the main class to process the EMVScript
 * file.
 * <p/>
 */

public class EMVScriptFileParser {
	private static Logger log = Logger.getLogger(EMVScriptFileParser.class);

	private File scriptFile;

	private String rootString;

	private JAXBContext jc = null;

	private ObjectFactory objectFactory;

	/**
	 * Each counts the entries of one type marshalled so far by the two-argument getXMLString, and
	 * keeps counting for the life of the instance. The counters are per type, not per request ID:
	 * Staged entries with IDs 5 then 6 get "Staged_5" and "Staged_6_1".
	 */
	private int stagedFileCounter, sentFileCounter, deletedFileCounter,
			deliveryStatusFileCounter;

	private Properties props;

	/**
	 * Set by sendRejectRecord from the reject writer. Otherwise getRejectRecordFileName defaults
	 * it to the script file's name.
	 */
	private String failedRecordFileName = null;

	/* constructor */

	EMVScriptFileParser(Properties props, File file) {
		try {
			this.props = props;
			scriptFile = file;
			stagedFileCounter = 0;
			sentFileCounter = 0;
			deletedFileCounter = 0;
			deliveryStatusFileCounter = 0;
		} catch (Exception ex) {
			MessageLogger
					.alarm("Exception :  while parsing the  file" + ex.getMessage());
		}
	}

	/**
	 * Leaves props and scriptFile null. getRejectRecordFileName before any reject, and
	 * getRejectedScriptFileContent, need the two-argument constructor to give a useful result.
	 */
	public EMVScriptFileParser() 
	{
	    
    }

    public String getRejectRecordFileName()
	{
	
	    // The name is cached on first use, without the directory part.
	    if(failedRecordFileName == null)
	    {
	        failedRecordFileName = scriptFile.getName();
	    }
	    return this.failedRecordFileName;
	}
	
	/* Builds the XML for one script element wrapped in the scriptStatusUpdates root */

	public String getScriptStringFromFile(Object obj,
			AlertMessageFileWriter messageFileWriter) throws Exception {
		try {
			// The entry's XML starts with the marshaller's XML declaration. replaceRootString
			// inserts the saved root tag after it, giving a full scriptStatusUpdates document.
			// Failures are alarmed and rethrown.
			return replaceRootString(getXMLString(obj, messageFileWriter));
		} catch (Exception ex) {
			MessageLogger.alarm("Exception in building xml message :"
					+ ex.getMessage());

			throw ex;
		}
	}

	private void buildRootString(ScriptStatusUpdates scriptUpdate)
			throws Exception {
		try {
			// With source "A" and target "B" this yields `<scriptStatusUpdates  source="A"
			// target="B" datePublished="..." dateFormat="...">`. A null attribute getter yields
			// the text null.
			StringBuffer xmlroot = new StringBuffer();
			xmlroot.append("<scriptStatusUpdates  ");
			xmlroot.append("source=\"" + scriptUpdate.getSource() + "\" "
					+ "");
			xmlroot.append("target=\"" + scriptUpdate.getTarget() + "\" "
					+ "");
			xmlroot.append("datePublished=\""
					+ scriptUpdate.getDatePublished() + "\" " + "");
			xmlroot.append("dateFormat=\"" + scriptUpdate.getDateFormat()
					+ "\" " + ">");
			setRootString(xmlroot.toString());

		} catch (Exception e) {
			// Errors are only alarmed, so rootString keeps its earlier value, or null.
			MessageLogger.alarm("Exception " + e.getMessage());
		}
	}

	private String getXMLString(Object scriptObj,
			AlertMessageFileWriter alertFileWriter) throws Exception {
		try {
			StringWriter xmlwriter = new StringWriter();

			// getMarshaller builds a new marshaller on every call. This call is only a check, and
			// each branch asks for another one.
			if ((getMarshaller()) == null) {
				throw new Exception("Unable to get marshaller.");
			}
			// The four type checks are separate ifs. An object of none of these types gives an
			// empty string and leaves the reference ID and counters unchanged.
			if (scriptObj instanceof DeliveredScriptType) {
				DeliveredScriptType deliveryStatus = (DeliveredScriptType) scriptObj;

				(getMarshaller()).marshal(deliveryStatus, xmlwriter);
				// The first entry of a type gets no suffix. Later ones append the counter: request
				// ID 42 gives "DeliveryStatus_42", then "DeliveryStatus_42_1".
				if (deliveryStatusFileCounter > 0) {
					alertFileWriter.setReferenceID("DeliveryStatus_"
							+ deliveryStatus.getRequestID() + "_"
							+ deliveryStatusFileCounter);

				} else {
					alertFileWriter.setReferenceID("DeliveryStatus_"
							+ deliveryStatus.getRequestID());
				}
				deliveryStatusFileCounter++;
			}
			if (scriptObj instanceof SentScriptType) {
				SentScriptType sentScript = (SentScriptType) scriptObj;

				(getMarshaller()).marshal(sentScript, xmlwriter);

				if (sentFileCounter > 0) {
					alertFileWriter.setReferenceID("Sent_"
							+ sentScript.getRequestID() + "_"
							+ sentFileCounter);
				} else {
					alertFileWriter.setReferenceID("Sent_"
							+ sentScript.getRequestID());
				}
				sentFileCounter++;
			}
			if (scriptObj instanceof DeletedScriptType) {
				DeletedScriptType deletedScript = (DeletedScriptType) scriptObj;
				(getMarshaller()).marshal(deletedScript, xmlwriter);
				if (deletedFileCounter > 0) {
					alertFileWriter.setReferenceID("Deleted_"
							+ deletedScript.getRequestID() + "_"
							+ deletedFileCounter);

				} else {
					alertFileWriter.setReferenceID("Deleted_"
							+ deletedScript.getRequestID());
				}
				deletedFileCounter++;
			}
			if (scriptObj instanceof StagedScriptType) {
				StagedScriptType stagedScript = (StagedScriptType) scriptObj;
				(getMarshaller()).marshal(stagedScript, xmlwriter);
				if (stagedFileCounter > 0) {
					alertFileWriter.setReferenceID(
							"Staged_" + stagedScript.getRequestID() + "_"
									+ stagedFileCounter);
				} else {
					alertFileWriter.setReferenceID("Staged_"
							+ stagedScript.getRequestID());
				}
				stagedFileCounter++;
			}
			return xmlwriter.getBuffer().toString();
		} catch (Exception ex) {
			MessageLogger.alarm("Exception in parsing script elements "
					+ ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Uses the first "<?xml" and the first "?>" in the text. For "<?xml
	 * version=\"1.0\"?><sentScript/>" the result is the declaration, a newline, the root tag,
	 * "<sentScript/>" and "</scriptStatusUpdates>".
	 */
	public String replaceRootString(String script) {
		String returnString = "";
		try {

			int prologPosInit = script.indexOf("<?xml");

			if (prologPosInit > -1) {
				int prologPosEnd = script.indexOf("?>");

				// With no declaration, or on any exception such as null input, the result stays
				// "".
				if (prologPosEnd > -1) {
					returnString = script.substring(0, prologPosEnd + 2)
							+ "\n" + getRootString()
							+ script.substring(prologPosEnd + 2, script.length())
							+ "</scriptStatusUpdates>";

				}
			}
		} catch (Exception ex) {
			MessageLogger.alarm("Exception " + ex.getMessage());
		}
		return returnString;
	}

	/**
	 * Reads the script status update elements from the XML text of the
	 * message; throws an XMLException if it cannot be read.
	 */
	public List parseBatchScriptUpdates(Message message) throws Exception {
		List scriptUpdates = new ArrayList(10);

		// The cast is outside the try, so a non-text message throws ClassCastException rather than
		// XMLException.
		TextMessage txtMessage = (TextMessage) message;

		try {
			Unmarshaller um = getJAXBContext().createUnmarshaller();
			// Parser that does not resolve external entities or DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
			// The text is encoded as UTF-8 bytes before parsing. The cast below needs the
			// document's root to map to ScriptStatusUpdates. Any failure there is rethrown as
			// XMLException carrying only the message.
			Object obj = um.unmarshal(new SAXSource(xmlReader, new InputSource(
					new ByteArrayInputStream(txtMessage.getText().getBytes("UTF-8")))));
			ScriptStatusUpdates scriptStatusUpdates = (ScriptStatusUpdates) obj;
			// The root tag must be saved before any entry is marshalled, because replaceRootString
			// reads it.
			buildRootString(scriptStatusUpdates);
			// The empty list made above is replaced by the list the batch object returns.
			scriptUpdates = scriptStatusUpdates
					.getStagedScriptOrDeletedScriptOrSentScript();
			return scriptUpdates;
		} catch (Throwable ex) {
			
			throw new XMLException(ex.getMessage());
		}

	}

	/**
	 * Takes a batch that is already unmarshalled. For null input, buildRootString only alarms, and
	 * the getter call then fails, which becomes an XMLException.
	 */
	public List parseBatchScriptUpdates(ScriptStatusUpdates scriptStatusUpdates)
			throws Exception {
		List scriptUpdates = new ArrayList(10);

		try {
			buildRootString(scriptStatusUpdates);
			scriptUpdates = scriptStatusUpdates
					.getStagedScriptOrDeletedScriptOrSentScript();
			return scriptUpdates;
		} catch (Throwable ex) {
			throw new XMLException(ex.getMessage());
		}
	}

	private void sendRejectRecord(String fileName, String msgtxt)
			throws Exception {
		try {
			CardAndRejectRecordWriter rejectSender = CardAndRejectRecordWriter
					.getInstance();
			// After sending, the writer's reject file name is copied so that
			// getRejectRecordFileName reports it. Errors are logged and rethrown.
			rejectSender.sendReject(fileName, msgtxt, false, null);
			failedRecordFileName = rejectSender.getRejectRecordFileName();
		} catch (Exception ex) {
			MessageLogger.log("Exception in sending reject record "+ ex.getMessage());
			throw ex;
		}

	}

	private ObjectFactory getObjectFactory() {
		if (objectFactory == null) {
			objectFactory = new ObjectFactory();
		}

		return objectFactory;
	}

	/**
	 * Creates the context once per parser instance. Any Throwable, Errors included, is alarmed and
	 * turned into a checked Exception.
	 */
	private JAXBContext getJAXBContext() throws Exception {
		try {

			if (jc == null) {
				jc = JAXBContext
						.newInstance("com.evvalio.affinainterface.pma");
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			MessageLogger.alarm("Unable to get JAXBContext " + ex.getMessage());
			throw (new Exception("Unable to get JAXBContext " + ex.getMessage()));
		}

		return jc;
	}

	private Marshaller getMarshaller() throws Exception {
		Marshaller marshaller = null;
		try {
			if ((this.getJAXBContext() == null)) {
				MessageLogger.alarm("Unable to get JAXBContext");
			} else {
				// JAXB_FRAGMENT is left unset, so output begins with the XML declaration that
				// replaceRootString looks for.
				marshaller = (getJAXBContext().createMarshaller());
				marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
						Boolean.TRUE);
			}

			return marshaller;
		} catch (Exception ex) {
			MessageLogger.alarm("Unable to get Marshaller() " + ex.getMessage());
			throw ex;
		}
	}

	private void setRootString(String rootString) {
		this.rootString = rootString;
	}

	private String getRootString() {
		return rootString;
	}

	private String getRejectedScriptFileContent(String fileName) {
		StringBuffer fileContents = new StringBuffer();
		try {
			// The file is read from the directory in the ESPInboundDirectory property. Each line
			// gets "\n" appended, and the loop stops when available() reports 0.
			String esp_directory = props.getProperty("ESPInboundDirectory");
			File rejectFile = new File(esp_directory + "/" + fileName);

			BufferedInputStream reader = new BufferedInputStream(
					new FileInputStream(rejectFile));
			DataInputStream dis = new DataInputStream(reader);
			String line = null;

			while (dis.available() != 0) {
				fileContents.append(dis.readLine() + "\n");
			}
			reader.close();
			dis.close();
		} catch (Exception ex) {
			// On error, whatever was read so far is returned, possibly empty.
			MessageLogger.error("Unable to read the file Contents" + ex.getMessage());
		}
		return fileContents.toString();
	}

	/**
	 * Wraps each entry in a JAXBElement with an explicit element name in no namespace, such as
	 * "sentScript". Unlike the two-argument overload, it leaves the counters and reference IDs
	 * untouched and adds no root tag. An unknown type gives "".
	 */
	public String getXMLString(Object scriptObj) throws XMLException,
			ESPErrorException {
		try {
			StringWriter xmlwriter = new StringWriter();
			if ((getMarshaller()) == null) {
				throw new Exception("Unable to get marshaller.");
			}
			if (scriptObj instanceof DeliveredScriptType) {
				DeliveredScriptType deliveryStatus = (DeliveredScriptType) scriptObj;
				(getMarshaller()).marshal(
						new JAXBElement(new QName("", "deliveredScript"),
								DeliveredScriptType.class, deliveryStatus),
						xmlwriter);
			}
			if (scriptObj instanceof SentScriptType) {
				SentScriptType sentScript = (SentScriptType) scriptObj;

				(getMarshaller()).marshal(
						new JAXBElement(new QName("", "sentScript"),
								SentScriptType.class, sentScript), xmlwriter);

			}
			if (scriptObj instanceof DeletedScriptType) {
				DeletedScriptType deletedScript = (DeletedScriptType) scriptObj;
				(getMarshaller()).marshal(
						new JAXBElement(new QName("", "deletedScript"),
								DeletedScriptType.class, deletedScript),
						xmlwriter);

			}
			if (scriptObj instanceof StagedScriptType) {
				StagedScriptType stagedScript = (StagedScriptType) scriptObj;
				(getMarshaller()).marshal(
						new JAXBElement(new QName("", "stagedScript"),
								StagedScriptType.class, stagedScript),
						xmlwriter);
			}
			return xmlwriter.getBuffer().toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new XMLException(ex.getMessage());
		}

	}

}
