/*
 * Tests the EMV script slice wired up by hand. Startup uses the file database, starts a
 * non-persistent in-VM ActiveMQ broker named "emv", and binds two DefaultMessageSendBean senders
 * and the manager bean in EJBHomeFactory. It then attaches both message-driven beans to a
 * MessageDrivenContainer that shares one UnitOfWorkTransaction with the factory. Tests seed rows
 * by writing attributes through the TopLink mappings, send texts or bytes messages to the request
 * queues, and read replies with receive. receive filters on JMSType and on a mark in the text.
 * Results are checked with SQL counts through a ValueReadQuery on the shared database session.
 * Shutdown reverses the setup and leaves the factory with a do-nothing transaction.
 */
package com.evvalio.stdpma.jmsimpl.emvscriptrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.host.UnitOfWorkTransaction;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendBean;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenContainer;
import com.evvalio.standardinfrastructure.ejb.utils.ContainerTransaction;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerHome;
import com.evvalio.stdpma.ejbimpl.emvscriptrequest.EMVScriptRequestManagerBean;
import com.evvalio.stdpma.jmsimpl.SliceHost;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.TextMessage;
import javax.xml.bind.JAXBContext;

import org.apache.activemq.broker.BrokerService;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.queries.ValueReadQuery;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EMV script slice as the container runs it: both message-driven beans attached to their
 * queues on a broker, the manager bean bound as ejb/EMVScriptRequestManager, the replies read from
 * the queues of ejb/EMVRejectMessageSender (to the ESP) and ejb/SendScriptResponseMessageSender (to
 * Customer Services), and the changes read back from the database. Each test uses its own cards.
 */
public class EMVScriptRequestSessionMessageDrivenBeanTest
{
    /**
     * ESP_REQUESTS and CUSTSERVICES_REQUESTS are the queues the tests send requests to. TO_ESP and
     * TO_CUSTSERVICES are the queues that receive reads replies from.
     */
    private static final String ESP_REQUESTS = "AMIXX.PMA.ESP";
    private static final String CUSTSERVICES_REQUESTS = "AMIXX.PMA.CUSTSERVICES";
    private static final String TO_ESP = "AMIXX.COMMBROKER.ESP";
    private static final String TO_CUSTSERVICES = "AMIXX.COMMBROKER.CUSTSERVICES";

    private static BrokerService broker;
    private static MessageDrivenContainer container;
    private static final SliceHost host = new SliceHost();
    /**
     * Session used by set, manifest, count and value to reach the descriptors and run SQL.
     */
    private static DatabaseSession database;

    @BeforeClass
    public static void startSlice() throws Exception
    {
        System.setProperty("EncodingType", "UTF-8");
        SliceHost.useDatabase(SliceHost.fileDatabase());
        // Taken from the PMA session manager after useDatabase, so it uses the same file database
        // as the beans.
        database = ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getSession();
        broker = new BrokerService();
        broker.setBrokerName("emv");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        System.setProperty("pma.broker.url", "vm://emv?create=false");

        // The factory and the container share one transaction. The beans' database changes and the
        // senders' messages are committed together, which is why a reply is seen only after the
        // card changes are stored.
        UnitOfWorkTransaction transaction = new UnitOfWorkTransaction();
        EJBHomeFactory factory = EJBHomeFactory.getFactory();
        factory.setContainerTransaction(transaction);
        factory.bindSessionBean("ejb/EMVRejectMessageSender", DefaultMessageSendHome.class, DefaultMessageSendBean.class);
        factory.bindSessionBean("ejb/SendScriptResponseMessageSender", DefaultMessageSendHome.class,
            DefaultMessageSendBean.class);
        factory.bindSessionBean("ejb/EMVScriptRequestManager", EMVScriptRequestManagerHome.class,
            EMVScriptRequestManagerBean.class);
        container = new MessageDrivenContainer(transaction);
        // Each bean is attached to its queue on the broker named by pma.broker.url.
        container.attach(new EMVScriptRequestSessionMessageDrivenBean());
        container.attach(new SendScriptRequestSessionMessageDrivenBean());

        // Connects the test client last, once the broker exists and both beans listen.
        host.connect("vm://emv?create=false");
    }

    @AfterClass
    public static void stopSlice() throws Exception
    {
        // The container stops consuming before the client and then the broker stop.
        container.close();
        host.stop();
        broker.stop();
        System.clearProperty("pma.broker.url");
        // Replaces the shared unit-of-work transaction with one whose begin, commit and rollback
        // do nothing.
        EJBHomeFactory.getFactory().setContainerTransaction(new ContainerTransaction()
        {
            public void begin()
            {
            }

            public void commit()
            {
            }

            public void rollback()
            {
            }
        });
    }

    @Test
    public void scriptUpdatesForTwoCardsAreStoredAndAnsweredAfterCommit() throws Exception
    {
        // Each card gets PAN sequence number "1", the sequence that staged asks for.
        seedCard("E-CARD-1", "5400000000000011", "1");
        seedCard("E-CARD-2", "5400000000000029", "1");

        // One message carries updates for two cards, with tracking references E-TRK-1 and E-TRK-2
        // and values 0x0500 and 0x0700.
        send(ESP_REQUESTS, "EMVScriptUpdates", updates(staged("5400000000000011", "E-TRK-1", "0x0500"),
            staged("5400000000000029", "E-TRK-2", "0x0700")));

        // The reply leaves only once the card changes are committed.
        assertTrue(receive(TO_ESP, "EMVScriptSuccess", "E-TRK-1").contains("STATUS_OK"));
        // Each tracking reference gets its own success reply.
        assertNotNull(receive(TO_ESP, "EMVScriptSuccess", "E-TRK-2"));
        // The value is stored without its "0x" prefix: "0x0500" becomes "0500" under the name
        // OFFLINE_LIMIT.
        assertEquals(1L, count("select count(*) from ESP_PARAMETERS p join SOFTCARDS c on p.SOFTCARD_OID = c.OID"
            + " where c.CARD_ID = #A and p.NAME = 'OFFLINE_LIMIT' and p.VALUE = #B", "E-CARD-1", "0500"));
        assertEquals(1L, count("select count(*) from ESP_PARAMETERS p join SOFTCARDS c on p.SOFTCARD_OID = c.OID"
            + " where c.CARD_ID = #A and p.VALUE = #B", "E-CARD-2", "0700"));
        // The card history holds the script update as an external request.
        assertEquals(1L, count("select count(*) from REQUEST_HOLDERS h join REQUESTS r on h.REQUEST_OID = r.OID"
            + " join SOFTCARDS c on c.CARD_HISTORY_OID = h.TL_CARDHISTORY"
            + " where c.CARD_ID = #A and r.TRACKING_ID = #B and r.REQUEST_TYPE = 'ExternalRequest'", "E-CARD-2", "E-TRK-2"));
    }

    @Test
    public void aScriptUpdateForAnUnknownCardIsRejectedWithItsCode() throws Exception
    {
        // The PAN ending 999 belongs to no seeded card.
        send(ESP_REQUESTS, "EMVScriptUpdates", updates(staged("5400000000000999", "E-TRK-UNKNOWN", "0x01")));

        String reject = receive(TO_ESP, "EMVScriptReject", "E-TRK-UNKNOWN");
        // The reject carries the code 70 as an element's text.
        assertTrue(reject, reject.contains(">70<"));
        // The "1 = #B" condition exists only to fit the two-argument count helper. Nothing is
        // stored under the rejected tracking reference.
        assertEquals(0L, count("select count(*) from REQUESTS where TRACKING_ID = #A and 1 = #B", "E-TRK-UNKNOWN", "1"));

        // The next message the manager commits sends the update's reply no more.
        send(ESP_REQUESTS, "CardSetupAlert", "E-NO-SUCH-IMPORT");
        // Listens for any further EMVScriptReject after the alert has been processed.
        MessageConsumer again = host.session().createConsumer(host.session().createQueue(TO_ESP), "JMSType = 'EMVScriptReject'");
        // No second reject arrives within three seconds, so the earlier reply was not sent again.
        assertNull(again.receive(3000));
        again.close();
    }

    @Test
    public void aCardSetupAlertSendsTheRequestsAndTheResponseSetsTheStatus() throws Exception
    {
        // The setup starts in status INITIAL, with AE tracking Id E-IMPORT-1 and ESP tracking Id
        // E-ESP-1.
        seedCardSetup("E-IMPORT-1", "E-ESP-1", "5400000000000037");

        // Encrypted as a bytes message, the alert is read as its text.
        BytesMessage alert = host.session().createBytesMessage();
        // The bytes are the UTF-8 encoding of the import tracking Id, the same value a text alert
        // would carry.
        alert.writeBytes("E-IMPORT-1".getBytes("UTF-8"));
        alert.setJMSType("CardSetupAlert");
        host.send(ESP_REQUESTS, alert);

        // The CardSetupRequest is found by its ESP tracking Id and carries the seeded PAN.
        assertTrue(receive(TO_ESP, "CardSetupRequest", "E-ESP-1").contains("5400000000000037"));
        // Sending the request sets the setup to PENDING.
        awaitCount("select count(*) from ESP_CARD_SETUP_DETAILS where TRACKING_ID_ALIAS = #A and STATUS = #B",
            "E-ESP-1", "PENDING");

        // The response names the ESP tracking Id, and its SUCCESS status is written to the setup.
        send(ESP_REQUESTS, "CardSetupResponse",
            "<CardSetupResponse><TrackingRef>E-ESP-1</TrackingRef><Status>SUCCESS</Status></CardSetupResponse>");
        awaitCount("select count(*) from ESP_CARD_SETUP_DETAILS where TRACKING_ID_ALIAS = #A and STATUS = #B",
            "E-ESP-1", "SUCCESS");
    }

    @Test
    public void aSendScriptRequestIsStagedAndTheEspAnswerGoesToCustomerServices() throws Exception
    {
        // This card has PAN sequence number "2".
        seedCard("E-CARD-3", "5400000000000045", "2");
        // The business function must exist under the name the request's BusName gives.
        seedBusinessFunction("E_UPDATE_LIMIT");

        send(CUSTSERVICES_REQUESTS, "SendScriptRequest", sendScriptRequest("E-CS-1", "E-CARD-3", "E_UPDATE_LIMIT"));
        // The stage request to the ESP is found by the card's PAN and names the business function.
        String stage = receive(TO_ESP, "StageScriptRequest", "5400000000000045");
        assertTrue(stage, stage.contains("E_UPDATE_LIMIT"));
        awaitCount("select count(*) from ESP_STAGE_SCRIPT_REQUESTS where TRACKING_ID = #A and STATUS = #B", "E-CS-1",
            "PENDING");
        // The staged row stores its own ESP tracking Id under the Customer Services tracking
        // reference. The ESP response must quote that Id.
        String espTrackingId = (String)value("select TRACKING_ID_ALIAS from ESP_STAGE_SCRIPT_REQUESTS where TRACKING_ID = #A",
            "E-CS-1");

        send(ESP_REQUESTS, "StageScriptResponse",
            "<StageScriptResponse><TrackingRef>" + espTrackingId + "</TrackingRef><Status>STATUS_OK</Status></StageScriptResponse>");
        // The answer to Customer Services carries the original tracking reference E-CS-1.
        assertNotNull(receive(TO_CUSTSERVICES, "SendScriptResponse", "E-CS-1"));
        // The ESP status STATUS_OK is stored on the staged row.
        awaitCount("select count(*) from ESP_STAGE_SCRIPT_REQUESTS where TRACKING_ID = #A and STATUS = #B", "E-CS-1",
            "STATUS_OK");
    }

    @Test
    public void aSendScriptRequestForAnUnknownCardIsRejected() throws Exception
    {
        send(CUSTSERVICES_REQUESTS, "SendScriptRequest", sendScriptRequest("E-CS-2", "E-NO-SUCH-CARD", "E_ANY"));

        String reject = receive(TO_CUSTSERVICES, "SendScriptResponse", "E-CS-2");
        // The reject text says the card does not exist, and no staged row is stored.
        assertTrue(reject, reject.contains("Card Id does not exists"));
        assertEquals(0L, count("select count(*) from ESP_STAGE_SCRIPT_REQUESTS where TRACKING_ID = #A and 1 = #B",
            "E-CS-2", "1"));
    }

    @Test
    public void encryptedScriptUpdatesAreReadAsTheSerializedUpdates() throws Exception
    {
        seedCard("E-CARD-4", "5400000000000052", "1");
        // Unmarshals the same XML a text message would carry into the JAXB objects of the
        // affinainterface.pma package.
        Object updates = JAXBContext.newInstance("com.evvalio.affinainterface.pma").createUnmarshaller()
            .unmarshal(new StringReader(updates(staged("5400000000000052", "E-TRK-4", "0x09"))));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The object graph is sent as Java serialization bytes in a BytesMessage with the
        // EMVScriptUpdates type.
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(updates);
        out.close();
        BytesMessage message = host.session().createBytesMessage();
        message.writeBytes(bytes.toByteArray());
        message.setJMSType("EMVScriptUpdates");
        host.send(ESP_REQUESTS, message);

        // Gives the same success reply and stored value "09" as a text message of these updates.
        assertNotNull(receive(TO_ESP, "EMVScriptSuccess", "E-TRK-4"));
        assertEquals(1L, count("select count(*) from ESP_PARAMETERS p join SOFTCARDS c on p.SOFTCARD_OID = c.OID"
            + " where c.CARD_ID = #A and p.VALUE = #B", "E-CARD-4", "09"));
    }

    @Test
    public void aFailureInTheScriptProcessIsAnsweredWithTheScriptErrorCode() throws Exception
    {
        // A card holding an ESP parameter with no name: matching the script's parameter fails.
        SoftCard card = new SoftCard();
        set(card, "cardId", "E-CARD-5");
        set(card, "plasticNumber", "5400000000000060");
        set(card, "panSequenceNumber", "1");
        set(card, "manifest", manifest());
        // The ESP parameter is added with no name. It is what makes the script's parameter
        // matching fail.
        card.addEspParameter(new ESPParameter());
        // Stored directly, without a card history.
        SliceHost.store(card);

        send(ESP_REQUESTS, "EMVScriptUpdates", updates(staged("5400000000000060", "E-TRK-5", "0x01")));

        String reject = receive(TO_ESP, "EMVScriptReject", "E-TRK-5");
        // The reject carries the code 100 as an element's text, together with the text "Error in
        // Script".
        assertTrue(reject, reject.contains(">100<"));
        assertTrue(reject, reject.contains("Error in Script"));
    }

    @Test
    public void aMessageWithNoTypeIsConsumedWithoutFailing() throws Exception
    {
        // Calls each bean's processReceivedMessage directly, not through the queue. The test
        // passes if neither call throws.
        TextMessage message = host.session().createTextMessage("no type");
        new EMVScriptRequestSessionMessageDrivenBean().processReceivedMessage(message);
        new SendScriptRequestSessionMessageDrivenBean().processReceivedMessage(message);
    }

    private static void send(String queue, String type, String text) throws Exception
    {
        // Sent without a correlation ID; replies are matched by a mark in their text.
        host.send(queue, type, text, null);
    }

    /** The next message of the type on the queue whose text holds the mark; other messages of the type are skipped. */
    private static String receive(String queue, String type, String mark) throws Exception
    {
        // The selector lets through only messages of the asked type.
        MessageConsumer consumer = host.session().createConsumer(host.session().createQueue(queue), "JMSType = '" + type + "'");
        try
        {
            // Waits up to 15 seconds in 500 ms receives. A message of the type whose text lacks
            // the mark is received and passed over.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end)
            {
                Message message = consumer.receive(500);
                if (message != null && ((TextMessage)message).getText().contains(mark))
                {
                    return ((TextMessage)message).getText();
                }
            }
            // Reached only when nothing matching arrived before the deadline.
            throw new AssertionError("No " + type + " for " + mark + " on " + queue);
        }
        finally
        {
            // The consumer is closed on return and on failure alike.
            consumer.close();
        }
    }

    private static String updates(String... scripts)
    {
        // The root element has the same source, target and date attributes for every test. The
        // dateFormat pattern matches the form of datePublished.
        StringBuilder xml = new StringBuilder("<scriptStatusUpdates source=\"ESP\" target=\"AE\""
            + " datePublished=\"2024-05-01 10:00:00\" dateFormat=\"yyyy-MM-dd HH:mm:ss\">");
        for (String script : scripts)
        {
            xml.append(script);
        }
        return xml.append("</scriptStatusUpdates>").toString();
    }

    private static String staged(String pan, String trackingReference, String value)
    {
        // Every script uses PAN sequence number 1, matching the cards seeded with "1".
        return SliceHost.stagedScript(pan, 1, trackingReference, value);
    }

    private static String sendScriptRequest(String trackingReference, String cardId, String function)
    {
        // The data context is always DC1 in scope S1. The script sets OFFLINE_LIMIT to 0800 under
        // the named business function.
        return "<SendScriptRequest><TrackingRef Id=\"" + trackingReference + "\"/><DataContext Id=\"DC1\" Scope=\"S1\"/>"
            + "<CardId>" + cardId + "</CardId><BusinessApplication Id=\"VSDC\"/><ScriptFunction><BusName>" + function
            + "</BusName><EMVParameter><ParamName>OFFLINE_LIMIT</ParamName><ParamValue>0800</ParamValue></EMVParameter>"
            + "</ScriptFunction></SendScriptRequest>";
    }

    /** A card with an empty history, stored through the model's mappings. */
    private static void seedCard(String cardId, String pan, String panSequenceNumber)
    {
        // Attributes are set through the model's mappings, not setters.
        SoftCard card = new SoftCard();
        set(card, "cardId", cardId);
        set(card, "plasticNumber", pan);
        set(card, "panSequenceNumber", panSequenceNumber);
        set(card, "history", new CardHistory());
        set(card, "manifest", manifest());
        SliceHost.store(card);
    }

    /** An empty manifest: it and its two views are aggregates, stored in the card's row. */
    private static CardManifest manifest()
    {
        // The manifest descriptor is found through SoftCard's "manifest" aggregate mapping. Both
        // views are then written through it as new, empty watchers.
        CardManifest manifest = new CardManifest();
        ClassDescriptor manifestDescriptor = ((AggregateObjectMapping)database.getDescriptor(SoftCard.class)
            .getMappingForAttributeName("manifest")).getReferenceDescriptor();
        manifestDescriptor.getMappingForAttributeName("applicationView").setRealAttributeValueInObject(manifest,
            new ManifestApplicationWatcher());
        manifestDescriptor.getMappingForAttributeName("productView").setRealAttributeValueInObject(manifest,
            new ManifestProductWatcher());
        return manifest;
    }

    private static void seedCardSetup(String aeTrackingId, String espTrackingId, String pan)
    {
        // The setup has PAN sequence number "1" and application VSDC version "1". Its status is
        // INITIAL until the alert is processed.
        ESPCardSetup setup = new ESPCardSetup();
        set(setup, "aeTrackingId", aeTrackingId);
        set(setup, "espTrackingId", espTrackingId);
        set(setup, "pan", pan);
        set(setup, "panSequenceNumber", "1");
        set(setup, "applicationType", "VSDC");
        set(setup, "applicationVersion", "1");
        set(setup, "status", "INITIAL");
        SliceHost.store(setup);
    }

    private static void seedBusinessFunction(String name)
    {
        // Only the name is set; a SendScriptRequest finds the function by this name.
        ESPBusinessFunction function = new ESPBusinessFunction();
        function.setName(name);
        SliceHost.store(function);
    }

    private static void set(Object object, String attribute, Object value)
    {
        // Writes the value through the attribute's mapping on the object's own descriptor, not
        // through an accessor.
        database.getDescriptor(object).getMappingForAttributeName(attribute).setRealAttributeValueInObject(object, value);
    }

    private static void awaitCount(String sql, String a, String b) throws InterruptedException
    {
        // Polls every 100 ms for up to 15 seconds until the count is exactly 1. The final
        // assertion reports the SQL and both arguments if it is not.
        long end = System.currentTimeMillis() + 15000;
        while (count(sql, a, b) != 1L && System.currentTimeMillis() < end)
        {
            Thread.sleep(100);
        }
        assertEquals(sql + " " + a + " " + b, 1L, count(sql, a, b));
    }

    private static long count(String sql, String a, String b)
    {
        // #A and #B in the SQL are the named arguments A and B, bound as statement parameters. For
        // example, a and b of "E-CARD-1" and "0500" count OFFLINE_LIMIT rows of that card with
        // that value.
        ValueReadQuery query = new ValueReadQuery(sql);
        query.addArgument("A");
        query.addArgument("B");
        query.bindAllParameters();
        Vector arguments = new Vector();
        arguments.add(a);
        arguments.add(b);
        // The query gives a single value, the count, as a Number converted to long.
        return ((Number)database.executeQuery(query, arguments)).longValue();
    }

    private static Object value(String sql, String a)
    {
        // Same as count with the single argument A, but it returns the raw value read.
        ValueReadQuery query = new ValueReadQuery(sql);
        query.addArgument("A");
        query.bindAllParameters();
        Vector arguments = new Vector();
        arguments.add(a);
        return database.executeQuery(query, arguments);
    }
}
