package com.evvalio.stdpma.jmsimpl;

import com.evvalio.host.Start;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.UserType;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * What the slice tests share: the start on a free broker port with a database, a JMS client
 * session on its broker, sending to and reading from queues by correlation id, and seeding the
 * database through the unit of work.
 */
public class SliceHost
{
    /** How long a test waits for a reply. */
    public static final long WAIT = 30000;

    private Properties saved;
    private Start start;
    private Connection connection;
    private Session session;

    // ---- start and stop

    /** A database URL of its own under target/test-db. */
    public static String fileDatabase()
    {
        File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
        return "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET";
    }

    /** Sets the database URL unless one is set already. */
    public static void useDatabase(String url)
    {
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY, url);
        }
    }

    /**
     * Keeps the system properties to restore them at stop, uses the database, sets the properties
     * given as name, value pairs, starts the start on a free broker port (it logs in anew, so it
     * makes the schema of a new database and loads the reference data) and connects to its broker.
     */
    public void start(String database, String... properties) throws Exception
    {
        saved = (Properties) System.getProperties().clone();
        System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY, database);
        sessionManager().logout();
        for (int i = 0; i < properties.length; i += 2)
        {
            System.setProperty(properties[i], properties[i + 1]);
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        System.setProperty("pma.broker.url", "tcp://localhost:" + port);
        start = new Start();
        start.startUp();
        connect("tcp://localhost:" + port);
    }

    /** Opens a started connection to the broker and a session on it. */
    public void connect(String brokerUrl) throws Exception
    {
        connection = new ActiveMQConnectionFactory(brokerUrl).createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    /** Closes the connection, shuts the start down and restores the system properties, as far as they were made. */
    public void stop() throws Exception
    {
        if (connection != null)
        {
            connection.close();
        }
        if (start != null)
        {
            start.shutDown();
            sessionManager().logout();
        }
        if (saved != null)
        {
            System.setProperties(saved);
        }
    }

    private static AffinaTOPLinkSessionManager sessionManager()
    {
        return (AffinaTOPLinkSessionManager) AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA);
    }

    /** The connection to the broker. */
    public Connection connection()
    {
        return connection;
    }

    /** The session on the connection. */
    public Session session()
    {
        return session;
    }

    // ---- messages

    /** Sends a text message of the type to the queue, with the correlation id when one is given. */
    public void send(String queue, String type, String text, String correlation) throws Exception
    {
        TextMessage message = session.createTextMessage(text);
        message.setJMSType(type);
        if (correlation != null)
        {
            message.setJMSCorrelationID(correlation);
        }
        send(queue, message);
    }

    /** Sends the message to the queue. */
    public void send(String queue, Message message) throws Exception
    {
        MessageProducer producer = session.createProducer(session.createQueue(queue));
        producer.send(message);
        producer.close();
    }

    /**
     * Sends a text message of the type to the queue, to be answered on a temporary queue, and gives
     * the text of the answer received within the wait, or null.
     */
    public String request(String queue, String type, String text, long wait) throws Exception
    {
        Session own = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        try
        {
            Queue replies = own.createTemporaryQueue();
            TextMessage request = own.createTextMessage(text);
            request.setJMSType(type);
            request.setJMSReplyTo(replies);
            own.createProducer(own.createQueue(queue)).send(request);
            TextMessage reply = (TextMessage) own.createConsumer(replies).receive(wait);
            return reply == null ? null : reply.getText();
        }
        finally
        {
            own.close();
        }
    }

    /** A query of the card id by an operator of the scope in the data context of the scope. */
    public static RequestByCardId byCardId(String cardId, String scope, String dataContext)
    {
        RequestByCardId request = new RequestByCardId();
        request.cardId = cardId;
        request.datacontext = new com.evvalio.stdpma.data.issuer.DataContext();
        request.datacontext.id = dataContext;
        request.datacontext.scope = scope;
        request.user = new UserType();
        request.user.id = "operator";
        request.user.scope = scope;
        return request;
    }

    /** A consumer of the queue's messages of the correlation id (and of the further selector when one is given). */
    public MessageConsumer replies(String queue, String correlation, String and) throws Exception
    {
        return session.createConsumer(session.createQueue(queue),
            "JMSCorrelationID = '" + correlation + "'" + (and == null ? "" : " AND " + and));
    }

    /** A consumer of the queue's messages of the correlation id. */
    public MessageConsumer replies(String queue, String correlation) throws Exception
    {
        return replies(queue, correlation, null);
    }

    /** The messages the consumer receives within the wait, up to the number given (all of them for none). */
    public static List<Message> collect(MessageConsumer consumer, int replies, long wait) throws Exception
    {
        List<Message> received = new ArrayList<Message>();
        long end = System.currentTimeMillis() + wait;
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
        return received;
    }

    /** A staged script of the card of the PAN and PAN sequence number setting OFFLINE_LIMIT to the value, under the tracking reference. */
    public static String stagedScript(String pan, int panSequence, String trackingReference, String value)
    {
        return "<stagedScript><RequestID>R-" + trackingReference + "</RequestID><ScriptSequenceNumber>1</ScriptSequenceNumber>"
            + "<AutoRetryCount>0</AutoRetryCount><Card><PAN>" + pan + "</PAN><PANSequence>" + panSequence + "</PANSequence></Card>"
            + "<Application><ApplicationType>VSDC</ApplicationType><ApplicationVersion>1</ApplicationVersion></Application>"
            + "<Script><BusinessFunctionID>SET_LIMIT</BusinessFunctionID><ScriptType>PARAM</ScriptType>"
            + "<BusinessFunctionGroup>1</BusinessFunctionGroup><ValidDevices>1</ValidDevices><Priority>1</Priority>"
            + "<AutoRestageLimit>0</AutoRestageLimit><ValidPeriod><StartDate>2024-05-01 00:00:00</StartDate>"
            + "<EndDate>2025-05-01 00:00:00</EndDate></ValidPeriod><ScriptCommands><ScriptCommand><CLA>84</CLA>"
            + "<INS>24</INS><P1>00</P1><P2>00</P2><DataItems><DataItem><Tag>9F14</Tag><Name>OFFLINE_LIMIT</Name>"
            + "<Value>" + value + "</Value></DataItem></DataItems></ScriptCommand></ScriptCommands></Script>"
            + "<TrackingReference>" + trackingReference + "</TrackingReference></stagedScript>";
    }

    // ---- the database

    /** A read in a unit of work. */
    public interface Read<T>
    {
        /** What the read gives from the unit of work. */
        T from(UnitOfWork uow) throws Exception;
    }

    /** The read in a unit of work of the committed state, abandoned after. */
    public static <T> T committed(Read<T> read) throws Exception
    {
        try
        {
            return read.from(SessionManagerTx.getUnitOfWork());
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    /** The read in a non-transactional unit of work with the caches cleared first, released after. */
    public static <T> T fresh(Read<T> read) throws Exception
    {
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {
            uow.getParent().getIdentityMapAccessor().initializeAllIdentityMaps();
            return read.from(uow);
        }
        finally
        {
            SessionManagerNonTx.release();
        }
    }

    /** Commits the unit of work and abandons it. */
    public static void commit(UnitOfWork uow)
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

    /** Stores the object as new through the model's mappings. */
    public static void store(Object object)
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        try
        {
            uow.registerNewObject(object);
            uow.commit();
        }
        finally
        {
            SessionManagerTx.abandonUnitOfWork();
        }
    }

    /**
     * A scope, an area of it and a data context of the area (for cards and requests) and the
     * scope (for products), registered in the unit of work; gives the data context.
     */
    public static DataContext dataContext(UnitOfWork uow, String scopeName, String areaName, String name) throws Exception
    {
        Scope scope = (Scope) make(Scope.class, "name", scopeName);
        Area area = (Area) make(Area.class, "name", areaName, "scope", scope);
        DataContext dataContext = (DataContext) make(DataContext.class, "name", name, "area", area, "cardAndRequestArea", area,
            "productScope", scope);
        uow.registerObject(scope);
        uow.registerObject(area);
        uow.registerObject(dataContext);
        return dataContext;
    }

    /** A version mark in production of the id (and name), version 1, in the area. */
    public static VersionMark mark(String id, Area area) throws Exception
    {
        return (VersionMark) make(VersionMark.class, "id", id, "name", id, "version", "1", "productionStatus", Integer.valueOf(1),
            "area", area);
    }

    /**
     * A product in production of the id in the area, of a mandatory and an optional part of the
     * ids given, asking for card security notification; registered in the unit of work.
     */
    public static PMAProduct product(UnitOfWork uow, Area area, String id, String mandatoryPart, String optionalPart) throws Exception
    {
        PMAProductPart mandatory = (PMAProductPart) make(PMAProductPart.class, "mark", mark(mandatoryPart, area));
        PMAProductPart optional = (PMAProductPart) make(PMAProductPart.class, "mark", mark(optionalPart, area));
        PMAProduct product = (PMAProduct) make(PMAProduct.class, "mark", mark(id, area), "cardSecurityNotificationRequired", Boolean.TRUE,
            "mandatoryParts", grouper(mandatory), "optionalParts", grouper(optional));
        uow.registerObject(mandatory);
        uow.registerObject(optional);
        return (PMAProduct) uow.registerObject(product);
    }

    /**
     * Commits a valid card of the id and PAN in the area of the name (e-mail old@example.com),
     * with the product of the id and its part of the id installed.
     */
    public static void card(String cardId, String pan, String areaName, String productId, String partId) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area area = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal(areaName));
        PMAProduct product = (PMAProduct) uow.readObject(PMAProduct.class, new ExpressionBuilder().get("mark").get("id").equal(productId));
        PMAProductPart part = (PMAProductPart) uow.readObject(PMAProductPart.class, new ExpressionBuilder().get("mark").get("id").equal(partId));
        long now = System.currentTimeMillis();
        SoftCard card = new SoftCard(cardId, pan, new Timestamp(now - 86400000L), new Timestamp(now + 3L * 365 * 86400000L), "A CARDHOLDER",
            area, null);
        set(card, "panSequenceNumber", "01");
        set(card, "email", "old@example.com");
        ManifestProduct issued = new ManifestProduct(product.getPrimaryKey(), card);
        issued.addPart(part.getPrimaryKey());
        card.getCardManifest().install(issued);
        uow.registerObject(card);
        commit(uow);
    }

    private static TL_PartGrouper grouper(PMAProductPart part) throws Exception
    {
        TL_PartGrouper grouper = new TL_PartGrouper();
        ((Vector) ((ValueHolderInterface) get(grouper, "parts")).getValue()).add(part);
        return grouper;
    }

    // ---- fields

    /** An object of the type made by its no-argument constructor, with the attributes given as name, value pairs set. */
    public static Object make(Class<?> type, Object... attributes) throws Exception
    {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (int i = 0; i < attributes.length; i += 2)
        {
            set(object, (String) attributes[i], attributes[i + 1]);
        }
        return object;
    }

    /** Sets the field of the object, or the value of its value holder. */
    public static void set(Object object, String name, Object value) throws Exception
    {
        Field field = field(object.getClass(), name);
        if (ValueHolderInterface.class.isAssignableFrom(field.getType()))
        {
            ((ValueHolderInterface) field.get(object)).setValue(value);
        }
        else
        {
            field.set(object, value);
        }
    }

    /** The field of the object as it is. */
    public static Object get(Object object, String name) throws Exception
    {
        return field(object.getClass(), name).get(object);
    }

    /** The field of the object, or the value of its value holder. */
    public static Object value(Object object, String name) throws Exception
    {
        Object value = get(object, name);
        return value instanceof ValueHolderInterface ? ((ValueHolderInterface) value).getValue() : value;
    }

    /** The field of the name, accessible, declared by the type or a superclass of it. */
    public static Field field(Class<?> type, String name) throws Exception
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
