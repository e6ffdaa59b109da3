/*
 * Turns ESP request and response objects into XML text with JAXB. prepareStageScriptRequest copies
 * a stage-script request, its PAN and its data items into a StageScriptRequest. The two
 * prepareSendScriptResponseMessage overloads build a SendScriptResponse that echoes the tracking
 * id and scope, adding a rejection when the request failed. Each result is produced by marshall,
 * which uses one JAXBContext for the com.evvalio.affinainterface.pma package, shared by all
 * threads and created on first use.
 */
package com.evvalio.stdpma;

import com.evvalio.affinainterface.pma.PAN;
import com.evvalio.affinainterface.pma.RejectionType;
import com.evvalio.affinainterface.pma.SendScriptResponse;
import com.evvalio.affinainterface.pma.StageScriptRequest;
import com.evvalio.affinainterface.pma.TagType;
import com.evvalio.affinainterface.pma.TrackingReferenceType;
import com.evvalio.pma.request.data.emvscriptrequest.DataItem;
import com.evvalio.pma.request.emvscriptrequest.CustomerServicesStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptResponse;

import java.io.StringWriter;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

public class ESPXmlWriter {
    private static final Logger log = Logger
            .getLogger(ESPXmlWriter.class);
    
    /**
     * Null until the first marshall call, and written only under the class lock in getJAXBContext.
     */
    private static JAXBContext jaxb_context;
    
    private static JAXBContext getJAXBContext() throws JAXBException {
        // Every call takes the lock, so concurrent first calls build the context only once; later
        // calls just return it.
        synchronized (ESPXmlWriter.class) {
            if (jaxb_context == null)
                jaxb_context = JAXBContext
                    .newInstance("com.evvalio.affinainterface.pma");
        }
        return jaxb_context;
    }
    
    /**
     * A new Marshaller is made on each call, since a JAXB Marshaller is not thread-safe while the
     * context is. The node's class must belong to the com.evvalio.affinainterface.pma context.
     * Output is indented UTF-8. A JAXBException is wrapped in XMLException with its message and
     * error code.
     */
    public static String marshall(Object node) throws XMLException {
        try {
            Marshaller m = getJAXBContext().createMarshaller();
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
                    Boolean.TRUE);
            StringWriter xmlwriter = new StringWriter();
            m.marshal(node, xmlwriter);
            log.debug(" Stage script request :"
                    + xmlwriter.getBuffer().toString());
            return xmlwriter.getBuffer().toString();
        } catch (JAXBException x) {
            log.warn(
                    "XML Marshalling exception", x);
            throw new XMLException(
                    "XML Marshalling Exception : " + x.getMessage()
                            + " : Error Code : " + x.getErrorCode());
        }
    }
    
    
    
    /**
     * Builds the reply for a processed stage-script request: the tracking reference carries the
     * customer tracking id and scope, and a rejection is added only when the response status is
     * FAIL_MESSAGE.
     */
    public static String prepareSendScriptResponseMessage(
            ESPStageScriptRequest request,
            ESPStageScriptResponse response) throws XMLException {
        SendScriptResponse sendScriptResponse = new SendScriptResponse();
        TrackingReferenceType trackingRef = new TrackingReferenceType();
        trackingRef.setId(request.getCustomerTrackingId());
        trackingRef.setScope(request.getScope());
        sendScriptResponse.setTrackingReference(trackingRef);
        // The comparison ignores case, so error and Error both reject, while STATUS_OK or any
        // other status yields a reply without a rejection; a null status throws
        // NullPointerException.
        if (response.getStatus().equalsIgnoreCase(ESPConstants.FAIL_MESSAGE)) {
            RejectionType rejection = new RejectionType();
            // For example, 71 is sent as 71, while 2A fails the decimal check and is sent as 400.
            if (response.getErrorCode() != null
                    && !response.getErrorCode().equals("")) {
                log.debug(" Errorcode is available in response message");
                // ESP error codes are strings such as "2A"; one that is not a decimal number is
                // reported with the generic code 400. A null or empty code also falls back to 400.
                rejection.setErrorCode(new BigInteger(response.getErrorCode().matches("-?\\d+")
                        ? response.getErrorCode() : ESPConstants.ERROR_CODE_GENERIC));
            } else {
                rejection.setErrorCode(new BigInteger(
                        ESPConstants.ERROR_CODE_GENERIC));
            }
            // A null or empty description is replaced by ERROR_MESSAGE_GENERIC, so every rejection
            // has both a code and a description.
            if (response.getErrorDesc() != null
                    && !response.getErrorDesc().equals("")) {
                log
                        .debug(" Error description is available in response message");
                rejection.setDescription(response.getErrorDesc());
            } else {
                rejection
                        .setDescription(ESPConstants.ERROR_MESSAGE_GENERIC);
            }
            sendScriptResponse.setRejection(rejection);
        }
        return marshall(sendScriptResponse);
    }
    
    /**
     * Customer-services variant: the tracking id comes from the request id, and any non-empty
     * message turns the reply into a rejection with code 400 and that message as its description;
     * a null or empty message yields a reply with no rejection.
     */
    public static String prepareSendScriptResponseMessage(
            CustomerServicesStageScriptRequest request, String message)
            throws XMLException {
        log.debug(" prepare Sendscript resposne message");
        SendScriptResponse sendScriptResponse = new SendScriptResponse();
        TrackingReferenceType trackingRef = new TrackingReferenceType();
        trackingRef.setId(request.getRequestId());
        trackingRef.setScope(request.getScope());
        sendScriptResponse.setTrackingReference(trackingRef);
        if (message != null && !message.equals("")) {
            RejectionType rejection = new RejectionType();
            rejection.setErrorCode(new BigInteger(
                    ESPConstants.ERROR_CODE_GENERIC));
            rejection.setDescription(message);
            sendScriptResponse.setRejection(rejection);
        }
        return marshall(sendScriptResponse);
    }
    
    /**
     * Builds the XML sent to stage a script: the ESP tracking id, the PAN and its sequence number,
     * the business function name, and one TagType per data item.
     */
    public static String prepareStageScriptRequest(ESPStageScriptRequest script)
            throws XMLException {
        try {
            StageScriptRequest request = new StageScriptRequest();
            request.setTrackingRef(script.getEspTrackingId());
            PAN pan = new PAN();
            pan.setPAN(script.getPan());
            pan.setPANSequence(script.getPanSequenceNumber());
            
            request.setPAN(pan);
            StageScriptRequest.BusinessFunction function = new StageScriptRequest.BusinessFunction();
            log.debug(" business function name :"
                    + script.getBusinessFunctionName());
            function.setFunctionName(script.getBusinessFunctionName());
            request.setBusinessFunction(function);
            // Data items are appended to the list returned by getScriptDataItem in the order
            // getDataItems gives them; an empty list adds none.
            List<TagType> scriptDataItems = request.getScriptDataItem();
            for (Object obj:script.getDataItems()) {
                // Elements come in as plain objects and are cast, so anything other than a
                // DataItem throws ClassCastException.
                DataItem item = (DataItem)obj;
                
                TagType dataItem = new TagType();
                
                dataItem.setTag(item.getTag());
                dataItem.setName(item.getName());
                dataItem.setValue(item.getValue());
                log.debug(" item name:"
                        + item.getName() + ", item value:"
                        + item.getValue() + ", tag value:"
                        + item.getTag());
                
                scriptDataItems.add(dataItem);
            }
            
            return marshall(request);
        } catch (XMLException e) {
            e.printStackTrace();
            log.error("Error while marshalling StageScript request:"
                    + e.getMessage());
            throw e;
        }
        
    }
    
    
}
