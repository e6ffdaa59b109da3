/*
 * Drives the introduced-card bean end to end through a started SliceHost: each test writes an
 * ImportCardFile under a per-run directory, sends an ImportCardFileAlert for it and waits for the
 * correlated reply of an expected JMS type. Afterwards it checks the stored cards, the results
 * file or the bean's follow-up messages. All ids, plastic numbers and scope names carry the run
 * suffix, so data from one run does not match another. The static correlation field links each
 * alert to the workflow lookup in the consignment test, so tests must read it right after their
 * own alert.
 */
package com.evvalio.stdpma.jmsimpl.introducedcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.PlatformDependentPart;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.jmsimpl.SliceHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Introducing cards end to end, as the start joins the introduced card slice: an
 * ImportCardFileAlert sent through the broker to IntroducedCardSessionMessageDrivenBean's queue
 * names an ImportCardFile under target/; the cards are introduced, the ImportCardResultsFile is
 * written in the outgoing directory and the ImportCardResultsFileAlert (or the
 * ImportCardRejectFile) comes back on the queue of ejb/UploadConsignmentMessageSender.
 */
public class IntroducedCardSessionMessageDrivenBeanTest
{
    /**
     * Shared reply timeout, also handed to WorkflowRunner.awaitIdle and the set-up request loop.
     */
    private static final long WAIT = SliceHost.WAIT;
    /**
     * One host for the whole class; it is started before and stopped after all tests.
     */
    private static final SliceHost host = new SliceHost();
    /**
     * Up to six upper-case base-36 characters (36^6 exceeds 10^9), added to every id the tests
     * create.
     */
    private static String run;
    private static File dir;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        host.start(SliceHost.fileDatabase(), "CheckSendAlertMessage", "TRUE");
        // Computed after the container starts but before createScope, which builds its scope, data
        // context and product ids from it.
        run = Long.toString(System.nanoTime() % 1000000000L, 36).toUpperCase();
        // Each run gets its own directory, so import files from earlier runs under the same name
        // are not reused.
        dir = new File("target/files/introduced-test/" + run);
        dir.mkdirs();
        // Must come last: it needs both the running host and the run suffix.
        createScope();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void anImportFileOfTwoCardsIntroducesBothAndReportsThem() throws Exception
    {
        // Plastic numbers are "5100" + run + a two-digit index; the same index is later used to
        // read each card back.
        String file = importFile("two", importCard("IA", "5100" + run + "01") + importCard("IB", "5100" + run + "02"), 2);
        Message reply = alert(file, "ImportCardResultsFileAlert");
        assertNotNull("no results alert", reply);
        // For an import file named two.xml the expected results file is two_Results.xml, and the
        // alert text must name it.
        String resultsName = new File(file).getName().replace(".xml", "_Results.xml");
        assertTrue(((TextMessage) reply).getText(), ((TextMessage) reply).getText().contains(resultsName));
        // Waits for the workflows to settle, so the cards are stored before they are read.
        assertTrue(WorkflowRunner.awaitIdle(WAIT));

        SoftCard first = card("5100" + run + "01");
        assertNotNull(first);
        // importCard sets CardId to "CID" + run + tracking suffix, so card IA must carry CIDrunIA.
        assertEquals("CID" + run + "IA", first.getCardId());
        assertNotNull(card("5100" + run + "02"));

        // The results file is read from the directory the LocalOutgoingDirectory bean property
        // names.
        String results = new String(Files.readAllBytes(new File(BeanProperty.getString("LocalOutgoingDirectory"), resultsName).toPath()),
            StandardCharsets.UTF_8);
        assertTrue(results, results.contains(run + "IA") && results.contains(run + "IB"));
        assertTrue(results, results.contains("ImportCardResultsCount"));
    }

    @Test
    public void aFileThatFailsItsSchemaIsRejected() throws Exception
    {
        // ChipStatus is missing from the card
        String file = importFile("bad-schema", importCard("IC", "5100" + run + "03").replace("<ChipStatus>Valid</ChipStatus>", ""), 1);
        // A schema failure is reported as an ImportCardRejectFile on the same reply queue, not as
        // a results alert.
        Message reply = alert(file, "ImportCardRejectFile");
        assertNotNull("no reject file", reply);
        assertTrue(((TextMessage) reply).getText(), ((TextMessage) reply).getText().contains("bad-schema"));
        assertTrue(WorkflowRunner.awaitIdle(WAIT));
        // The rejected file's card must not have been stored.
        assertNull(card("5100" + run + "03"));
    }

    @Test
    public void anIntroducedCardKeepsTheNamedPartsAndItsConsignmentCompletes() throws Exception
    {
        String plastic = "5100" + run + "04";
        // Adds a BusinessApplication naming the product's mandatory part, placed just before
        // CardPersonalisationDate.
        String file = importFile("parts", importCard("ID", plastic).replace("<CardPersonalisationDate>",
            "<BusinessApplication Id=\"MAND" + run + "\"/><CardPersonalisationDate>"), 1);
        assertNotNull(alert(file, "ImportCardResultsFileAlert"));
        assertTrue(WorkflowRunner.awaitIdle(WAIT));
        // Reads the stubs with the correlation of the last alert and reports whether the first
        // UploadConsignment among them is complete; no such stub gives false.
        assertTrue(SliceHost.fresh(uow ->
        {
            for (Object stub : uow.readAllObjects(WorkflowStub.class, new ExpressionBuilder().get("correlationID").equal(correlation)))
            {
                if (((WorkflowStub) stub).getWorkflow() instanceof UploadConsignment)
                {
                    return ((WorkflowStub) stub).isComplete();
                }
            }
            return false;
        }));

        // The mandatory part is on the card and may be updated; the optional one may be added.
        String options = host.request(BeanProperty.getString("QuerySessionMessageDrivenBean.destination"), "QAORequest",
            XMLWriter.writeQAORequestMessage(SliceHost.byCardId("CID" + run + "ID", "S" + run, "DC" + run)), WAIT);
        // The mandatory part must show as the card's current business application.
        assertTrue(options, options.matches("(?s).*<CurrentBusinessApp>.*MAND" + run + ".*</CurrentBusinessApp>.*"));
        // The mandatory part is offered for Update and, after it, the optional part for Add.
        assertTrue(options, options.matches("(?s).*MAND" + run + ".*<BAAction>Update</BAAction>.*OPT" + run + ".*<BAAction>Add</BAAction>.*"));
        assertFalse(options, options.contains("Delete"));
    }

    @Test
    public void eachIntroducedCardIsSetUpWithTheEsp() throws Exception
    {
        // Opened before the import so no CardSetupRequest sent during it is missed; the selector
        // limits it to that JMS type.
        MessageConsumer requests = host.session().createConsumer(host.session().createQueue(
            BeanProperty.getString("ejb/EMVRejectMessageSender.destination")), "JMSType = 'CardSetupRequest'");
        String file = importFile("esp", importCard("IE", "5100" + run + "05").replace("<CardPersonalisationDate>",
            "<BusinessApplication Id=\"MAND" + run + "\"/><CardPersonalisationDate>") + importCard("IF", "5100" + run + "06"), 2);
        assertNotNull(alert(file, "ImportCardResultsFileAlert"));
        // (set-up requests of the cards other tests introduce are skipped)
        String setUps = "";
        // The loop stops when both PANs have been seen or the deadline passes, whichever comes
        // first.
        long end = System.currentTimeMillis() + WAIT;
        while (!(setUps.contains(run + "05</PAN>") && setUps.contains(run + "06</PAN>")) && System.currentTimeMillis() < end)
        {
            // The half-second receive lets the loop re-check the deadline; a null receive counts
            // as empty text.
            Message request = requests.receive(500);
            String text = request == null ? "" : ((TextMessage) request).getText();
            // Only requests naming one of this test's two PANs are kept; the rest belong to other
            // tests.
            setUps += text.contains(run + "05</PAN>") || text.contains(run + "06</PAN>") ? text : "";
        }
        requests.close();
        // The card with the part of the EMV application is set up with its type and version.
        assertTrue(setUps, setUps.matches("(?s).*5100" + run + "05</PAN>\\s*<PANSequence>00</PANSequence>\\s*</PAN>\\s*<AppType>\\s*"
            + "<ApplicationType>VSDC</ApplicationType>\\s*<ApplicationVersion>1</ApplicationVersion>.*"));
        assertTrue(setUps, setUps.contains("5100" + run + "06</PAN>"));
    }

    // ---- data

    private static String importCard(String trn, String plastic)
    {
        // All cards share the run's data context, bureau and product P version 1; the accounts and
        // holder are derived from the plastic number.
        return "<ImportCard><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><TrackingRef>" + run + trn + "</TrackingRef>"
            + "<IssuingSystem>ISS</IssuingSystem><Bureau Id=\"B" + run + "\" Scope=\"S" + run + "\"/><Product Id=\"P" + run
            + "\" Version=\"1\"/><TextualPlasticNumber>" + plastic + "</TextualPlasticNumber><TextualName>A N OTHER</TextualName>"
            + "<TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/><To Month=\"12\" Year=\"2033\"/></TextualValidityPeriod>"
            + "<PrimaryAccount Id=\"P" + plastic + "\" HolderId=\"H" + plastic + "\"/><CardAccount Id=\"A" + plastic + "\" HolderId=\"H"
            + plastic + "\"/><CardPersonalisationDate>20300101</CardPersonalisationDate><CardId>CID" + run + trn + "</CardId>"
            + "<ChipStatus>Valid</ChipStatus></ImportCard>";
    }

    /**
     * The declared count is passed separately, so a file's ImportCardCount can be set apart from
     * the cards it holds.
     */
    private static String importFile(String name, String cards, int count) throws Exception
    {
        File file = new File(dir, name + ".xml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ImportCardFile><FileInformation FileInstance=\"" + name
            + "\" FileCreationDate=\"1\"/><User Id=\"U" + run + "\" Scope=\"S" + run + "\"><Role Id=\"R" + run + "\" Scope=\"S" + run
            + "\"/></User>" + cards + "<ImportCardCount>" + count + "</ImportCardCount></ImportCardFile>")
                .getBytes(StandardCharsets.UTF_8));
        // Returns the relative path under target/, which the alert sends as its FileName.
        return file.getPath();
    }

    /** The scope, its area and the data context the cards are introduced in, and the product P (a mandatory and an optional part). */
    private static void createScope() throws Exception
    {
        // Builds the data context with its scope and area and registers product P with a mandatory
        // and an optional part group, then commits.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area area = SliceHost.dataContext(uow, "S" + run, "A" + run, "DC" + run).getCardAndRequestArea();
        uow.registerObject(SliceHost.make(PMAProduct.class, "mark", SliceHost.mark("P" + run, area), "mandatoryParts", parts("MAND", area),
            "optionalParts", parts("OPT", area)));
        SliceHost.commit(uow);
    }

    /** A group of one product part of the id (with the run) in the area, with a VSDC application on a platform. */
    private static TL_PartGrouper parts(String id, Area area) throws Exception
    {
        // on one platform, with an EMV application
        PMAProductPart part = (PMAProductPart) SliceHost.make(PMAProductPart.class, "mark", SliceHost.mark(id + run, area), "type", "EMV");
        List applications = new ArrayList();
        applications.add(SliceHost.make(Application.class, "mark", SliceHost.mark("APP" + id + run, area), "applicationType", "VSDC",
            "applicationVersion", "1"));
        PlatformType platform = (PlatformType) SliceHost.make(PlatformType.class, "mark", SliceHost.mark("PLAT" + id + run, area));
        Map dependent = new HashMap();
        // The platform-dependent part holds the VSDC application and points back to its part.
        dependent.put(platform, SliceHost.make(PlatformDependentPart.class, "platform", platform, "applications", applications,
            "tl_pmaProductPart", part));
        // The map is keyed by platform, so the part has one dependent part for its one platform.
        SliceHost.set(part, "platformDependentParts", dependent);
        Vector parts = new Vector();
        parts.add(part);
        return (TL_PartGrouper) SliceHost.make(TL_PartGrouper.class, "parts", parts);
    }

    // ---- messages and results

    /** The correlation id of the last alert sent. */
    private static String correlation;

    /** Sends the alert for the file to the bean's queue and waits for the reply of the type. */
    private static Message alert(String file, String replyType) throws Exception
    {
        // A new correlation per alert; the field keeps only the latest one, which the consignment
        // lookup reads.
        correlation = "I" + run + "-" + System.nanoTime();
        host.send(BeanProperty.getString("IntroducedCardSessionMessageDrivenBean.destination"), "ImportCardFileAlert",
            "<ImportCardFileAlert><FileName>" + file + "</FileName></ImportCardFileAlert>", correlation);
        // Only replies with this correlation and the JMS type given are received, so replies to
        // other alerts are ignored.
        MessageConsumer consumer = host.replies(BeanProperty.getString("ejb/UploadConsignmentMessageSender.destination"), correlation,
            "JMSType = '" + replyType + "'");
        try
        {
            // Returns null if no matching reply comes within WAIT.
            return consumer.receive(WAIT);
        }
        finally
        {
            // Closed even when receive throws, so each alert leaves no open consumer behind.
            consumer.close();
        }
    }

    /** The card of the plastic number, as stored. */
    private static SoftCard card(String plastic) throws Exception
    {
        // Reads in a fresh unit of work by plastic number, giving null when no card was stored.
        return SliceHost.fresh(uow -> (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("plasticNumber").equal(plastic)));
    }
}
