package com.evvalio.stdpma.jmsimpl.accountdeletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.host.Start;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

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
 * Account deletion through the start: an AccountDeletionFileAlert (or a single request) sent
 * through the broker to AccountDeletionSessionMessageDrivenBean's queue; the accounts seeded in
 * the database are deleted, the results files appear in the local outgoing directory, and their
 * alerts (or the reject) come back on the queue of ejb/AccountDeletionConsignmentMessageSender.
 */
public class AccountDeletionSessionMessageDrivenBeanTest
{
    private static final long WAIT = 30000;
    private static Properties saved;
    private static Start start;
    private static Connection connection;
    private static Session session;
    private static String run;
    private static File inbound;
    private static File outgoing;
    private static Area area;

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
        run = Long.toString(System.currentTimeMillis() % 1000000000L, 36).toUpperCase();
        inbound = Files.createTempDirectory("acc-del-in").toFile();
        outgoing = Files.createTempDirectory("acc-del-out").toFile();
        System.setProperty("LocalInboundDirectory", inbound.getPath());
        System.setProperty("LocalOutgoingDirectory", outgoing.getPath());
        System.setProperty("NWOutgoingDirectory", outgoing.getPath());
        System.setProperty("CopyNWOutgoingDirectory", new File(outgoing, "copy").getPath());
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
        seedScope();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        connection.close();
        start.shutDown();
        System.setProperties(saved);
    }

    @Test
    public void aFileOfThreeAccountsDeletesThemInTwoResultsFiles() throws Exception
    {
        for (int i = 1; i <= 3; i++)
        {
            seedCard("F" + i, null, 1);
        }
        String name = file("del3", 2, accountToDelete("F1") + accountToDelete("F2") + accountToDelete("F3"), 3);

        List<Message> replies = send("AccountDeletionFileAlert",
            "<AccountDeletionFileAlert><FileName>" + name + "</FileName></AccountDeletionFileAlert>", 2);

        assertEquals(2, replies.size());
        List<String> files = new ArrayList<String>();
        for (Message reply : replies)
        {
            assertEquals("AccountDeletionResultsFileAlert", reply.getJMSType());
            String alert = ((TextMessage) reply).getText();
            String file = alert.substring(alert.indexOf("<FileName>") + 10, alert.indexOf("</FileName>"));
            assertTrue(file, new File(outgoing, file).isFile());
            files.add(file);
        }
        assertFalse(files.get(0).equals(files.get(1)));
        // The alerts may come in either order; the names end in the time each file was written.
        java.util.Collections.sort(files);
        String first = read(files.get(0));
        String second = read(files.get(1));
        assertEquals(first, 2, first.split("<TrackingReference>").length - 1);
        assertEquals(second, 1, second.split("<TrackingReference>").length - 1);
        for (int i = 1; i <= 3; i++)
        {
            assertTrue(first + second, (first + second).contains("<TrackingReference>T" + run + "F" + i + "</TrackingReference>"));
        }
        assertTrue(second, second.contains("<Account AccountType=\"CardAccount\""));
        for (int i = 1; i <= 3; i++)
        {
            assertNull(account("F" + i));
        }
        assertFalse(new File(inbound, name).exists());
    }

    @Test
    public void aSingleRequestDeletesTheAccountOfTheSelectedCard() throws Exception
    {
        PMAProduct product = seedProduct();
        seedCard("S1", product, 3);
        seedCard("S2", product, 1);

        List<Message> replies = send("AccountDeletionRequest", "<AccountDeletionRequest>" + user() + dataContext()
            + "<MaxOutputCount>0</MaxOutputCount><Archive>false</Archive><TrackingRef>SR" + run + "</TrackingRef><ToBeDeleted>"
            + "<Product Id=\"P" + run + "\" Version=\"1\"/><DeleteChipStatus Cancelled=\"true\"/></ToBeDeleted></AccountDeletionRequest>", 1);

        assertEquals(1, replies.size());
        assertEquals("AccountDeletionResultsFileAlert", replies.get(0).getJMSType());
        assertNull(account("S1"));
        assertNotNull(account("S2"));
    }

    @Test
    public void aFileFailingValidationIsRejected() throws Exception
    {
        seedCard("R1", null, 1);
        String name = file("bad", 2, accountToDelete("R1"), 2);

        List<Message> replies = send("AccountDeletionFileAlert",
            "<AccountDeletionFileAlert><FileName>" + name + "</FileName></AccountDeletionFileAlert>", 1);

        assertEquals(1, replies.size());
        assertEquals("AccountDeletionRejectFile", replies.get(0).getJMSType());
        assertTrue(((TextMessage) replies.get(0)).getText().contains(name));
        assertNotNull(account("R1"));
    }

    // ---- data

    private static String file(String base, int maxOutputCount, String accounts, int count) throws Exception
    {
        String name = base + run + ".xml";
        Files.write(new File(inbound, name).toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><AccountDeletionFile>"
            + "<FileInformation FileInstance=\"" + base + "\" FileCreationDate=\"1\"/>" + user() + "<MaxOutputCount>" + maxOutputCount
            + "</MaxOutputCount>" + accounts + "<DeletionRequestCount>" + count + "</DeletionRequestCount></AccountDeletionFile>")
            .getBytes(StandardCharsets.UTF_8));
        return name;
    }

    private static String accountToDelete(String account)
    {
        return "<AccountToDelete><TrackingRef>T" + run + account + "</TrackingRef>" + dataContext()
            + "<AccountForDeletion AccountType=\"CardAccount\" Id=\"A" + run + account + "\"/><Archive>true</Archive>"
            + "<ForceDeletion>true</ForceDeletion></AccountToDelete>";
    }

    private static String user()
    {
        return "<User Id=\"operator\" Scope=\"S" + run + "\"><Role Id=\"deleter\" Scope=\"S" + run + "\"/></User>";
    }

    private static String dataContext()
    {
        return "<DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/>";
    }

    private static void seedScope() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Scope scope = (Scope) make(Scope.class, "name", "S" + run);
        area = (Area) make(Area.class, "name", "A" + run, "scope", scope);
        DataContext dataContext = (DataContext) make(DataContext.class, "name", "DC" + run, "area", area, "cardAndRequestArea", area,
            "productScope", scope);
        uow.registerObject(scope);
        uow.registerObject(area);
        uow.registerObject(dataContext);
        uow.commit();
        SessionManagerTx.abandonUnitOfWork();
    }

    private static PMAProduct seedProduct() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        VersionMark mark = (VersionMark) make(VersionMark.class, "id", "P" + run, "name", "P" + run, "version", "1",
            "productionStatus", Integer.valueOf(1), "area", uow.readObject(area));
        PMAProduct product = (PMAProduct) uow.registerObject(make(PMAProduct.class, "mark", mark));
        uow.commit();
        SessionManagerTx.abandonUnitOfWork();
        return product;
    }

    /** A card in the status given, on the card account "A" + run + name, of the product when one is given. */
    private static void seedCard(String name, PMAProduct product, int status) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area uowArea = (Area) uow.readObject(area);
        Account account = (Account) uow.registerObject(new Account("A" + run + name, "H" + run + name, uowArea, null));
        long now = System.currentTimeMillis();
        SoftCard card = new SoftCard(null, "5" + run + name, new Timestamp(now - 86400000L), new Timestamp(now + 86400000L * 365),
            "CARD HOLDER", uowArea, account);
        card.setCardId("C" + run + name);
        set(card, "cardStatus", Integer.valueOf(status));
        card = (SoftCard) uow.registerObject(card);
        if (product != null)
        {
            card.getCardManifest().install(new ManifestProduct(product.getPrimaryKey(), card));
        }
        else
        {
            set(card.getCardManifest(), "productView", new ManifestProductWatcher());
            set(card.getCardManifest(), "applicationView", new ManifestApplicationWatcher());
        }
        uow.commit();
        SessionManagerTx.abandonUnitOfWork();
    }

    private static Account account(String name)
    {
        try
        {
            return (Account) SessionManagerTx.getUnitOfWork().readObject(Account.class,
                new ExpressionBuilder().get("m_accountNumber").equal("A" + run + name));
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    private static String read(String file) throws Exception
    {
        return new String(Files.readAllBytes(new File(outgoing, file).toPath()), StandardCharsets.UTF_8);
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
        return object;
    }

    private static void set(Object object, String name, Object value) throws Exception
    {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                if (ValueHolderInterface.class.isAssignableFrom(field.getType()))
                {
                    ((ValueHolderInterface) field.get(object)).setValue(value);
                }
                else
                {
                    field.set(object, value);
                }
                return;
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    // ---- messages

    /** Sends the message to the account deletion bean's queue and collects the replies correlated with it. */
    private static List<Message> send(String type, String text, int replies) throws Exception
    {
        String correlation = "AD" + run + "-" + System.nanoTime();
        MessageProducer producer = session.createProducer(session.createQueue(BeanProperty.getString("AccountDeletionSessionMessageDrivenBean.destination")));
        TextMessage message = session.createTextMessage(text);
        message.setJMSType(type);
        message.setJMSCorrelationID(correlation);
        producer.send(message);
        producer.close();
        MessageConsumer consumer = session.createConsumer(session.createQueue(
            BeanProperty.getString("ejb/AccountDeletionConsignmentMessageSender.destination")), "JMSCorrelationID = '" + correlation + "'");
        List<Message> received = new ArrayList<Message>();
        long end = System.currentTimeMillis() + WAIT;
        while (received.size() < replies)
        {
            long left = end - System.currentTimeMillis();
            Message reply = left <= 0 ? null : consumer.receive(left);
            if (reply == null)
            {
                break;
            }
            received.add(reply);
        }
        // Anything more than expected arrives at once: wait a little for it.
        Message extra = consumer.receive(1000);
        if (extra != null)
        {
            received.add(extra);
        }
        consumer.close();
        return received;
    }
}
