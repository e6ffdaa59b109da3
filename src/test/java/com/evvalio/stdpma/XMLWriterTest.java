/*
 * Builds value objects by hand, writes them with XMLWriter and checks the text. The card record
 * and the query response are parsed with the JDK's DOM parser and probed with XPath. The reject
 * record is read back through XMLReader and compared field by field. The query test first reads a
 * QAORequest and passes its data context scope to the writer, and the private factories at the end
 * fill the public fields the writers use, with the scope fixed at BANK.
 */
package com.evvalio.stdpma;

import static org.junit.Assert.assertEquals;

import com.evvalio.stdpma.data.common.PlasticNumber;
import com.evvalio.stdpma.data.common.ProcessType;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.data.issuer.MonthYear;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.ReturnBlock;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.ejb.common.VersionedItem;
import com.evvalio.stdpma.ejb.query.AvailableBusinessGroupInfo;
import com.evvalio.stdpma.ejb.query.AvailableOptions;
import com.evvalio.stdpma.ejb.query.BusinessGroupInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The outbound documents: the card and reject records of the new card jobs, and a query's response.
 */
public class XMLWriterTest
{
    @BeforeClass
    public static void encoding()
    {
        // the platform's settings supply the encoding of every document
        System.setProperty("EncodingType", "UTF-8");
    }

    @Test
    public void writesACardRecord() throws Exception
    {
        CardRecord record = new CardRecord();
        record.plasticnumber = new PlasticNumber();
        record.plasticnumber.id = "4000123412341234";
        record.plasticnumber.scope = "BANK";
        // Besides the id, the helper sets the scope to BANK.
        record.trackingreference = trackingReference("TR-1");
        record.validityperiod = new TextualValidityPeriod();
        record.validityperiod.from = monthYear(1, 2030);
        record.validityperiod.to = monthYear(12, 2033);
        // The two ProcessType constants are expected in the output as the text RenewRequest and
        // Production, in RequestType and Category.
        record.processtype = new ProcessType(ProcessType.CardRequestType_RenewRequest,
                ProcessType.CardCategory_Production);
        ReturnBlock block = new ReturnBlock();
        block.returntype = "PIN";
        block.personalisationdata = new NameValuePair[] { new NameValuePair("PINBlock", "0A1B", "None") };
        record.returnblocks = new ReturnBlock[] { block };

        org.w3c.dom.Document written = parse(XMLWriter.writeCardRecord(record));
        assertEquals("4000123412341234", valueOf(written, "/CardRecord/PlasticNumber/@Id"));
        assertEquals("TR-1", valueOf(written, "/CardRecord/TrackingReference/@Id"));
        assertEquals("12", valueOf(written, "/CardRecord/TextualValidityPeriod/To/@Month"));
        assertEquals("Production", valueOf(written, "/CardRecord/ProcessType/Category"));
        assertEquals("RenewRequest", valueOf(written, "/CardRecord/ProcessType/RequestType"));
        // The predicate picks the return block by its ReturnType, so the check holds whatever the
        // number or order of written blocks.
        assertEquals("0A1B", valueOf(written, "/CardRecord/ReturnBlock[ReturnType='PIN']/PersonalisationData/@Value"));
    }

    @Test
    public void writesANewCardRejectRecordThatReadsBackAgainstItsSchema() throws Exception
    {
        RecordRejection rejection = new RecordRejection();
        rejection.trackingreference = trackingReference("TR-2");
        rejection.rejection = new Rejection();
        // A negative error code and a millisecond datetime both have to survive the text form and
        // come back equal.
        rejection.rejection.errorcode = -20890;
        rejection.rejection.description = "Tracking reference does not exist";
        rejection.rejection.datetime = 1700000000000L;

        // Writing and reading back in one step checks that the reader accepts the writer's output
        // and that each field keeps its value.
        RecordRejection read = XMLReader.readNewCardRejectRecord(XMLWriter.writeNewCardRejectRecord(rejection));
        assertEquals("TR-2", read.trackingreference.id);
        // This test never sets the scope itself; it comes from trackingReference.
        assertEquals("BANK", read.trackingreference.scope);
        assertEquals(-20890, read.rejection.errorcode);
        assertEquals("Tracking reference does not exist", read.rejection.description);
        assertEquals(1700000000000L, read.rejection.datetime);
    }

    @Test
    public void answersAnAvailableOptionsQuery() throws Exception
    {
        RequestByCardId request = XMLReader.readQAORequestMessage("<QAORequest><User Id=\"U1\" Scope=\"BANK\">"
                + "<Role Id=\"Operator\" Scope=\"BANK\"/></User><DataContext Id=\"DC1\" Scope=\"BANK\"/>"
                + "<CardId>C-42</CardId></QAORequest>");
        assertEquals("C-42", request.cardId);
        assertEquals("DC1", request.datacontext.id);
        // The user's roles come back as a list of plain objects, so the element is cast to the
        // query Role to read its Id field.
        assertEquals("Operator", ((com.evvalio.stdpma.data.query.Role) request.user.role.get(0)).Id);

        AvailableOptions options = new AvailableOptions();
        options.product = versionedItem("PRODUCT", "Gold card", "2");
        // Only the available figure is asserted, as CardAvailableMemory 3000; the usable figure is
        // not checked.
        options.totalUsableMemory = 8000;
        options.totalAvailableMemory = 3000;
        // An isMandatory of 1 is expected as BALoadState Mandatory, and the loyalty group's 0 as
        // Optional.
        options.current = new BusinessGroupInfo[] { groupInfo("EMV", "EMV debit", 1) };
        AvailableBusinessGroupInfo available = new AvailableBusinessGroupInfo();
        available.businessGroupInfo = groupInfo("LOYALTY", "Loyalty scheme", 0);
        // The actions 0 and 2 are expected as BAAction Add and Delete, in array order.
        available.actions = new int[] { 0, 2 };
        options.available = new AvailableBusinessGroupInfo[] { available };

        // The scope passed is the BANK of the parsed request's DataContext.
        org.w3c.dom.Document written = parse(XMLWriter.writeQAOResponse(options, request.datacontext.scope));
        assertEquals("PRODUCT", valueOf(written, "/QAOResponse/LatestProduct/Id"));
        assertEquals("3000", valueOf(written, "/QAOResponse/CardAvailableMemory"));
        assertEquals("Mandatory", valueOf(written, "/QAOResponse/CurrentBusinessApp/BALoadState"));
        assertEquals("Loyalty scheme", valueOf(written, "/QAOResponse/BusinessAppOptions/BADescription"));
        assertEquals("Optional", valueOf(written, "/QAOResponse/BusinessAppOptions/BALoadState"));
        // XPath positions count from 1, so [1] and [2] are the first and second BAAction.
        assertEquals("Add", valueOf(written, "/QAOResponse/BusinessAppOptions/BAAction[1]"));
        assertEquals("Delete", valueOf(written, "/QAOResponse/BusinessAppOptions/BAAction[2]"));
    }

    private static org.w3c.dom.Document parse(String xml) throws Exception
    {
        // The factory's defaults are not namespace-aware, and the paths use plain element names.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new StringReader(xml)));
    }

    private static String valueOf(org.w3c.dom.Document document, String path) throws Exception
    {
        // Evaluating as a string returns an empty string for a missing node, so an absent element
        // fails the assertEquals instead of throwing.
        return XPathFactory.newInstance().newXPath().evaluate(path, document);
    }

    private static TrackingReference trackingReference(String id)
    {
        TrackingReference reference = new TrackingReference();
        reference.id = id;
        reference.scope = "BANK";
        return reference;
    }

    private static MonthYear monthYear(int month, int year)
    {
        MonthYear monthYear = new MonthYear();
        monthYear.month = month;
        monthYear.year = year;
        return monthYear;
    }

    private static VersionedItem versionedItem(String id, String name, String version)
    {
        VersionedItem item = new VersionedItem();
        item.id = id;
        item.name = name;
        item.version = version;
        return item;
    }

    private static BusinessGroupInfo groupInfo(String id, String name, int mandatory)
    {
        BusinessGroupInfo info = new BusinessGroupInfo();
        // Each group's item gets version 1 and a size of 500; only its id, name and mandatory flag
        // vary.
        info.businessGroup = versionedItem(id, name, "1");
        info.size = 500;
        info.isMandatory = mandatory;
        return info;
    }
}
