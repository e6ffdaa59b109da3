/*
 * Drives the new-card bean end to end through a started SliceHost: tests write batch files or
 * single requests, send an alert correlated with a fresh id, then collect the replies with that
 * correlation from the issuer reply queue. Stored cards are then read back by plastic number, or
 * the query bean is asked about them. Before any test, createConfiguration commits the run's
 * scope, product, business product and bureau, which every request's header names. Each id carries
 * the run suffix; tests reuse that suffix with their own tracking and plastic suffixes, so no two
 * tests issue the same card.
 */
package com.evvalio.stdpma.jmsimpl.newcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.pma.request.Request;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.sdsextension.creationdestination.TL_ManagementPreferenceGrouper;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.versioning.VersionLink;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.jmsimpl.SliceHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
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
 * Issuing cards end to end, as the start joins the new card slice: an alert sent through the
 * broker to NewCardSessionMessageDrivenBean's queue names a batch file under target/; the card
 * records (CardRecord) and rejects (NewCardRejectRecord, NewCardRejectFile) come back on the queue
 * of ejb/IssuerMessageSender, and the cards are in the database.
 */
public class NewCardIssuanceTest
{
    /**
     * Shared by all tests; started in startContainer and stopped after the class.
     */
    private static final SliceHost host = new SliceHost();
    private static String run;
    private static File dir;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        // Computed before the host starts because the inbound directory passed to the host is
        // named after it.
        run = Long.toString(System.currentTimeMillis() % 1000000000L, 36).toUpperCase();
        dir = new File("target/files/newcard-test/" + run);
        dir.mkdirs();
        // LocalInboundDirectory is set to this run's directory, which lets an alert name a file by
        // its bare name.
        host.start(SliceHost.fileDatabase(), "LocalInboundDirectory", dir.getPath());
        // Runs after start, since it commits through the started database.
        createConfiguration();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void aCreateFileOfTwoCardsIssuesTwoCards() throws Exception
    {
        String file = batchFile("create2", "CreateRequest", record("C2A", "4000" + run + "01", null, true)
            + record("C2B", "4000" + run + "02", null, true), 2);
        // Named by its bare name, the file is found in LocalInboundDirectory.
        List<Message> replies = alert("CreateCardsFileAlert", new File(file).getName(), 2);
        // The types helper lists every reply type, so a failing count shows what came back
        // instead.
        assertEquals(types(replies), 2, count(replies, "CardRecord"));
        assertTrue(((TextMessage) replies.get(0)).getText().contains("<CardRecord"));
        assertNotNull(card("4000" + run + "01"));
        assertNotNull(card("4000" + run + "02"));
    }

    @Test
    public void theReferenceDataLoadedAtStartIssuesACard() throws Exception
    {
        File file = new File(batchFile("reference", "CreateRequest", record("REF", "4000" + run + "81", null, true), 1));
        // Swaps this run's header for one naming the reference data loaded at start (DEMO-DC,
        // CARD-BP, BUREAU1), so the card is issued without the run's configuration.
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace(header(),
            "<IssuingSystem>ISS</IssuingSystem><DataContext Id=\"DEMO-DC\" Scope=\"DEMO\"/><BusinessProduct>CARD-BP</BusinessProduct>"
            + "<Bureau Id=\"BUREAU1\" Scope=\"DEMO\"/>").getBytes(StandardCharsets.UTF_8));
        List<Message> replies = alert("CreateCardsFileAlert", file.getPath(), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertNotNull(card("4000" + run + "81"));
    }

    @Test
    public void aBadRecordIsRejectedAndTheOthersIssue() throws Exception
    {
        // The second record has neither accounts nor a previous plastic number.
        String file = batchFile("create-bad", "CreateRequest", record("CBA", "4000" + run + "11", null, true)
            + record("CBB", "4000" + run + "12", null, false) + record("CBC", "4000" + run + "13", null, true), 3);
        List<Message> replies = alert("CreateCardsFileAlert", file, 3);
        // Out of three records, two issue and one is rejected, so three replies are collected in
        // all.
        assertEquals(types(replies), 2, count(replies, "CardRecord"));
        assertEquals(types(replies), 1, count(replies, "NewCardRejectRecord"));
        // The reject names the tracking reference run + CBB of the bad record.
        assertTrue(text(replies, "NewCardRejectRecord").contains(run + "CBB"));
        assertNotNull(card("4000" + run + "13"));
        assertEquals(null, card("4000" + run + "12"));
    }

    @Test
    public void aFileThatFailsItsHeaderIsRejected() throws Exception
    {
        // A RenewRequest file sent under a create alert fails its header check, so the whole file
        // is rejected.
        String file = batchFile("wrong-type", "RenewRequest", record("HDA", "4000" + run + "21", null, true), 1);
        List<Message> replies = alert("CreateCardsFileAlert", file, 1);
        assertEquals(types(replies), 1, count(replies, "NewCardRejectFile"));
        assertEquals(null, card("4000" + run + "21"));
    }

    @Test
    public void renewAndReplaceIssueOnTheCardsTheCreateMade() throws Exception
    {
        String created = "4000" + run + "31";
        alert("CreateCardsFileAlert", batchFile("create-rr", "CreateRequest", record("RRA", created, null, true), 1), 1);
        // The created card's account is kept to compare with the cards issued from it.
        Account account = card(created).get_t1Account();

        String renewed = "4000" + run + "32";
        // The renewal names the created card as its previous plastic number and gives no accounts,
        // so its account must come from the created card.
        List<Message> replies = alert("RenewCardsFileAlert",
            batchFile("renew", "RenewRequest", record("RRB", renewed, created, false), 1), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertEquals(account.getAccountNumber(), card(renewed).get_t1Account().getAccountNumber());

        String replaced = "4000" + run + "33";
        // The replacement is chained from the renewed card, so the account passes through two
        // issues.
        replies = alert("ReplaceCardsFileAlert", batchFile("replace", "ReplaceRequest", record("RRC", replaced, renewed, false), 1), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertEquals(account.getAccountNumber(), card(replaced).get_t1Account().getAccountNumber());
        // card() loads the history in an open unit of work, so the requests can be iterated here.
        assertTrue(((CardHistory) SliceHost.value(card(replaced), "history")).getRequests().hasNext());
    }

    @Test
    public void aSingleRequestIssuesOneCardAndAnUnknownTypeIsRefused() throws Exception
    {
        String plastic = "4000" + run + "41";
        // A SingleRequest holds one card inline instead of naming a file.
        List<Message> replies = send("SingleRequest", single("CreateRequest", "SRA", plastic), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertNotNull(card(plastic));

        // An unknown request type is refused by the bean: nothing is issued or replied.
        replies = send("SingleRequest", single("UpgradeRequest", "SRB", "4000" + run + "42"), 0);
        assertEquals(types(replies), 0, replies.size());
        assertEquals(null, card("4000" + run + "42"));
    }

    @Test
    public void availableOptionsOfAnIssuedCardOfferToUpdateItsMandatoryPartAndAddTheOptionalOne() throws Exception
    {
        String plastic = "4000" + run + "51";
        alert("CreateCardsFileAlert", batchFile("create-qao", "CreateRequest", record("QAO", plastic, null, true), 1), 1);
        // Asks the query bean for the available options of the card just created, found by its
        // card id.
        String reply = query("QAORequest", XMLWriter.writeQAORequestMessage(byCardId(card(plastic).getCardId())));
        assertTrue(reply, reply.matches("(?s).*MAND" + run + ".*Mandatory.*<BAAction>Update</BAAction>.*OPT" + run
            + ".*Optional.*<BAAction>Add</BAAction>\\s*<BAAction>None</BAAction>.*"));
        // Splitting with limit -1 keeps trailing empty strings, so pieces minus one counts
        // occurrences: "x<BAAction>Add</BAAction>" splits into two pieces, giving 1.
        assertEquals(reply, 1, reply.split("<BAAction>Add</BAAction>", -1).length - 1);
    }

    @Test
    public void deletingTheDeliveryPackageOfAnIssuedCardIsRefusedAsDelivered() throws Exception
    {
        String plastic = "4000" + run + "61";
        alert("CreateCardsFileAlert", batchFile("create-ddp", "CreateRequest", record("DDP", plastic, null, true), 1), 1);
        // The tracking reference to delete is run + DDP, the create record's TrackingRef.
        String reply = query("DeleteDeliveryPackageRequest", "<DeleteDeliveryPackageRequest><User Id=\"operator\" Scope=\"S" + run
            + "\"/><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><TrackingRef>DEL" + run + "</TrackingRef>"
            + "<TrackingReferenceToBeDeleted Id=\"" + run + "DDP\" Scope=\"S" + run + "\"/></DeleteDeliveryPackageRequest>");
        // The card is made: its package was delivered.
        assertTrue(reply, reply.contains("-18015"));
        // The refused delete is still stored as a request under its own tracking reference DEL +
        // run.
        assertNotNull(SliceHost.fresh(uow -> uow.readObject(Request.class, new ExpressionBuilder().get("trackingid").equal("DEL" + run))));
    }

    @Test
    public void aRenewedCardsPredecessorCanBePurged() throws Exception
    {
        String created = "4000" + run + "71";
        alert("CreateCardsFileAlert", batchFile("create-psc", "CreateRequest", record("PSA", created, null, true), 1), 1);
        alert("RenewCardsFileAlert", batchFile("renew-psc", "RenewRequest", record("PSB", "4000" + run + "72", created, false), 1), 1);
        String cardId = card(created).getCardId();
        // A null reply within 3000 ms is expected.
        assertNull(query("PurgeSupersededCardRequest", "<PurgeSupersededCardRequest><DataContext Id=\"DC" + run + "\" Scope=\"S" + run
            + "\"/><CardId>" + cardId + "</CardId><TrackingRef>PSC" + run + "</TrackingRef><Reason>renewed</Reason>"
            + "</PurgeSupersededCardRequest>", 3000));
        // No reply is sent for a purge; the purge is in the card's history.
        String history = query("QCHRequestByCardId", XMLWriter.writeQCHRequestByCardIdMessage(byCardId(cardId)));
        // The purge's tracking reference PSC + run must be in the card's history.
        assertTrue(history, history.contains("PSC" + run));
    }

    @Test
    public void scriptUpdatesFindTheIssuedCardAndItsReplacementByTheirPanSequenceNumbers() throws Exception
    {
        // A 16-digit PAN: "4" then the last 15 digits of nanoTime, zero-padded, e.g. 1234 gives
        // 4000000000001234.
        String pan = "4" + String.format("%015d", System.nanoTime() % 1000000000000000L);
        alert("CreateCardsFileAlert", batchFile("create-esp", "CreateRequest", record("ESA", pan, null, true), 1), 1);
        // The replacement keeps the same PAN, so the two cards share it and differ only in PAN
        // sequence number.
        alert("ReplaceCardsFileAlert", batchFile("replace-esp", "ReplaceRequest", record("ESB", pan, pan, false), 1), 1);
        // Opened before the updates are sent so no EMVScriptSuccess reply is missed.
        MessageConsumer replies = host.session().createConsumer(host.session().createQueue(
            BeanProperty.getString("ejb/EMVRejectMessageSender.destination")), "JMSType = 'EMVScriptSuccess'");
        // Sent without a correlation id, so replies are picked out by JMS type only.
        host.send(BeanProperty.getString("EMVScriptRequestSessionMessageDrivenBean.destination"), "EMVScriptUpdates",
            "<scriptStatusUpdates source=\"ESP\" target=\"AE\" datePublished=\"2024-05-01 10:00:00\" dateFormat=\"yyyy-MM-dd HH:mm:ss\">"
            + SliceHost.stagedScript(pan, 0, "ESP" + run + "0", "0x0500")
            + SliceHost.stagedScript(pan, 1, "ESP" + run + "1", "0x0500") + "</scriptStatusUpdates>", null);
        String successes = "";
        // Both script references must appear among the success replies collected within the wait.
        for (Message reply : SliceHost.collect(replies, 2, SliceHost.WAIT))
        {
            successes += ((TextMessage) reply).getText();
        }
        replies.close();
        assertTrue(successes, successes.contains("ESP" + run + "0") && successes.contains("ESP" + run + "1"));
    }

    @Test
    public void theRequestsDataItemsOnTheIssuedCardCanBeDeleted() throws Exception
    {
        String expired = "4000" + run + "91";
        String kept = "4000" + run + "92";
        // Card 91 gets a photo deletion date in the past and card 92 one far in the future.
        alert("CreateCardsFileAlert", batchFile("create-ddi", "CreateRequest", photo(record("DIA", expired, null, true), "2000-01-01")
            + photo(record("DIB", kept, null, true), "2999-01-01"), 2), 2);
        String user = "<User Id=\"operator\" Scope=\"S" + run + "\"/><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/>";
        // %s gives each delete its own tracking reference, DDI + run + 1, then + 2.
        String delete = "<DeleteDataItemRequestByCardId>" + user + "<CardId>" + card(kept).getCardId() + "</CardId><TrackingRef>DDI"
            + run + "%s</TrackingRef><DataItemName>Photo</DataItemName></DeleteDataItemRequestByCardId>";
        String reply = query("DeleteDataItemRequestByCardId", String.format(delete, 1));
        assertFalse(reply, reply.contains("Rejection"));
        // Gone now, so it is refused.
        reply = query("DeleteDataItemRequestByCardId", String.format(delete, 2));
        // The second delete of the same Photo item must be refused with that error code.
        assertTrue(reply, reply.contains("-16042"));
        // The expired-photo sweep must name the card with the past date and not the one with the
        // future date.
        reply = query("DeleteExpiredPhotosRequest", "<DeleteExpiredPhotosRequest>" + user + "<TrackingRef>DEP" + run
            + "</TrackingRef></DeleteExpiredPhotosRequest>");
        assertTrue(reply, reply.contains(">" + card(expired).getCardId() + "<") && !reply.contains(">" + card(kept).getCardId() + "<"));
    }

    // ---- data

    /** The record with the card personalisation data items Photo and DeletePhotoDate (the date given). */
    private static String photo(String record, String date)
    {
        // Inserted just after the validity period, which every record has, so the replace always
        // finds its anchor.
        return record.replace("</TextualValidityPeriod>", "</TextualValidityPeriod><CardPersonalisationData Name=\"Photo\" Value=\"p\"/>"
            + "<CardPersonalisationData Name=\"DeletePhotoDate\" Value=\"" + date + "\"/>");
    }

    private static String record(String trn, String plastic, String previous, boolean accounts)
    {
        // The previous plastic number is written only when given, and both accounts only when
        // accounts is true.
        return "<CardRequest><TrackingRef>" + run + trn + "</TrackingRef><TextualPlasticNumber>" + plastic + "</TextualPlasticNumber>"
            + (previous == null ? "" : "<PreviousTextualPlasticNumber>" + previous + "</PreviousTextualPlasticNumber>")
            + (accounts ? "<PrimaryAccount Id=\"P" + plastic + "\" HolderId=\"H" + plastic + "\"/><CardAccount Id=\"A" + plastic
                + "\" HolderId=\"H" + plastic + "\"/>" : "")
            + "<TextualName>A N OTHER</TextualName><TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/>"
            + "<To Month=\"12\" Year=\"2033\"/></TextualValidityPeriod></CardRequest>";
    }

    private static String header()
    {
        // The header names the run's data context, business product and bureau;
        // theReferenceDataLoadedAtStartIssuesACard replaces this exact string.
        return "<IssuingSystem>ISS</IssuingSystem><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><BusinessProduct>BP" + run
            + "</BusinessProduct><Bureau Id=\"B" + run + "\" Scope=\"S" + run + "\"/>";
    }

    private static String batchFile(String name, String requestType, String records, int count) throws Exception
    {
        File file = new File(dir, name + ".xml");
        // The count written is the one passed, not the number of records.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BatchRequestFile RequestType=\"" + requestType + "\">"
            + "<FileInformation FileInstance=\"" + name + "\" FileCreationDate=\"1\"/>" + header() + records + "<CardRequestCount>" + count
            + "</CardRequestCount></BatchRequestFile>").getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static String single(String requestType, String trn, String plastic)
    {
        // Unlike batch records, a single request always has accounts, without HolderId attributes.
        return "<SingleRequest RequestType=\"" + requestType + "\">" + header() + "<TrackingRef>" + run + trn + "</TrackingRef>"
            + "<TextualPlasticNumber>" + plastic + "</TextualPlasticNumber><PrimaryAccount Id=\"P" + plastic + "\"/><CardAccount Id=\"A"
            + plastic + "\"/><TextualName>A N OTHER</TextualName><TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/>"
            + "<To Month=\"12\" Year=\"2033\"/></TextualValidityPeriod></SingleRequest>";
    }

    /** Scope, areas, data context, a product with its component, a business product and a bureau. */
    private static void createConfiguration() throws Exception
    {
        // Every object built through make is collected in made and registered in one unit of work
        // at the end.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area area = SliceHost.dataContext(uow, "S" + run, "A" + run, "DC" + run).getCardAndRequestArea();
        // Links product P to stock reference STOCK + run through its one possible component on
        // this platform.
        PlatformType platform = (PlatformType) make(PlatformType.class, "mark", SliceHost.mark("PLAT" + run, area));
        FullComponentSpecification component = (FullComponentSpecification) make(FullComponentSpecification.class,
            "mark", SliceHost.mark("STOCK" + run, area), "platformType", platform);
        Vector components = new Vector();
        components.add(component);
        PMAProduct product = (PMAProduct) make(PMAProduct.class, "mark", SliceHost.mark("P" + run, area),
            "validFrom", new Timestamp(0), "validTo", Timestamp.valueOf("2099-01-01 00:00:00"),
            "cardSecurityNotificationRequired", Boolean.TRUE, "possibleComponents", components,
            "mandatoryParts", parts("MAND", area), "optionalParts", parts("OPT", area));
        // The product version link is id P + run and version 1, which business product BP + run
        // reaches through its trail.
        VersionLink link = (VersionLink) make(VersionLink.class, "id", "P" + run, "version", "1", "actual", product);
        VersionTrail trail = (VersionTrail) make(VersionTrail.class, "id", "BP" + run, "classification", "PMAProduct", "area", area,
            "latest", link);
        make(BusinessProduct.class, "id", "BP" + run, "name", "BP" + run, "version", "1", "area", area, "productTrail", trail);
        // The bureau B + run in scope S + run is the one the header names.
        BureauWithManagementPreference bureau = (BureauWithManagementPreference) make(BureauWithManagementPreference.class,
            "destinationId", "B" + run, "scope", "S" + run);
        Map preferences = new HashMap();
        // Product P + run maps to destination stock D + run, which maps on to PMA stock STOCK +
        // run, the component's mark.
        preferences.put("P" + run, make(TL_ManagementPreferenceGrouper.class, "productId", "P" + run, "destinationStockReference",
            "D" + run, "tl_BureauWithManagementPreferenceForProductIdMap", bureau));
        Map specs = new HashMap();
        specs.put("D" + run, make(DestinationComponentSpecification.class, "destinationStockReference", "D" + run, "PMAStockReference",
            "STOCK" + run, "tl_BureauWithManagementPreferenceForDestinationStockReferenceMap", bureau));
        // The maps are set on the bureau before the objects are registered below.
        SliceHost.set(bureau, "preferredDestinationStockReference", preferences);
        SliceHost.set(bureau, "componentSpecs", specs);
        // Registers every object made so far, including the part groups and parts built by
        // parts().
        for (Object object : made)
        {
            uow.registerObject(object);
        }
        SliceHost.commit(uow);
    }

    /** A group of one product part of the id (with the run) in the area. */
    private static TL_PartGrouper parts(String id, Area area) throws Exception
    {
        // These parts carry only a mark and a type, with no platform-dependent parts.
        Vector parts = new Vector();
        parts.add(make(PMAProductPart.class, "mark", SliceHost.mark(id + run, area), "type", "EMV"));
        return (TL_PartGrouper) make(TL_PartGrouper.class, "parts", parts);
    }

    /**
     * Filled by make and read once in createConfiguration; objects made later would also be added.
     */
    private static final List<Object> made = new ArrayList<Object>();

    /** Made as SliceHost makes it, and registered with the configuration. */
    private static Object make(Class<?> type, Object... attributes) throws Exception
    {
        Object object = SliceHost.make(type, attributes);
        made.add(object);
        return object;
    }

    // ---- messages and results

    private static List<Message> alert(String type, String file, int replies) throws Exception
    {
        // The alert's root element has the same name as its JMS type.
        String root = type;
        return send(type, "<" + root + "><FileName>" + file + "</FileName><FileType>Production</FileType></" + root + ">", replies);
    }

    /** Sends the message to the new card bean's queue and collects the replies correlated with it. */
    private static List<Message> send(String type, String text, int replies) throws Exception
    {
        // A fresh correlation per message, so only this send's replies are collected.
        String correlation = "N" + run + "-" + System.nanoTime();
        host.send(BeanProperty.getString("NewCardSessionMessageDrivenBean.destination"), type, text, correlation);
        MessageConsumer consumer = host.replies(BeanProperty.getString("ejb/IssuerMessageSender.destination"), correlation);
        // With no replies expected, the wait is cut to 3000 ms; otherwise SliceHost.WAIT applies.
        List<Message> received = SliceHost.collect(consumer, replies, replies == 0 ? 3000 : SliceHost.WAIT);
        consumer.close();
        return received;
    }

    /** Sends the query to the query bean's queue and gives the text of its reply. */
    private static String query(String type, String xml) throws Exception
    {
        return query(type, xml, SliceHost.WAIT);
    }

    /** Sends the query to the query bean's queue and gives the text of its reply within the wait, or null. */
    private static String query(String type, String xml, long wait) throws Exception
    {
        return host.request(BeanProperty.getString("QuerySessionMessageDrivenBean.destination"), type, xml, wait);
    }

    private static RequestByCardId byCardId(String cardId)
    {
        return SliceHost.byCardId(cardId, "S" + run, "DC" + run);
    }

    /**
     * Counts replies whose JMS type equals the one given.
     */
    private static int count(List<Message> replies, String type) throws Exception
    {
        int n = 0;
        for (Message reply : replies)
        {
            if (type.equals(reply.getJMSType()))
            {
                n++;
            }
        }
        return n;
    }

    /**
     * Gives the text of the first reply of the type, or null if none has it.
     */
    private static String text(List<Message> replies, String type) throws Exception
    {
        for (Message reply : replies)
        {
            if (type.equals(reply.getJMSType()))
            {
                return ((TextMessage) reply).getText();
            }
        }
        return null;
    }

    /**
     * Builds an assertion message such as "replies: CardRecord NewCardRejectRecord".
     */
    private static String types(List<Message> replies) throws Exception
    {
        StringBuilder types = new StringBuilder("replies:");
        for (Message reply : replies)
        {
            types.append(' ').append(reply.getJMSType());
        }
        return types.toString();
    }

    /** The card of the plastic number, as stored. */
    private static SoftCard card(String plastic) throws Exception
    {
        // Reads the card by plastic number in a fresh unit of work; null when none is stored.
        return SliceHost.fresh(uow ->
        {
            SoftCard card = (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("plasticNumber").equal(plastic));
            if (card != null)
            {
                // read the card's history while the unit of work is open
                card.getCardHistory().getRequests().hasNext();
            }
            return card;
        });
    }
}
