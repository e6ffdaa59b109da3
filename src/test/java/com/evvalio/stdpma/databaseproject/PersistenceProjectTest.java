/*
 * Logs in once, through AppConfig's PMA session manager bean, and checks the mapping projects: the
 * descriptor count and initialisation, the read-only and reference data projects, and round trips
 * of several object graphs. Each round trip commits through a SessionManagerTx unit of work,
 * clears the session's identity maps and then reads back, so values come from rows and not from
 * cached objects. The helpers set and get work through the descriptor's attribute mappings,
 * descriptor finds the right descriptor for aggregates, and value runs SQL with one bound
 * argument.
 */
package com.evvalio.stdpma.databaseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentContext;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.queries.ValueReadQuery;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The persistence projects log in through the session manager on a database under target/ (a new
 * one per run) and store and read back objects of the classes they map. The model classes are
 * stand-ins that carry only their mapped attributes, so the tests set and read them through the
 * project's own mappings.
 */
public class PersistenceProjectTest
{
    /**
     * Set once in logIn and used by every test and helper.
     */
    private static DatabaseSession session;

    @BeforeClass
    public static void logIn()
    {
        // A URL set from outside is kept; otherwise an H2 file database is made, with NON_KEYWORDS
        // letting VALUE, PRIMARY and OFFSET be used as identifiers.
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        }
        session = ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getSession();
    }

    @Test
    public void everyDescriptorOfTheConstructorInitialisesAtLogin()
    {
        // The session must hold exactly the descriptors the project orders. The next assertion and
        // the read-only test both pin that count at 216, so adding or removing a mapped class
        // means changing it in both places.
        assertEquals(new toplinkproject().getOrderedDescriptors().size(), session.getDescriptors().size());
        assertEquals(216, session.getDescriptors().size());
        for (Iterator descriptors = session.getDescriptors().values().iterator(); descriptors.hasNext();)
        {
            ClassDescriptor descriptor = (ClassDescriptor)descriptors.next();
            // Interface and aggregate descriptors are initialised through their implementors and
            // owners.
            assertTrue(descriptor.getAlias(), descriptor.isFullyInitialized()
                || descriptor.isDescriptorForInterface() || descriptor.isAggregateDescriptor());
        }
        // The schema was generated from the descriptors: a sequenced insert works on any table.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // The key is filled in by sequencing during commit, so a non-null key after commit shows
        // that the row was inserted.
        Area area = (Area)uow.registerNewObject(new Area());
        uow.commit();
        assertNotNull(get(area, "primaryKey"));
    }

    @Test
    public void readOnlyAndReferenceDataProjectsLogIn()
    {
        // Each project gets its own session manager, logged out in finally so its connection does
        // not stay open after a failed assertion.
        String[] projects = { toplinkReadOnlyProject.class.getName(), toplinkReferenceDataProject.class.getName() };
        for (int i = 0; i < projects.length; i++)
        {
            AffinaTOPLinkSessionManager manager = new AffinaTOPLinkSessionManager(projects[i]);
            try
            {
                DatabaseSession readOnly = manager.getSession();
                assertTrue(readOnly.isConnected());
                // Both projects have the same 216 descriptors as the main one, but their Area
                // descriptor is read-only.
                assertEquals(216, readOnly.getDescriptors().size());
                assertTrue(readOnly.getDescriptor(Area.class).shouldBeReadOnly());
                assertTrue(readOnly.getDescriptor(Area.class).isFullyInitialized());
            }
            finally
            {
                manager.logout();
            }
        }
    }

    @Test
    public void issuerConsignmentIsReadBackWithItsDataAndContext()
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        IssuerConsignment consignment = new IssuerConsignment();
        IssuerConsignmentData data = new IssuerConsignmentData();
        IssuerConsignmentContext context = new IssuerConsignmentContext();
        set(consignment, "sourceFilename", "create-0001.xml");
        set(data, "issuer_name", "ISSUER1");
        set(data, "bureau_id", "BUREAU1");
        set(context, "failedRequests", Integer.valueOf(2));
        set(consignment, "consignmentdata", data);
        set(consignment, "context", context);
        // Only the consignment is registered; its data and context are reached through its
        // mappings and written with it.
        uow.registerNewObject(consignment);
        uow.commit();
        // Emptying every identity map makes the read below build new objects from rows.
        session.getIdentityMapAccessor().initializeAllIdentityMaps();

        // The read uses a non-transactional unit of work, which is released in finally whatever
        // the assertions do.
        UnitOfWork reader = SessionManagerNonTx.getUnitOfWork();
        try
        {
            IssuerConsignment read = (IssuerConsignment)reader.readObject(IssuerConsignment.class,
                new ExpressionBuilder().get("sourceFilename").equal("create-0001.xml"));
            // Equal primary keys show that the object read is the row just written.
            assertEquals(get(consignment, "primaryKey"), get(read, "primaryKey"));
            Object readData = get(read, "consignmentdata");
            assertEquals("ISSUER1", get(readData, "issuer_name"));
            assertEquals("BUREAU1", get(readData, "bureau_id"));
            assertEquals(Integer.valueOf(2), get(get(read, "context"), "failedRequests"));
        }
        finally
        {
            SessionManagerNonTx.release();
        }
    }

    @Test
    public void cardRequestListenerIsFoundAgainByItsListenerId() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // With no stored listener of this id, create registers a new one in the unit of work.
        IssuerRequestListenerMessageSender created = IssuerRequestListenerMessageSender.create(uow, "issuer-request-sender-test");
        uow.commit();
        session.getIdentityMapAccessor().initializeAllIdentityMaps();

        // A second create with the same id finds the stored listener instead of registering another.
        UnitOfWork again = SessionManagerTx.getUnitOfWork();
        try
        {
            IssuerRequestListenerMessageSender found = IssuerRequestListenerMessageSender.create(again, "issuer-request-sender-test");
            assertEquals("issuer-request-sender-test", found.getListenerId());
            assertEquals(get(created, "primaryKey"), get(found, "primaryKey"));
        }
        finally
        {
            // The second unit of work changed nothing that needs keeping, so it is abandoned
            // rather than committed.
            SessionManagerTx.abandonUnitOfWork();
        }
        // The row is one of CARD_REQUEST_LISTENERS; its class indicator brings back the sender's class.
        assertTrue(session.readObject(AbstractCardRequestListener.class,
            new ExpressionBuilder().get("primaryKey").equal(get(created, "primaryKey"))) instanceof IssuerRequestListenerMessageSender);
    }

    @Test
    public void blobConverterStoresANullValueAsNull()
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        SimpleDataStore store = new SimpleDataStore();
        // An element with a null value, which the converter must write as a NULL column.
        SimpleDataStoreElement empty = new SimpleDataStoreElement("blob-test-empty", null);
        // A value large enough to need a BigInteger, stored in serialized form.
        SimpleDataStoreElement serialized = new SimpleDataStoreElement("blob-test-value",
            new BigInteger("123456789012345678901234567890"));
        set(empty, "tl_EncodingDataStore", store);
        set(serialized, "tl_EncodingDataStore", store);
        // The map is keyed by element name, the same names that the SQL checks below select by.
        Map elements = new HashMap();
        elements.put("blob-test-empty", empty);
        elements.put("blob-test-value", serialized);
        set(store, "elements", elements);
        // Only the store is registered; its elements are reached through its map and written with
        // it.
        uow.registerNewObject(store);
        uow.commit();
        session.getIdentityMapAccessor().initializeAllIdentityMaps();

        // A null value is written as a NULL column, not as the serialized form of null.
        assertNull(value("select OTHER_VALUE from SIMPLE_DATA_STORE_ELEMENTS where NAME = #ID", "blob-test-empty"));
        assertNotNull(value("select OTHER_VALUE from SIMPLE_DATA_STORE_ELEMENTS where NAME = #ID", "blob-test-value"));
        // Reading the store again after the caches were cleared rebuilds the elements from their
        // rows; the BigInteger must come back equal by value.
        Map read = (Map)get(session.readObject(store), "elements");
        assertNull(get(read.get("blob-test-empty"), "otherValue"));
        assertEquals(new BigInteger("123456789012345678901234567890"), get(read.get("blob-test-value"), "otherValue"));
    }

    @Test
    public void cardManifestProductsAndApplicationsAreReadBackFromTheDatabase()
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // The cardId is the key the card is read back by further down.
        SoftCard card = new SoftCard();
        set(card, "cardId", "manifest-read-test");
        set(card, "reissued", Boolean.FALSE);
        CardManifest manifest = new CardManifest();
        ManifestProductWatcher products = new ManifestProductWatcher();
        ManifestApplicationWatcher applications = new ManifestApplicationWatcher();
        set(manifest, "productView", products);
        set(manifest, "applicationView", applications);
        set(card, "manifest", manifest);
        // The product and the application carry different OIDs, so neither read-back can match the
        // other's row.
        ManifestProduct product = new ManifestProduct();
        set(product, "m_orderingindex", Integer.valueOf(0));
        set(product, "productOID", new BigDecimal(71));
        set(product, "tl_owner", card);
        ((Vector)get(products, "elements")).add(product);
        // As with the product, the application's tl_owner is set to the card, the link that the
        // read-back follows.
        ManifestApplication application = new ManifestApplication();
        set(application, "applicationOID", new BigDecimal(72));
        set(application, "tl_owner", card);
        ((Vector)get(applications, "elements")).add(application);
        // Only the card is registered; its manifest, watchers and their elements are written with
        // it through the mappings.
        uow.registerNewObject(card);
        uow.commit();
        session.getIdentityMapAccessor().initializeAllIdentityMaps();

        // The watchers' elements are found by the card's own OID, through the manifest's views.
        SoftCard read = (SoftCard)session.readObject(SoftCard.class,
            new ExpressionBuilder().get("cardId").equal("manifest-read-test"));
        // Products are read through the manifest's getProductsFromView, while applications are
        // read straight from the watcher's elements vector.
        Iterator readProducts = read.getCardManifest().getProductsFromView();
        assertEquals(new BigDecimal(71), get(readProducts.next(), "productOID"));
        // Exactly one product must come back.
        assertTrue(!readProducts.hasNext());
        Vector readApplications = (Vector)get(get(read.getCardManifest(), "applicationView"), "elements");
        assertEquals(1, readApplications.size());
        assertEquals(new BigDecimal(72), get(readApplications.get(0), "applicationOID"));
    }

    /** Sets an attribute through the mapping that maps it. */
    private static void set(Object object, String attribute, Object value)
    {
        // Setting through the mapping writes the value as the mapping defines it, including into
        // an indirection holder, and needs no setter.
        descriptor(object).getMappingForAttributeName(attribute).setRealAttributeValueInObject(object, value);
    }

    /** Reads an attribute through the mapping that maps it, instantiating an indirect value. */
    private static Object get(Object object, String attribute)
    {
        // The mapping API takes EclipseLink's internal session type, so the logged-in
        // DatabaseSession is cast to it.
        return descriptor(object).getMappingForAttributeName(attribute)
            .getRealAttributeValueFromObject(object, (AbstractSession)session);
    }

    /** The descriptor of the object; an aggregate's is the one its owner's mapping uses. */
    private static ClassDescriptor descriptor(Object object)
    {
        // An aggregate object is described by its owner's mapping, so each case takes the
        // reference descriptor of the mapping that holds it: consignmentdata on IssuerConsignment,
        // manifest on SoftCard.
        if (object instanceof IssuerConsignmentData)
        {
            return ((AggregateObjectMapping)session.getDescriptor(IssuerConsignment.class)
                .getMappingForAttributeName("consignmentdata")).getReferenceDescriptor();
        }
        if (object instanceof CardManifest)
        {
            return ((AggregateObjectMapping)session.getDescriptor(SoftCard.class)
                .getMappingForAttributeName("manifest")).getReferenceDescriptor();
        }
        if (object instanceof ManifestProductWatcher || object instanceof ManifestApplicationWatcher)
        {
            // Watchers sit one level further down: the manifest's descriptor is found first
            // through a new CardManifest, then productView or applicationView is chosen by the
            // watcher's type.
            return ((AggregateObjectMapping)descriptor(new CardManifest()).getMappingForAttributeName(
                object instanceof ManifestProductWatcher ? "productView" : "applicationView")).getReferenceDescriptor();
        }
        // Every other object uses the session's descriptor for its class.
        return session.getDescriptor(object);
    }

    /** The first column of the first row the SQL selects, for one bound argument. */
    private static Object value(String sql, String argument)
    {
        // In the SQL, #ID marks the argument that addArgument names.
        ValueReadQuery query = new ValueReadQuery(sql);
        query.addArgument("ID");
        // Binding sends the value as a statement parameter rather than writing it into the SQL
        // text.
        query.bindAllParameters();
        Vector arguments = new Vector();
        arguments.add(argument);
        // The value query returns the first column of the first row.
        return session.executeQuery(query, arguments);
    }
}
