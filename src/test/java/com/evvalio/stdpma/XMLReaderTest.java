/*
 * Feeds literal XML strings to XMLReader's static readers and checks the fields of the objects
 * they return. It also checks that a badly formed alert and a schema-invalid alert are both
 * refused with XMLException. Two tests parse the same text with dom4j as well, to exercise the
 * readers that take a document or an element.
 */
package com.evvalio.stdpma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.SingleCardRequest;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inbound documents of the new card jobs, read through XMLReader and checked against their XSDs.
 */
public class XMLReaderTest
{
    /**
     * A complete create request with RequestType on the root element and no CardAccount element,
     * which is why cardaccount is expected to be null.
     */
    private static final String SINGLE_REQUEST = "<SingleRequest RequestType=\"CreateRequest\">"
            + "<IssuingSystem>ISS1</IssuingSystem><DataContext Id=\"DC1\" Scope=\"BANK\"/>"
            + "<BusinessProduct>GOLD</BusinessProduct><Bureau Id=\"BUR1\" Scope=\"BANK\"/>"
            + "<TrackingRef>TR-1</TrackingRef><TextualPlasticNumber>4000123412341234</TextualPlasticNumber>"
            + "<PrimaryAccount Id=\"ACC1\" HolderId=\"H1\"/><TextualName>A N OTHER</TextualName>"
            + "<TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/><To Month=\"12\" Year=\"2033\"/>"
            + "</TextualValidityPeriod>"
            + "<CardPersonalisationData Name=\"PIN\" Value=\"1234\" Encoding=\"None\"/>"
            + "<BusinessApplication Id=\"EMV\"><PersonalisationData Name=\"CVM\" Value=\"1\"/></BusinessApplication>"
            + "</SingleRequest>";

    @BeforeClass
    public static void encoding()
    {
        // the platform's settings supply the encoding of every document
        System.setProperty("EncodingType", "UTF-8");
    }

    @Test
    public void readsACreateCardsFileAlert() throws Exception
    {
        FileReference reference = XMLReader.readCreateCardsFileAlert("<CreateCardsFileAlert>"
                + "<FileName>cards.xml</FileName><FileType>Production</FileType></CreateCardsFileAlert>");
        assertEquals("cards.xml", reference.filename);
        // Production is read without complaint; the refusal test uses Gold for contrast.
        assertEquals("Production", reference.filetype);
    }

    @Test
    public void readsASingleRequestWhoseRequestTypeIsARootAttribute() throws Exception
    {
        SingleCardRequest request = XMLReader.readSingleRequest(SINGLE_REQUEST);
        assertEquals("CreateRequest", request.requestType);
        assertEquals("TR-1", request.trackingreference);
        assertEquals("4000123412341234", request.plasticnumber);
        assertEquals("H1", request.primaryaccount.holderid);
        // The absent CardAccount element leaves the field null rather than holding an empty
        // object.
        assertEquals(null, request.cardaccount);
        // Month and Year attributes are read as ints, here 12 and 2033 from the To element.
        assertEquals(12, request.cardvalidityperiod.to.month);
        assertEquals(2033, request.cardvalidityperiod.to.year);
        // The document has one CardPersonalisationData, so it is at index 0 of the array.
        assertEquals("1234", request.cardpersonalisationdata[0].value);
        assertEquals("None", request.cardpersonalisationdata[0].encoding);
        assertEquals("EMV", request.businessapplications[0].id);
        // PersonalisationData nested in the BusinessApplication lands in that application's own
        // array.
        assertEquals("CVM", request.businessapplications[0].personalisationdata[0].name);
        assertEquals("ISS1", request.issuingsystem);
        assertEquals("BANK", request.datacontext.scope);
        assertEquals("GOLD", request.businessproduct);
        assertEquals("BUR1", request.bureau.id);
        // the batch reader finds the same request type on the parsed document's root
        assertEquals("CreateRequest", XMLReader.readBatchRequestType(DocumentHelper.parseText(SINGLE_REQUEST)));
    }

    @Test
    public void readsACardRequestOfABatchFileAndItsTrackingRef() throws Exception
    {
        // A CardRequest as it sits inside a batch file, read on its own; it carries FulfilmentData
        // and no request type.
        String fragment = "<CardRequest><TrackingRef>TR-7</TrackingRef><TextualName>B SMITH</TextualName>"
                + "<TextualValidityPeriod><From Month=\"3\" Year=\"2031\"/><To Month=\"2\" Year=\"2034\"/>"
                + "</TextualValidityPeriod>"
                + "<FulfilmentData Name=\"Carrier\" Value=\"C1\"/></CardRequest>";
        CardRequest request = XMLReader.readCardRequestElement(fragment);
        assertEquals("TR-7", request.trackingreference);
        // In this reader, TextualName becomes cardholdername.
        assertEquals("B SMITH", request.cardholdername);
        assertEquals(3, request.cardvalidityperiod.from.month);
        assertEquals("C1", request.fulfilmentdata[0].value);
        // readTrackingRef takes a dom4j element, so the same fragment is parsed with
        // DocumentHelper and its root is passed in.
        Document document = DocumentHelper.parseText(fragment);
        assertEquals("TR-7", XMLReader.readTrackingRef(document.getRootElement()));
    }

    @Test
    public void refusesAMalformedOrInvalidDocument()
    {
        // The first document is not well formed, because FileName is never closed. The second is
        // well formed but its FileType Gold is refused, while Production is read in
        // readsACreateCardsFileAlert.
        String[] documents = {
            "<CreateCardsFileAlert><FileName>cards.xml</CreateCardsFileAlert>",
            "<CreateCardsFileAlert><FileName>cards.xml</FileName><FileType>Gold</FileType></CreateCardsFileAlert>" };
        for (String document : documents)
        {
            try
            {
                XMLReader.readCreateCardsFileAlert(document);
                // fail throws an AssertionError, which the catch of XMLException does not swallow,
                // so an accepted document still fails the test.
                fail("accepted " + document);
            }
            catch (XMLException expected)
            {
                // refused
            }
        }
    }
}
