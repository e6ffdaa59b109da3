package com.evvalio.stdpma.jmsimpl.newcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.host.Start;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.sdsextension.creationdestination.TL_ManagementPreferenceGrouper;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionLink;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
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
    private static final long WAIT = 30000;
    private static Properties saved;
    private static Start start;
    private static Connection connection;
    private static Session session;
    private static String run;
    private static File dir;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        saved = (Properties) System.getProperties().clone();
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        System.setProperty("pma.broker.url", "tcp://localhost:" + port);
        start = new Start();
        start.startUp();
        connection = new ActiveMQConnectionFactory("tcp://localhost:" + port).createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        run = Long.toString(System.currentTimeMillis() % 1000000000L, 36).toUpperCase();
        dir = new File("target/files/newcard-test/" + run);
        dir.mkdirs();
        createConfiguration();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        connection.close();
        start.shutDown();
        System.setProperties(saved);
    }

    @Test
    public void aCreateFileOfTwoCardsIssuesTwoCards() throws Exception
    {
        String file = batchFile("create2", "CreateRequest", record("C2A", "4000" + run + "01", null, true)
            + record("C2B", "4000" + run + "02", null, true), 2);
        List<Message> replies = alert("CreateCardsFileAlert", file, 2);
        assertEquals(types(replies), 2, count(replies, "CardRecord"));
        assertTrue(((TextMessage) replies.get(0)).getText().contains("<CardRecord"));
        assertNotNull(card("4000" + run + "01"));
        assertNotNull(card("4000" + run + "02"));
    }

    @Test
    public void aBadRecordIsRejectedAndTheOthersIssue() throws Exception
    {
        // The second record has neither accounts nor a previous plastic number.
        String file = batchFile("create-bad", "CreateRequest", record("CBA", "4000" + run + "11", null, true)
            + record("CBB", "4000" + run + "12", null, false) + record("CBC", "4000" + run + "13", null, true), 3);
        List<Message> replies = alert("CreateCardsFileAlert", file, 3);
        assertEquals(types(replies), 2, count(replies, "CardRecord"));
        assertEquals(types(replies), 1, count(replies, "NewCardRejectRecord"));
        assertTrue(text(replies, "NewCardRejectRecord").contains(run + "CBB"));
        assertNotNull(card("4000" + run + "13"));
        assertEquals(null, card("4000" + run + "12"));
    }

    @Test
    public void aFileThatFailsItsHeaderIsRejected() throws Exception
    {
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
        Account account = card(created).get_t1Account();

        String renewed = "4000" + run + "32";
        List<Message> replies = alert("RenewCardsFileAlert",
            batchFile("renew", "RenewRequest", record("RRB", renewed, created, false), 1), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertEquals(account.getAccountNumber(), card(renewed).get_t1Account().getAccountNumber());

        String replaced = "4000" + run + "33";
        replies = alert("ReplaceCardsFileAlert", batchFile("replace", "ReplaceRequest", record("RRC", replaced, renewed, false), 1), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertEquals(account.getAccountNumber(), card(replaced).get_t1Account().getAccountNumber());
        assertTrue(((CardHistory) field(card(replaced), "history")).getRequests().hasNext());
    }

    @Test
    public void aSingleRequestIssuesOneCardAndAnUnknownTypeIsRefused() throws Exception
    {
        String plastic = "4000" + run + "41";
        List<Message> replies = send("SingleRequest", single("CreateRequest", "SRA", plastic), 1);
        assertEquals(types(replies), 1, count(replies, "CardRecord"));
        assertNotNull(card(plastic));

        // An unknown request type is refused by the bean: nothing is issued or replied.
        replies = send("SingleRequest", single("UpgradeRequest", "SRB", "4000" + run + "42"), 0);
        assertEquals(types(replies), 0, replies.size());
        assertEquals(null, card("4000" + run + "42"));
    }

    // ---- data

    private static String record(String trn, String plastic, String previous, boolean accounts)
    {
        return "<CardRequest><TrackingRef>" + run + trn + "</TrackingRef><TextualPlasticNumber>" + plastic + "</TextualPlasticNumber>"
            + (previous == null ? "" : "<PreviousTextualPlasticNumber>" + previous + "</PreviousTextualPlasticNumber>")
            + (accounts ? "<PrimaryAccount Id=\"P" + plastic + "\" HolderId=\"H" + plastic + "\"/><CardAccount Id=\"A" + plastic
                + "\" HolderId=\"H" + plastic + "\"/>" : "")
            + "<TextualName>A N OTHER</TextualName><TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/>"
            + "<To Month=\"12\" Year=\"2033\"/></TextualValidityPeriod></CardRequest>";
    }

    private static String header()
    {
        return "<IssuingSystem>ISS</IssuingSystem><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><BusinessProduct>BP" + run
            + "</BusinessProduct><Bureau Id=\"B" + run + "\" Scope=\"S" + run + "\"/>";
    }

    private static String batchFile(String name, String requestType, String records, int count) throws Exception
    {
        File file = new File(dir, name + ".xml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BatchRequestFile RequestType=\"" + requestType + "\">"
            + "<FileInformation FileInstance=\"" + name + "\" FileCreationDate=\"1\"/>" + header() + records + "<CardRequestCount>" + count
            + "</CardRequestCount></BatchRequestFile>").getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static String single(String requestType, String trn, String plastic)
    {
        return "<SingleRequest RequestType=\"" + requestType + "\">" + header() + "<TrackingRef>" + run + trn + "</TrackingRef>"
            + "<TextualPlasticNumber>" + plastic + "</TextualPlasticNumber><PrimaryAccount Id=\"P" + plastic + "\"/><CardAccount Id=\"A"
            + plastic + "\"/><TextualName>A N OTHER</TextualName><TextualValidityPeriod><From Month=\"1\" Year=\"2030\"/>"
            + "<To Month=\"12\" Year=\"2033\"/></TextualValidityPeriod></SingleRequest>";
    }

    /** Scope, areas, data context, a product with its component, a business product and a bureau. */
    private static void createConfiguration() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Scope scope = (Scope) make(Scope.class, "name", "S" + run);
        Area area = (Area) make(Area.class, "name", "A" + run, "scope", scope);
        make(DataContext.class, "name", "DC" + run, "area", area, "cardAndRequestArea", area, "productScope", scope);
        PlatformType platform = (PlatformType) make(PlatformType.class, "mark", mark("PLAT" + run, area));
        FullComponentSpecification component = (FullComponentSpecification) make(FullComponentSpecification.class,
            "mark", mark("STOCK" + run, area), "platformType", platform);
        Vector components = new Vector();
        components.add(component);
        PMAProduct product = (PMAProduct) make(PMAProduct.class, "mark", mark("P" + run, area),
            "validFrom", new Timestamp(0), "validTo", Timestamp.valueOf("2099-01-01 00:00:00"),
            "cardSecurityNotificationRequired", Boolean.TRUE, "possibleComponents", components);
        VersionLink link = (VersionLink) make(VersionLink.class, "id", "P" + run, "version", "1", "actual", product);
        VersionTrail trail = (VersionTrail) make(VersionTrail.class, "id", "BP" + run, "classification", "PMAProduct", "area", area,
            "latest", link);
        make(BusinessProduct.class, "id", "BP" + run, "name", "BP" + run, "version", "1", "area", area, "productTrail", trail);
        BureauWithManagementPreference bureau = (BureauWithManagementPreference) make(BureauWithManagementPreference.class,
            "destinationId", "B" + run, "scope", "S" + run);
        Map preferences = new HashMap();
        preferences.put("P" + run, make(TL_ManagementPreferenceGrouper.class, "productId", "P" + run, "destinationStockReference",
            "D" + run, "tl_BureauWithManagementPreferenceForProductIdMap", bureau));
        Map specs = new HashMap();
        specs.put("D" + run, make(DestinationComponentSpecification.class, "destinationStockReference", "D" + run, "PMAStockReference",
            "STOCK" + run, "tl_BureauWithManagementPreferenceForDestinationStockReferenceMap", bureau));
        set(bureau, "preferredDestinationStockReference", preferences);
        set(bureau, "componentSpecs", specs);
        for (Object object : made)
        {
            uow.registerObject(object);
        }
        uow.commit();
        SessionManagerTx.abandonUnitOfWork();
    }

    private static final List<Object> made = new ArrayList<Object>();

    private static VersionMark mark(String id, Area area) throws Exception
    {
        VersionMark mark = new VersionMark();
        set(mark, "id", id);
        set(mark, "name", id);
        set(mark, "version", "1");
        set(mark, "productionStatus", Integer.valueOf(1));
        set(mark, "area", area);
        return mark;
    }

    private static Object make(Class<?> type, Object... attributes) throws Exception
    {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (int i = 0; i < attributes.length; i += 2)
        {
            set(object, (String) attributes[i], attributes[i + 1]);
        }
        made.add(object);
        return object;
    }

    private static Field fieldOf(Object object, String name) throws Exception
    {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void set(Object object, String name, Object value) throws Exception
    {
        Field field = fieldOf(object, name);
        if (ValueHolderInterface.class.isAssignableFrom(field.getType()))
        {
            ((ValueHolderInterface) field.get(object)).setValue(value);
        }
        else
        {
            field.set(object, value);
        }
    }

    private static Object field(Object object, String name) throws Exception
    {
        Object value = fieldOf(object, name).get(object);
        return value instanceof ValueHolderInterface ? ((ValueHolderInterface) value).getValue() : value;
    }

    // ---- messages and results

    private static List<Message> alert(String type, String file, int replies) throws Exception
    {
        String root = type;
        return send(type, "<" + root + "><FileName>" + file + "</FileName><FileType>Production</FileType></" + root + ">", replies);
    }

    /** Sends the message to the new card bean's queue and collects the replies correlated with it. */
    private static List<Message> send(String type, String text, int replies) throws Exception
    {
        String correlation = "N" + run + "-" + System.nanoTime();
        MessageProducer producer = session.createProducer(session.createQueue(BeanProperty.getString("NewCardSessionMessageDrivenBean.destination")));
        TextMessage message = session.createTextMessage(text);
        message.setJMSType(type);
        message.setJMSCorrelationID(correlation);
        producer.send(message);
        producer.close();
        MessageConsumer consumer = session.createConsumer(session.createQueue(BeanProperty.getString("ejb/IssuerMessageSender.destination")),
            "JMSCorrelationID = '" + correlation + "'");
        List<Message> received = new ArrayList<Message>();
        long end = System.currentTimeMillis() + (replies == 0 ? 3000 : WAIT);
        while (received.size() < replies || replies == 0)
        {
            long left = end - System.currentTimeMillis();
            if (left <= 0)
            {
                break;
            }
            Message reply = consumer.receive(left);
            if (reply == null)
            {
                break;
            }
            received.add(reply);
        }
        consumer.close();
        return received;
    }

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
    private static SoftCard card(String plastic)
    {
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {
            uow.getParent().getIdentityMapAccessor().initializeAllIdentityMaps();
            SoftCard card = (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("plasticNumber").equal(plastic));
            if (card != null)
            {
                // read the card's history while the unit of work is open
                card.getCardHistory().getRequests().hasNext();
            }
            return card;
        }
        finally
        {
            SessionManagerNonTx.release();
        }
    }
}
