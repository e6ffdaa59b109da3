package com.evvalio.stdpma.jmsimpl.updatecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.host.Start;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.stdpma.data.introduced.Role;
import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerBusiness;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerHome;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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
 * Updating a card end to end, as the start joins the update card slice: an UpdateCardRequest sent
 * through the broker to UpdateCardSessionMessageDrivenBean's queue updates a card seeded in the
 * database; the CardRecord or UpdateCardRejectRecord comes back on the queue of
 * ejb/UpdateMessageSender.
 */
public class UpdateCardSessionMessageDrivenBeanTest
{
    private static final long WAIT = 30000;
    private static Properties saved;
    private static Start start;
    private static Connection connection;
    private static Session session;
    /** Distinct per run, so the data does not meet that of another test class in the same database. */
    private static final String RUN = Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
    private static int sequence;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        saved = (Properties) System.getProperties().clone();
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:mem:updatecard;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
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
        seedConfiguration();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        if (connection != null)
        {
            connection.close();
        }
        if (start != null)
        {
            start.shutDown();
        }
        System.setProperties(saved);
    }

    @Test
    public void anUpdateOfAnExistingCardGivesItsCardRecord() throws Exception
    {
        String cardId = seedCard();
        Message reply = send("UpdateCardRequest", update("UPD" + cardId, SCOPE(), DC(), cardId,
            option("PB" + RUN, "Add") + option("PA" + RUN, "Update")));
        assertNotNull("no reply", reply);
        assertEquals(((TextMessage) reply).getText(), "CardRecord", reply.getJMSType());
        assertTrue(((TextMessage) reply).getText().contains("UPD" + cardId));

        // The reply is sent while the workflow runs; its work is in the database once it ends.
        assertTrue(WorkflowRunner.awaitIdle(WAIT));
        // In the database: the request ended (100) on the card, a manifest product of the card
        // put there by the request holds the part it added, the request is in the card's history
        // and the card has the request's e-mail.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        try
        {
            UpdateCardRequest request = (UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
                new ExpressionBuilder().get("trackingid").equal("UPD" + cardId));
            assertEquals(100, request.getState());
            assertEquals(cardId, request.getSoftCard().getCardId());
            assertEquals("new@example.com", request.getSoftCard().getEmail());
            ManifestProduct updated = null;
            for (Object product : uow.readAllObjects(ManifestProduct.class,
                new ExpressionBuilder().get("tl_owner").get("cardId").equal(cardId)))
            {
                if (((ManifestProduct) product).getRequest() == request)
                {
                    updated = (ManifestProduct) product;
                }
            }
            assertNotNull(updated);
            List<String> parts = new ArrayList<String>();
            for (Iterator i = updated.getParts(); i.hasNext();)
            {
                parts.add(((ManifestProductPart) i.next()).getPart().getId());
            }
            assertTrue(parts.toString(), parts.contains("PA" + RUN) && parts.contains("PB" + RUN));
            List<Object> history = new ArrayList<Object>();
            for (Iterator i = request.getSoftCard().getCardHistory().getRequests(); i.hasNext();)
            {
                history.add(i.next());
            }
            assertTrue(history.contains(request));
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    @Test
    public void eachBadParameterGivesItsReject() throws Exception
    {
        String cardId = seedCard();
        assertReject(update("BS" + cardId, "NOSCOPE" + RUN, DC(), cardId, ""), "Scope 'NOSCOPE" + RUN + "' not found");
        assertReject(update("BD" + cardId, SCOPE(), "NODC" + RUN, cardId, ""), "Data Context 'NODC" + RUN + "' not found");
        assertReject(update("BP" + cardId, SCOPE(), DC(), cardId, option("PA" + RUN, "Add") + option("PA" + RUN, "Delete")),
            "-15081");
        assertReject(update("BC" + cardId, SCOPE(), DC(), null, ""), "-20790");
        // None of them made a request: the card is as seeded.
        assertEquals(1, productsOf(cardId));
    }

    @Test
    public void anUnknownCardFailsTheUpdateWithItsReject() throws Exception
    {
        assertReject(update("UC" + RUN, SCOPE(), DC(), "NOCARD" + RUN, ""), "-20300");
    }

    @Test
    public void anUpdateWithoutOptionsIsHandled() throws Exception
    {
        String cardId = seedCard();
        // The bean as the message-driven bean calls it, with the options an UpdateCard message
        // without BusinessAppOptions leaves null.
        UpdateCardManagerHome home = (UpdateCardManagerHome) EJBHomeFactory.getFactory().lookUpHome(UpdateCardManagerHome.class,
            "ejb/UpdateCardManager");
        UpdateCardManagerBusiness bean = home.create();
        User user = new User();
        user.id = "operator";
        user.scope = SCOPE();
        user.role = new Role(SCOPE(), "operator");
        com.evvalio.stdpma.data.issuer.DataContext context = new com.evvalio.stdpma.data.issuer.DataContext();
        context.id = DC();
        context.scope = SCOPE();
        String correlation = "U" + RUN + "-" + (++sequence);
        MessageConsumer consumer = replies(correlation);
        bean.updateCard(user, context, "NO" + cardId, correlation, "CMS", "CHANNEL", cardId, null, "none@example.com", false, null, 4);
        Message reply = consumer.receive(WAIT);
        consumer.close();
        assertNotNull("no reply", reply);
        assertEquals("CardRecord", reply.getJMSType());
        assertTrue(WorkflowRunner.awaitIdle(WAIT));
        assertEquals(2, productsOf(cardId));
    }

    // ---------------------------------------------------------------- helpers

    private static String SCOPE()
    {
        return "US" + RUN;
    }

    private static String DC()
    {
        return "UDC" + RUN;
    }

    private static void assertReject(String xml, String expected) throws Exception
    {
        Message reply = send("UpdateCardRequest", xml);
        assertNotNull("no reply for " + expected, reply);
        String text = ((TextMessage) reply).getText();
        assertEquals(text, "UpdateCardRejectRecord", reply.getJMSType());
        assertTrue(text, text.contains(expected));
    }

    private static String update(String trackingRef, String scope, String dataContext, String cardId, String options)
    {
        return "<UpdateCardRequest><User Id=\"operator\" Scope=\"" + SCOPE() + "\"><Role Id=\"operator\" Scope=\"" + SCOPE() + "\"/></User>"
            + "<DataContext Id=\"" + dataContext + "\" Scope=\"" + scope + "\"/><TrackingRef>" + trackingRef + "</TrackingRef>"
            + "<RequestingSystem>CMS</RequestingSystem><DeliveryChannel>CHANNEL</DeliveryChannel>"
            + (cardId == null ? "" : "<CardId>" + cardId + "</CardId>")
            + "<Email>new@example.com</Email><Forced>false</Forced>" + options + "</UpdateCardRequest>";
    }

    private static String option(String partId, String action)
    {
        return "<BusinessAppOptions><BAId>" + partId + "</BAId><BAAction>" + action + "</BAAction>"
            + "<BAPersoData Name=\"Data\" Value=\"" + action + "\"/></BusinessAppOptions>";
    }

    /** Sends the message to the bean's queue and gives the reply of its correlation id, or null. */
    private static Message send(String type, String text) throws Exception
    {
        String correlation = "U" + RUN + "-" + (++sequence);
        MessageConsumer consumer = replies(correlation);
        MessageProducer producer = session.createProducer(session.createQueue(
            BeanProperty.getString("UpdateCardSessionMessageDrivenBean.destination")));
        TextMessage message = session.createTextMessage(text);
        message.setJMSType(type);
        message.setJMSCorrelationID(correlation);
        producer.send(message);
        producer.close();
        Message reply = consumer.receive(WAIT);
        consumer.close();
        return reply;
    }

    private static MessageConsumer replies(String correlation) throws Exception
    {
        return session.createConsumer(session.createQueue(BeanProperty.getString("ejb/UpdateMessageSender.destination")),
            "JMSCorrelationID = '" + correlation + "'");
    }

    /** The number of manifest products of the card in the database. */
    private static int productsOf(String cardId)
    {
        try
        {
            return SessionManagerTx.getUnitOfWork().readAllObjects(ManifestProduct.class,
                new ExpressionBuilder().get("tl_owner").get("cardId").equal(cardId)).size();
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    /**
     * The scope, its area and data context, and a product (asking for card security notification)
     * of a mandatory part PA and an optional part PB.
     */
    private static void seedConfiguration() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Scope scope = new Scope();
        set(scope, "name", SCOPE());
        Area area = new Area();
        set(area, "name", "UA" + RUN);
        set(area, "scope", scope);
        DataContext dataContext = new DataContext();
        set(dataContext, "name", DC());
        set(dataContext, "area", area);
        set(dataContext, "cardAndRequestArea", area);
        set(dataContext, "productScope", scope);
        PMAProductPart partA = new PMAProductPart();
        set(partA, "mark", mark("PA" + RUN, area));
        PMAProductPart partB = new PMAProductPart();
        set(partB, "mark", mark("PB" + RUN, area));
        PMAProduct product = new PMAProduct();
        set(product, "mark", mark("UP" + RUN, area));
        set(product, "cardSecurityNotificationRequired", Boolean.TRUE);
        set(product, "mandatoryParts", grouper(partA));
        set(product, "optionalParts", grouper(partB));
        for (Object object : new Object[] { scope, area, dataContext, partA, partB, product })
        {
            uow.registerObject(object);
        }
        commit(uow);
    }

    /** A valid card in the scope's area with the product and its part PA installed; gives its id. */
    private static String seedCard() throws Exception
    {
        String cardId = "UC" + RUN + (++sequence);
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area area = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal("UA" + RUN));
        PMAProduct product = (PMAProduct) uow.readObject(PMAProduct.class, new ExpressionBuilder().get("mark").get("id").equal("UP" + RUN));
        PMAProductPart part = (PMAProductPart) uow.readObject(PMAProductPart.class,
            new ExpressionBuilder().get("mark").get("id").equal("PA" + RUN));
        long now = System.currentTimeMillis();
        SoftCard card = new SoftCard(cardId, "5100" + RUN + sequence, new Timestamp(now - 86400000L),
            new Timestamp(now + 3L * 365 * 86400000L), "A CARDHOLDER", area, null);
        set(card, "panSequenceNumber", "01");
        set(card, "email", "old@example.com");
        ManifestProduct issued = new ManifestProduct(product.getPrimaryKey(), card);
        issued.addPart(part.getPrimaryKey());
        card.getCardManifest().install(issued);
        uow.registerObject(card);
        commit(uow);
        return cardId;
    }

    private static TL_PartGrouper grouper(PMAProductPart part) throws Exception
    {
        TL_PartGrouper grouper = new TL_PartGrouper();
        ((Vector) ((ValueHolderInterface) field(grouper.getClass(), "parts").get(grouper)).getValue()).add(part);
        return grouper;
    }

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

    private static void commit(UnitOfWork uow)
    {
        try
        {
            uow.commit();
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    private static void set(Object target, String name, Object value) throws Exception
    {
        Field field = field(target.getClass(), name);
        if (ValueHolderInterface.class.isAssignableFrom(field.getType()))
        {
            ((ValueHolderInterface) field.get(target)).setValue(value);
        }
        else
        {
            field.set(target, value);
        }
    }

    private static Field field(Class<?> type, String name) throws Exception
    {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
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
}
