package com.evvalio.stdpma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ESP's stage script response, read against its XSD, and the send script response made from it.
 */
public class EspXmlReaderTest
{
    @BeforeClass
    public static void encoding()
    {
        // the platform's settings supply the encoding of every document
        System.setProperty("EncodingType", "UTF-8");
    }

    @Test
    public void readsAFailedStageScriptResponseAndRejectsTheCustomerRequest() throws Exception
    {
        ESPStageScriptResponse response = EspXmlReader.getESPStageScriptResponseDetails("<StageScriptResponse>"
                + "<TrackingRef>AE1700000000000</TrackingRef><Status>ERROR</Status>"
                + "<Error><ErrorCode>2A</ErrorCode><Description>Invalid or badly formed XML</Description></Error>"
                + "</StageScriptResponse>");
        assertEquals("ERROR", response.getStatus());
        assertEquals("2A", response.getErrorCode());
        assertEquals("Invalid or badly formed XML", response.getErrorDesc());

        // the ESP's code is not a number, so the customer is sent the generic code with the ESP's description
        String reply = ESPXmlWriter.prepareSendScriptResponseMessage(new ESPStageScriptRequest(), response);
        assertTrue(reply, reply.contains("<ErrorCode>" + ESPConstants.ERROR_CODE_GENERIC + "</ErrorCode>"));
        assertTrue(reply, reply.contains("<Description>Invalid or badly formed XML</Description>"));
    }

    @Test
    public void refusesAStageScriptResponseItsSchemaDoesNotAllow()
    {
        try
        {
            EspXmlReader.getESPStageScriptResponseDetails("<StageScriptResponse><TrackingRef>AE1</TrackingRef>"
                    + "<Status>MAYBE</Status></StageScriptResponse>");
            fail("accepted an unknown status");
        }
        catch (ESPErrorException expected)
        {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("ESP Stage Script response message"));
        }
    }
}
