/*
 * Turns three kinds of ESP XML message into DTOs: a send-script request, a card-setup response and
 * a stage-script response. Each public reader follows the same path. It takes the shared
 * JAXBContext and builds an unmarshaller with a classpath XSD and a fresh event collector. It
 * parses the string's bytes through createSource, rejects the result when hasErrors finds a
 * non-warning event, and then copies fields into the target DTO. Failures become XMLException for
 * the request and ESPErrorException for the responses, and the message is built from the collected
 * events. The lazily built context is the only state shared between calls.
 */
package com.evvalio.stdpma;

import com.evvalio.affinainterface.pma.EMVParameterType;
import com.evvalio.affinainterface.pma.ErrorDetailsType;
import com.evvalio.affinainterface.pma.SendScriptRequest;
import com.evvalio.affinainterface.pma.StageScriptResponse;
import com.evvalio.pma.request.emvscriptrequest.CustomerServicesStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessParameter;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetupResponse;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptResponse;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.util.ValidationEventCollector;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Class to unmarshal ESP messages
 */
public class EspXmlReader {
	private static final Logger log = Logger.getLogger(EspXmlReader.class);

	/**
	 * Built on the first call to getJAXBContext and then reused by every reader; it is only
	 * assigned while holding the class lock.
	 */
	private static JAXBContext jaxb_context = null;

	/**
	 * Gets the instance of JAXBContext
	 * 
	 * @return JAXBContext
	 * @throws JAXBException
	 */
	private static JAXBContext getJAXBContext()
			throws JAXBException {
		// The null check and the creation happen under one lock, so concurrent first callers end
		// up with a single context instead of racing to build several.
		synchronized (EspXmlReader.class) {
			if (jaxb_context == null)
				jaxb_context = JAXBContext
						.newInstance("com.evvalio.affinainterface.pma");
		}
		return jaxb_context;
	}

	/**
	 * Gets the values from customer request and populates the PMA DTO
	 * 
	 * @param sendRequest
	 *            ESP Request as an XML string
	 * @return the populated CustomerServicesStageScriptRequest
	 * @throws JAXBException
	 * @throws XMLException
	 * @throws UnsupportedEncodingException
	 */
	public static CustomerServicesStageScriptRequest readEspSendScriptRequest(
			String sendRequest) throws JAXBException,
			UnsupportedEncodingException, XMLException {
		log.debug(" readEspSendScriptRequest()");

		CustomerServicesStageScriptRequest sendScriptRequest = new CustomerServicesStageScriptRequest();
		// Installed below as the unmarshaller's event handler, this collector records validation
		// events. After parsing, hasErrors inspects them, and the catch block turns them into the
		// error message.
		ValidationEventCollector collector = new ValidationEventCollector();
		Object obj = null;

		try {
			//Create the Unmarshaller
			Unmarshaller unmarshaller = getJAXBContext().createUnmarshaller();
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			
			//Add the schema for validation
			String resourceName = "/com/evvalio/affinainterface/pma/xsd/ESPSendScriptRequest.xsd";
			// The leading slash makes the lookup start at the classpath root rather than at
			// SendScriptRequest's package; a null URL means the XSD is not on the classpath.
			URL url  = SendScriptRequest.class.getResource(resourceName);
			if (url == null) {
				log.error("Could not retrieve resource " + resourceName);
				throw new XMLException(" Not able to get schema document to validate the request");
			}
			Schema schema = sf.newSchema(url);
			unmarshaller.setSchema(schema);
			
			//Add the collector for event handling
			unmarshaller.setEventHandler(collector);
			// The string is encoded with the charset named by the EncodingType system property,
			// UTF-8 if it is unset; an unknown charset name raises UnsupportedEncodingException,
			// which is rethrown below.
			obj = unmarshaller.unmarshal(createSource(sendRequest
					.getBytes(System.getProperty(
							"EncodingType", "UTF-8"))));
			
			// Warnings alone let the request through; a single ERROR or FATAL_ERROR event throws
			// here, and the catch below turns the collected events into an XMLException.
			if (hasErrors(collector))
				throw new JAXBException("XML validation failed");
			//Populate the PMA DTO from the ESP request
			SendScriptRequest request = (SendScriptRequest) obj;
				// Each nested element read here (business application, data context, script
				// function, tracking ref) must be present, since a null one throws
				// NullPointerException, which none of the catch blocks handle.
				sendScriptRequest.setApplicationName(request
						.getBusinessApplication().getId());
				sendScriptRequest.setContextId(request.getDataContext().getId());
				sendScriptRequest.setScope(request.getDataContext().getScope());
				sendScriptRequest.setCardId(request.getCardId());
		
				ESPBusinessFunction function = new ESPBusinessFunction();
				function.setName(request.getScriptFunction().getBusName());
				List<EMVParameterType> params = request.getScriptFunction()
						.getEMVParameter();
				// Parameters keep the order in which they appear in the XML.
				Vector emvParameters = createVector(params);
				function.setESPBusinessParameters(emvParameters);
				sendScriptRequest.setBusFunction(function);
				sendScriptRequest.setRequestId(request.getTrackingRef()
						.getId());
				return sendScriptRequest;
		} catch (JAXBException e) {
			String errorMsg = null;
			// Every event is logged, but only the last one ends up in the thrown message; for
			// example, errors at rows 3 and 7 are both logged and the XMLException names row 7.
			// Without events the original JAXBException, such as a wrapped parser-setup failure
			// from createSource, propagates unchanged.
			if (collector.hasEvents()) {
				for (ValidationEvent event : collector.getEvents()) {
					ValidationEventLocator locator = event.getLocator();
					errorMsg = "XML Validation Exception: "
							+ " " + event.getMessage() + " at row: "
							+ locator.getLineNumber() + " column: "
							+ locator.getColumnNumber();
					log.error(errorMsg);
				}			
				throw new XMLException(errorMsg);
			} else {
				throw e;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			throw new XMLException(e);
		}
	}
	
	/**
	 * Iterates through a List of EMVParamterType's and returns a Vector containing
	 * ESPBusinessParameter objects
	 * 
	 * @param params List of EMVParameterType's
	 * @return a Vector containing ESPBusinessParameter objects
	 */
	private static Vector createVector(List<EMVParameterType> params) {
		// The capacity of 10 is only an initial size and the vector grows as needed; an empty list
		// yields an empty vector.
		Vector emvParameters = new Vector(10);
		for (EMVParameterType param : params) {
			ESPBusinessParameter parameter = new ESPBusinessParameter();
			parameter.setName(param.getParamName());
			// The XML parameter value becomes the business parameter's default value.
			parameter.setValueDefault(param.getParamValue());
			emvParameters.add(parameter);
		}
		return emvParameters;
	}

	/**
	 * This method gets the values from ESP card setup response and populates
	 * the ESPSCardSetupResponse DTO
	 * 
	 * @param message
	 *            ESP CardSetupResponse message as an XML string
	 * @return the populated ESPCardSetupResponse
	 * @throws ESPErrorException
	 */
	public static ESPCardSetupResponse getESPCardSetupResponseDetails(
			String message) throws ESPErrorException {
		log.debug(" getESPScardSetupResponseDetails()");
		ESPCardSetupResponse response = new ESPCardSetupResponse();
		ValidationEventCollector collector = new ValidationEventCollector();
		Object obj = null;
		try {
			//Create the Unmarshaller
			Unmarshaller unmarshaller = getJAXBContext()
					.createUnmarshaller();
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			
			//Add the schema for validation
			String resourceName = "/com/evvalio/affinainterface/pma/xsd/ESPCardSetupResponse.xsd";
			URL url  = SendScriptRequest.class.getResource(resourceName);
			if (url == null) {
				log.error("Could not retrieve resource " + resourceName);
				throw new ESPErrorException(" Not able to get schema document to validate the request");
			}
			Schema schema = sf.newSchema(url);
			unmarshaller.setSchema(schema);
			
			//Add the collector for event handling
			unmarshaller.setEventHandler(collector);
			obj = unmarshaller.unmarshal(createSource(
					message.getBytes(System.getProperty(
							"EncodingType", "UTF-8"))));
			
			if (hasErrors(collector))
				throw new JAXBException("XML validation failed");
			//Populate the DTO from the ESP Response
			com.evvalio.affinainterface.pma.ESPCardSetupResponse res = (com.evvalio.affinainterface.pma.ESPCardSetupResponse) obj;
			response.setTrackingRef(res.getTrackingRef());
			// The status is an enum, and value() gives its XML string; a missing status throws
			// NullPointerException here.
			response.setStatus(res.getStatus().value());
			ErrorDetailsType err = res.getError();
			// Error details are optional; when they are absent, the DTO's error code and
			// description keep whatever the new DTO starts with.
			if (err != null) {
				response.setErrorCode(err.getErrorCode());
				response.setErrorDesc(err.getDescription());
			}
			return response;
		} catch (JAXBException jxe) {
			log.error(" Error in reading response message :" + jxe.getMessage());			
			String errorMsg = null;
			// Unlike the request reader, every JAXB failure leaves as ESPErrorException; with
			// events, the message is prefixed and carries only the last event's text and position.
			if (collector.hasEvents()) {
				for (ValidationEvent event : collector.getEvents()) {
					ValidationEventLocator locator = event.getLocator();
					errorMsg = "XML Validation Exception: "
							+ " " + event.getMessage() + " at row: "
							+ locator.getLineNumber() + " column: "
							+ locator.getColumnNumber();
					log.error(errorMsg);
				}			
				throw new ESPErrorException("ESP Card Setup response message :" + errorMsg);
			} else {
				// Only the message text is carried over; the JAXBException itself is not attached
				// as a cause.
				throw new ESPErrorException(jxe.getMessage());
			}
		} catch (UnsupportedEncodingException ex) {
			log.error(" Error in reading response message :" + ex.getMessage());
			throw new ESPErrorException(ex.getMessage());
		} catch (SAXException e) {
			e.printStackTrace();
			throw new ESPErrorException(e.getMessage());
		}
	}

	/**
	 * This method gets the values from ESP Stage script response and populates
	 * the ESPSStageScriptResponse DTO
	 * 
	 * @param message
	 *            ESP Stage Script Response message as an XML string
	 * @return the populated ESPStageScriptResponse
	 * @throws ESPErrorException
	 */
	public static ESPStageScriptResponse getESPStageScriptResponseDetails(
			String message) throws ESPErrorException {
		log.debug(" getESPStageScriptResponseDetails()");
		// Same flow as the card-setup reader, but with the stage-script XSD and
		// StageScriptResponse as the root type.
		ESPStageScriptResponse response = new ESPStageScriptResponse(); 
		ValidationEventCollector collector = new ValidationEventCollector();
		Object obj = null;
		try {
			//Create the Unmarshaller
			Unmarshaller unmarshaller = getJAXBContext()
					.createUnmarshaller();
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			
			//Add the schema for validation
			String resourceName = "/com/evvalio/affinainterface/pma/xsd/ESPStageScriptResponse.xsd";
			URL url  = SendScriptRequest.class.getResource(resourceName);
			if (url == null) {
				log.error("Could not retrieve resource " + resourceName);
				throw new ESPErrorException(" Not able to get schema document to validate the request");
			}
			Schema schema = sf.newSchema(url);
			unmarshaller.setSchema(schema);
			
			//Add the collector for event handling
			unmarshaller.setEventHandler(collector);
			obj = unmarshaller.unmarshal(createSource(
					message.getBytes(System.getProperty(
							"EncodingType", "UTF-8"))));
			
			if (hasErrors(collector))
				throw new JAXBException("XML validation failed");
			//Populate the DTO from the ESP response
			StageScriptResponse res = (StageScriptResponse) obj;
			response.setTrackingRef(res.getTrackingRef());
			res.getStatus();
			response.setStatus(res.getStatus().value());
			ErrorDetailsType err = res.getError();
			if (err != null) {
				response.setErrorCode(err.getErrorCode());
				response.setErrorDesc(err.getDescription());
			}
			return response;
		} catch (JAXBException jxe) {
			log.error(" Error in reading response message :" + jxe.getMessage());
			String errorMsg = null;
			if (collector.hasEvents()) {
				for (ValidationEvent event : collector.getEvents()) {
					ValidationEventLocator locator = event.getLocator();
					errorMsg = "XML Validation Exception: "
							+ " " + event.getMessage() + " at row: "
							+ locator.getLineNumber() + " column: "
							+ locator.getColumnNumber();
					log.error(errorMsg);
				}
				throw new ESPErrorException("ESP Stage Script response message :" + errorMsg);
			} else {
				throw new ESPErrorException(jxe.getMessage());
			}
		} catch (UnsupportedEncodingException ex) {
			log.error(" Error in reading response message :" + ex.getMessage());
			throw new ESPErrorException(ex.getMessage());
		} catch (SAXException e) {
			e.printStackTrace();
			throw new ESPErrorException(e.getMessage());
		}
	}
	
	/**
	 * Wraps the bytes in XMLHandler's source, whose reader fetches no external entities or DTDs.
	 */
	private static Source createSource(byte[] data) throws JAXBException,
			SAXException {
		try {
			// Any ParserConfigurationException is wrapped as a JAXBException, so callers route it
			// through their JAXBException catch. Since no events are collected in that case, the
			// request reader rethrows it and the response readers keep only its message.
			return XMLHandler.secureSource(new InputSource(new ByteArrayInputStream(data)));
		} catch (ParserConfigurationException e) {
			throw new JAXBException(e);
		}
	}

	/**
	 * Stops at the first event whose severity is not WARNING; for example, [WARNING, ERROR] gives
	 * true, while [WARNING] or no events gives false.
	 */
	private static boolean hasErrors(ValidationEventCollector collector) {
		for (ValidationEvent event : collector.getEvents()) {
			if (event.getSeverity() != ValidationEvent.WARNING)
				return true;
		}
		return false;
	}

	//Inner class to handle validation events occuring.
	private static class JAXBValidator extends ValidationEventCollector {
		/**
		 * Logs only ERROR and FATAL_ERROR events with their row and column. Returning false asks
		 * the unmarshaller to stop at any event, and because super.handleEvent is not called,
		 * nothing is added to getEvents.
		 */
		@Override
		public boolean handleEvent(ValidationEvent event) {
			String errorMsg = null;
			if (event.getSeverity() == ValidationEvent.FATAL_ERROR
					|| event.getSeverity() == ValidationEvent.ERROR) {
				ValidationEventLocator locator = event.getLocator();
				errorMsg = "XML Validation Exception: "
						+ " " + event.getMessage() + " at row: "
						+ locator.getLineNumber() + " column: "
						+ locator.getColumnNumber();
				log.error(errorMsg);
			}
			return false;
		}
	}
}
