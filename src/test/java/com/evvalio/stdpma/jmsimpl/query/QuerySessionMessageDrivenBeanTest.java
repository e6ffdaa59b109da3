/*
 * Integration tests that drive the query message-driven bean through a running broker against an
 * in-memory H2 database. Each test seeds cards through EclipseLink units of work, then sends an
 * XML request whose JMS type names the job to the bean's configured queue and waits on a temporary
 * reply queue. The test checks the reply text, the reply's JMS type left in lastType, and the
 * committed database state read back afterwards. All tests share one SliceHost, one scope, area
 * and data context made once per class, and one static counter that feeds both card ids and
 * correlation ids. seedScope has to run before any card seeding, because seedCard and
 * seedProductCard look the area up by its name.
 */
package com.evvalio.stdpma.jmsimpl.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.evvalio.stdpma.jmsimpl.SliceHost.commit;
import static com.evvalio.stdpma.jmsimpl.SliceHost.get;
import static com.evvalio.stdpma.jmsimpl.SliceHost.set;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.BusinessDataStoreElement;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.UserType;
import com.evvalio.stdpma.jmsimpl.SliceHost;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each query and card maintenance job, sent through the broker to the query bean as the start
 * attaches it, on cards seeded in the database; the reply is read from the request's reply queue.
 */
public class QuerySessionMessageDrivenBeanTest
{
    /** Distinct per run, so the cards do not meet those of another test class in the same database. */
    private static final String RUN = Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
    /**
     * Scope name used in the user and data context XML, in the request objects and as the scope of
     * staged destinations and packages.
     */
    private static final String SCOPE = "QS" + RUN;
    /**
     * Name of the data context seeded in seedScope and sent in every request, so the bean resolves
     * cards in this run's area.
     */
    private static final String DC = "DC" + RUN;

    /**
     * One host for the whole class: started in startContainer, stopped in stopContainer, and
     * giving the broker connection and session that send and the lookup test use.
     */
    private static final SliceHost host = new SliceHost();
    /**
     * Unsynchronized counter shared by send (correlation ids "Q" + n) and seedCard (card ids "C" +
     * RUN + n), so neither series is consecutive, but no value repeats within a run.
     */
    private static int sequence;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while connections come and
        // go; NON_KEYWORDS lets H2 accept VALUE, PRIMARY and OFFSET as column names.
        host.start("jdbc:h2:mem:query;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        // Must follow start and precede every seedCard call, since the cards link to the area this
        // creates.
        seedScope();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        // Runs once after every test of the class.
        host.stop();
    }

    @Test
    public void cardDetailsByCardIdComeFromTheDatabase() throws Exception
    {
        // Holder "H1" + RUN, account "A1" + RUN; the returned id is all upper case.
        String cardId = seedCard("H1", "A1", "5000000000000001");
        // The card id is sent lower-cased, so the lookup has to find the card without regard to
        // case; the reply must still carry the stored upper-case id.
        String reply = send("QCDRequestByCardId", XMLWriter.writeQCDRequestByCardIdMessage(byCardId(cardId.toLowerCase())));
        assertTrue(reply, reply.contains(cardId));
        assertTrue(reply, reply.contains("5000000000000001"));
        // The account number as seedCard stores it: the given prefix followed by the run id.
        assertTrue(reply, reply.contains("A1" + RUN));
    }


    @Test
    public void cardDetailsByPlasticNumberListEveryCardOfIt() throws Exception
    {
        // Two cards with the same holder, account and plastic number; the query by plastic number
        // must return both.
        String first = seedCard("H2", "A2", "5000000000000002");
        String second = seedCard("H2", "A2", "5000000000000002");
        RequestByPAN request = new RequestByPAN();
        request.textualPlasticNumber = "5000000000000002";
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCDRequestByPAN", XMLWriter.writeQCDRequestByPANMessage(request));
        // lastType holds the JMS type of the reply that send has just received.
        assertEquals("QCDResponse", lastType);
        assertTrue(reply, reply.contains(first) && reply.contains(second));
    }

    @Test
    public void cardDetailsByCardholderIdGiveTheHoldersCards() throws Exception
    {
        String cardId = seedCard("H3", "A3", "5000000000000003");
        RequestByCardHolderId request = new RequestByCardHolderId();
        // seedCard stores the holder id as the prefix followed by the run id, so the request must
        // use the same form.
        request.cardHolderId = "H3" + RUN;
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCDRequestByCardholderId", XMLWriter.writeQCDRequestByCardholderIdMessage(request));
        assertTrue(reply, reply.contains(cardId) && reply.contains("H3" + RUN));
    }

    @Test
    public void cardDetailsByAccountNumberGiveTheAccountsCards() throws Exception
    {
        String cardId = seedCard("H4", "A4", "5000000000000004");
        RequestByAccNo request = new RequestByAccNo();
        // Same suffixing as the holder id: prefix followed by the run id.
        request.cardAccountNumber = "A4" + RUN;
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCDRequestByAccNo", XMLWriter.writeQCDRequestByAccNoMessage(request));
        assertTrue(reply, reply.contains(cardId) && reply.contains("A4" + RUN));
    }

    @Test
    public void setChipStatusSuspendsTheCardAndRecordsItInItsHistory() throws Exception
    {
        String cardId = seedCard("H5", "A5", "5000000000000005");
        // Built by hand rather than through XMLWriter; the user and data context elements come
        // from the helpers so they match the seeded scope.
        String reply = send("SetChipStatusRequest", "<SetChipStatusRequest>" + userXml() + dataContextXml()
            + "<CardId>" + cardId + "</CardId><TrackingRef>SCS" + RUN + "</TrackingRef>"
            + "<ChipStatus>Suspended</ChipStatus><Reason>lost</Reason></SetChipStatusRequest>");
        assertEquals("SetChipStatusResponse", lastType);
        assertFalse(reply, reply.contains("Rejection"));
        // seedCard seeds cardStatus 1; after the Suspended request the committed card must hold 2.
        assertEquals(2, ((Integer) get(readCard(cardId), "cardStatus")).intValue());

        // The tracking reference of the status change must then show up in the card's history.
        String history = send("QCHRequestByCardId", XMLWriter.writeQCHRequestByCardIdMessage(byCardId(cardId)));
        assertEquals("QCHResponse", lastType);
        assertTrue(history, history.contains("SCS" + RUN));
    }

    @Test
    public void cardHistoryByTrackingReferenceGivesThatRequest() throws Exception
    {
        String cardId = seedCard("H6", "A6", "5000000000000006");
        // The reply is not checked, but send still waits for it, so the status change has been
        // handled before the history query below goes out.
        send("SetChipStatusRequest", "<SetChipStatusRequest>" + userXml() + dataContextXml()
            + "<CardId>" + cardId + "</CardId><TrackingRef>TRK" + RUN + "</TrackingRef>"
            + "<ChipStatus>Cancelled</ChipStatus><Reason>closed</Reason></SetChipStatusRequest>");
        // Looks the history up by the tracking reference alone, not by card id.
        com.evvalio.stdpma.data.query.RequestByTrackRef request = new com.evvalio.stdpma.data.query.RequestByTrackRef();
        request.TrackingRef = "TRK" + RUN;
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCHRequestByTrackRef", XMLWriter.writeQCHRequestByTrackRefMessage(request));
        assertEquals("QCHResponse", lastType);
        assertTrue(reply, reply.contains("TRK" + RUN) && reply.contains("Cancelled"));
    }

    @Test
    public void updateCardholderSetsTheEmailOfTheHoldersCards() throws Exception
    {
        String cardId = seedCard("H7", "A7", "5000000000000007");
        String reply = send("UpdateCardholderRequest", "<UpdateCardholderRequest>" + userXml() + dataContextXml()
            + "<CardholderId>H7" + RUN + "</CardholderId><TrackingRef>UCH" + RUN + "</TrackingRef>"
            + "<Email>new@example.com</Email></UpdateCardholderRequest>");
        assertEquals("UpdateCardholderResponse", lastType);
        assertFalse(reply, reply.contains("Rejection"));
        // Read from the committed card, so the change must have been committed before the reply
        // arrived.
        assertEquals("new@example.com", get(readCard(cardId), "email"));
    }

    @Test
    public void purgeSupersededCardDropsTheCardsPersonalData() throws Exception
    {
        String cardId = seedCard("H8", "A8", "5000000000000008");
        // The card is seeded with reissued false; this commits it as true before the purge is
        // requested.
        markReissued(cardId);
        // Waits only 3 s, because the purge sends no reply and this call is expected to time out
        // and return null.
        send("PurgeSupersededCardRequest", "<PurgeSupersededCardRequest>" + dataContextXml()
            + "<CardId>" + cardId + "</CardId><TrackingRef>PSC" + RUN + "</TrackingRef><Reason>replaced</Reason>"
            + "</PurgeSupersededCardRequest>", 3000);
        // No reply is sent for a purge; a query sent after it is answered once the purge is committed.
        send("QCDRequestByCardId", XMLWriter.writeQCDRequestByCardIdMessage(byCardId(cardId)));
        // businessData is read through its value holder, so the assertion sees a null holder value
        // instead of going through getBusinessData.
        assertNull(((ValueHolderInterface) get(readCard(cardId), "businessData")).getValue());
    }

    @Test
    public void deleteDataItemByCardIdRemovesTheItem() throws Exception
    {
        String cardId = seedCard("H9", "A9", "5000000000000009");
        // Every seeded card carries a "Photo" business data element, so there is an item to
        // delete.
        String reply = send("DeleteDataItemRequestByCardId", "<DeleteDataItemRequestByCardId>" + userXml() + dataContextXml()
            + "<CardId>" + cardId + "</CardId><TrackingRef>DDI" + RUN + "</TrackingRef><DataItemName>Photo</DataItemName>"
            + "</DeleteDataItemRequestByCardId>");
        assertEquals("DeleteDataItemResponse", lastType);
        assertFalse(reply, reply.contains("Rejection"));
        // businessItem returns the element looked up by name on the committed card; null here
        // means it was removed.
        assertNull(businessItem(cardId, "Photo"));
    }

    @Test
    public void deleteDataItemByPlasticNumberRemovesTheItemOfEachCard() throws Exception
    {
        // Two cards sharing one plastic number; the delete by plastic number must reach both.
        String first = seedCard("H10", "A10", "5000000000000010");
        String second = seedCard("H10", "A10", "5000000000000010");
        String reply = send("DeleteDataItemRequestByPAN", "<DeleteDataItemRequestByPAN>" + userXml() + dataContextXml()
            + "<TextualPlasticNumber>5000000000000010</TextualPlasticNumber><TrackingRef>DDP" + RUN + "</TrackingRef>"
            + "<DataItemName>Photo</DataItemName></DeleteDataItemRequestByPAN>");
        assertFalse(reply, reply.contains("Rejection"));
        assertNull(businessItem(first, "Photo"));
        assertNull(businessItem(second, "Photo"));
    }

    @Test
    public void deleteExpiredPhotosNamesTheCardsWhosePhotoExpired() throws Exception
    {
        String expired = seedCard("H11", "A11", "5000000000000011");
        // A photo delete date already past: this card's photo is expected to go.
        setBusinessItem(expired, "DeletePhotoDate", "2000-01-01");
        String kept = seedCard("H11", "A11", "5000000000000012");
        // A delete date far in the future: this card must keep its photo and stay out of the
        // reply.
        setBusinessItem(kept, "DeletePhotoDate", "2999-01-01");
        String reply = send("DeleteExpiredPhotosRequest", "<DeleteExpiredPhotosRequest>" + userXml() + dataContextXml()
            + "<TrackingRef>DEP" + RUN + "</TrackingRef></DeleteExpiredPhotosRequest>");
        // The expired-photo job answers with the same reply type as the single data item deletes.
        assertEquals("DeleteDataItemResponse", lastType);
        assertTrue(reply, reply.contains(expired));
        assertFalse(reply, reply.contains(kept));
        assertNull(businessItem(expired, "Photo"));
        assertNotNull(businessItem(kept, "Photo"));
    }

    @Test
    public void anUnknownCardIsRejected() throws Exception
    {
        // No card with this id is ever seeded.
        String reply = send("QCDRequestByCardId", XMLWriter.writeQCDRequestByCardIdMessage(byCardId("NOCARD" + RUN)));
        assertEquals("QCDResponse", lastType);
        // The reply is expected to carry the code -11000.
        assertTrue(reply, reply.contains("-11000"));
    }

    @Test
    public void badRequestXmlIsConsumedWithoutReply() throws Exception
    {
        // Truncated XML: no reply arrives, so send returns null after its 3 s wait.
        assertNull(send("QCDRequestByCardId", "<QCDRequestByCardId><CardId>", 3000));
        // The bad message is not delivered again: the next request is answered.
        String cardId = seedCard("H12", "A12", "5000000000000013");
        // Runs after the bad message, so a redelivered bad message would delay or block this
        // answer.
        assertTrue(send("QCDRequestByCardId", XMLWriter.writeQCDRequestByCardIdMessage(byCardId(cardId))).contains(cardId));
    }


    @Test
    public void aQueryBeanThatCannotBeFoundFailsTheMessageWithTheLookupError() throws Exception
    {
        // Keep the bound home so the finally block can restore it for the other tests.
        EJBHome home = EJBHomeFactory.getFactory().lookUpHome(EJBHome.class, "ejb/QueryCardManager");
        // With the name unbound, the bean's lookup of its query manager fails.
        EJBHomeFactory.getFactory().unbind("ejb/QueryCardManager");
        try
        {
            // Created and called directly instead of through the broker, so the lookup exception
            // reaches the test.
            QuerySessionMessageDrivenBean bean = new QuerySessionMessageDrivenBean();
            set(bean, "session", host.session());
            // Only the JMS type and a parseable body are set; no reply queue is needed, since
            // processing is expected to stop at the lookup.
            TextMessage request = host.session().createTextMessage(XMLWriter.writeQCHRequestByCardIdMessage(byCardId("ANY")));
            request.setJMSType("QCHRequestByCardId");
            // Expected to throw HomeFactoryException; returning normally fails the test.
            bean.processReceivedMessage(request);
            fail("the message was processed");
        }
        catch (HomeFactoryException expected)
        {
            // alarmed and thrown on, so the message is rolled back
        }
        finally
        {
            // Rebinds the home whatever the outcome, since JUnit does not fix the order of the
            // tests that follow.
            EJBHomeFactory.getFactory().bind("ejb/QueryCardManager", home);
        }
    }

    @Test
    public void cardManifestByCardIdGivesTheProductAndItsParts() throws Exception
    {
        // seedProductCard gives the card the shared product "PROD" + RUN with its one part "PART"
        // + RUN, plus an update request in state 50.
        String cardId = seedProductCard("H20", "A20", "5000000000000020", 50);
        String reply = send("QCMRequestByCardId", XMLWriter.writeQCMRequestByCardIdMessage(byCardId(cardId)));
        assertEquals("QCMResponse", lastType);
        // The manifest reply names both the product and its part by their mark ids.
        assertTrue(reply, reply.contains("PROD" + RUN) && reply.contains("PART" + RUN));
    }

    @Test
    public void cardManifestByPlasticNumberGivesTheCardsOfIt() throws Exception
    {
        String cardId = seedProductCard("H21", "A21", "5000000000000021", 50);
        RequestByPAN request = new RequestByPAN();
        request.textualPlasticNumber = "5000000000000021";
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCMRequestByPAN", XMLWriter.writeQCMRequestByPANMessage(request));
        assertEquals("QCMResponse", lastType);
        assertTrue(reply, reply.contains(cardId) && reply.contains("PROD" + RUN));
    }

    @Test
    public void cardManifestByCardPersoDataFindsTheCardOfTheDeviceId() throws Exception
    {
        // The product card id doubles as the device id to look up.
        String cardId = seedProductCard("H22", "A22", "5000000000000022", 50);
        com.evvalio.stdpma.data.query.RequestByCardPersoData request = new com.evvalio.stdpma.data.query.RequestByCardPersoData();
        // A personalisation pair named DEVICEID whose value is the card id.
        com.evvalio.stdpma.data.issuer.NameValuePair deviceId = new com.evvalio.stdpma.data.issuer.NameValuePair("DEVICEID", cardId, "None");
        request.cardPersonalisationData = new com.evvalio.stdpma.data.issuer.NameValuePair[] { deviceId };
        request.datacontext = dataContext();
        request.user = user();
        String reply = send("QCMRequestByCardPersoData", XMLWriter.writeQCMRequestByCardPersoDataMessage(request));
        assertEquals("QCMResponse", lastType);
        assertTrue(reply, reply.contains(cardId) && reply.contains("PART" + RUN));
    }

    @Test
    public void availableOptionsOfferTheProductsParts() throws Exception
    {
        String cardId = seedProductCard("H23", "A23", "5000000000000023", 50);
        // The options request is addressed by card id, like the card detail query.
        String reply = send("QAORequest", XMLWriter.writeQAORequestMessage(byCardId(cardId)));
        assertEquals("QAOResponse", lastType);
        assertTrue(reply, reply.contains("PROD" + RUN) && reply.contains("PART" + RUN));
    }

    @Test
    public void stagedUpdatesGiveThePackageTheDestinationHolds() throws Exception
    {
        String cardId = seedProductCard("H24", "A24", "5000000000000024", 50);
        // The destination id and scope match those seedProductCard wrote into the update request's
        // details.
        com.evvalio.stdsds.ejb.common.DestinationId destination = new com.evvalio.stdsds.ejb.common.DestinationId();
        destination.scope = SCOPE;
        destination.id = "DEST" + RUN;
        com.evvalio.stdsds.ejb.common.StagedPackage staged = new com.evvalio.stdsds.ejb.common.StagedPackage();
        staged.deliveryUrl = "https://updates.example.com/" + cardId;
        staged.packageId = new com.evvalio.stdsds.ejb.common.PackageId();
        staged.packageId.scope = SCOPE;
        // Package id "UPD" + card id, which is also the tracking id of the seeded update request.
        staged.packageId.id = "UPD" + cardId;
        // Stages the package with its delivery URL for this destination and card before the query
        // is sent.
        com.evvalio.stdsds.ejb.destinationquery.DestinationQueryBean.stage(destination, cardId, staged);
        String reply = send("QSURequest", XMLWriter.writeQSURequestMessage(byCardId(cardId)));
        assertEquals("QSUResponse", lastType);
        // The reply must carry both the staged delivery URL and the package id.
        assertTrue(reply, reply.contains("https://updates.example.com/" + cardId) && reply.contains("UPD" + cardId));
    }

    @Test
    public void stagedUpdatesCallAnUpdateTheDestinationDoesNotHoldYetPending() throws Exception
    {
        String cardId = seedProductCard("H26", "A26", "5000000000000026", 50);
        // Nothing is staged for this card's destination, so the reply is expected to mark the
        // update as pending.
        String reply = send("QSURequest", XMLWriter.writeQSURequestMessage(byCardId(cardId)));
        assertEquals("QSUResponse", lastType);
        assertTrue(reply, reply.contains("<RequestPending>true</RequestPending>"));
    }

    @Test
    public void deleteDeliveryPackageTakesTheUpdateOffTheCard() throws Exception
    {
        String cardId = seedProductCard("H25", "A25", "5000000000000025", 50);
        // The tracking reference to delete is "UPD" + card id, the tracking id of the update
        // request seedProductCard made.
        String reply = send("DeleteDeliveryPackageRequest", "<DeleteDeliveryPackageRequest>" + userXml() + dataContextXml()
            + "<TrackingRef>DEL" + cardId + "</TrackingRef><TrackingReferenceToBeDeleted Id=\"UPD" + cardId
            + "\" Scope=\"" + SCOPE + "\"/></DeleteDeliveryPackageRequest>");
        // Checked before the manifest, so a rejection shows up in the failure message.
        assertEquals("DeleteDeliveryPackageResponse", lastType);
        assertFalse(reply, reply.contains("Rejection"));
        // The staged update is off the manifest: the issued product is the latest again.
        assertNull(readCard(cardId).getCardManifest().getInstalledManifestProduct().getRequest());
    }

    @Test
    public void deletingAnUnknownDeliveryPackageIsRejected() throws Exception
    {
        // No request with tracking id "NONE" + RUN exists.
        String reply = send("DeleteDeliveryPackageRequest", "<DeleteDeliveryPackageRequest>" + userXml() + dataContextXml()
            + "<TrackingRef>DELX" + RUN + "</TrackingRef><TrackingReferenceToBeDeleted Id=\"NONE" + RUN
            + "\" Scope=\"" + SCOPE + "\"/></DeleteDeliveryPackageRequest>");
        assertEquals("DeleteDeliveryPackageResponse", lastType);
        // The rejection is expected to carry the code -19160.
        assertTrue(reply, reply.contains("-19160"));
    }

    // ---------------------------------------------------------------- helpers

    private static String send(String type, String xml) throws Exception
    {
        // Default wait of 20 s for a reply.
        return send(type, xml, 20000);
    }

    /** Sends the request to the bean's queue and gives the reply's text (type checked by the caller through lastType). */
    private static String lastType;

    /**
     * Opens a non-transacted, auto-acknowledge session of its own for each request and closes it
     * in the finally block; returns null when no reply arrives within wait milliseconds.
     */
    private static String send(String type, String xml, long wait) throws Exception
    {
        // Cleared first, so a timed-out call leaves null and a test cannot pass on the type of an
        // earlier reply.
        lastType = null;
        Session session = host.connection().createSession(false, Session.AUTO_ACKNOWLEDGE);
        try
        {
            // A fresh temporary reply queue per request keeps each reply apart from those of
            // earlier requests.
            Queue replies = session.createTemporaryQueue();
            TextMessage request = session.createTextMessage(xml);
            request.setJMSType(type);
            // For example, when the counter stands at 6 this request gets "Q7", and the reply must
            // echo it.
            String correlationId = "Q" + (++sequence);
            request.setJMSCorrelationID(correlationId);
            request.setJMSReplyTo(replies);
            // The target queue name is read from the bean property
            // QuerySessionMessageDrivenBean.destination.
            session.createProducer(session.createQueue(BeanProperty.getString("QuerySessionMessageDrivenBean.destination"))).send(request);
            // The consumer is created after the send; a queue keeps a reply that arrives first
            // until it is received.
            MessageConsumer consumer = session.createConsumer(replies);
            // Blocks up to wait milliseconds; null on timeout.
            Message reply = consumer.receive(wait);
            if (reply == null)
            {
                return null;
            }
            // A reply with another correlation id fails the test here.
            assertEquals(correlationId, reply.getJMSCorrelationID());
            lastType = reply.getJMSType();
            // The bean may answer with a text or a bytes message; both are returned as a string.
            if (reply instanceof TextMessage)
            {
                return ((TextMessage) reply).getText();
            }
            BytesMessage bytes = (BytesMessage) reply;
            byte[] body = new byte[(int) bytes.getBodyLength()];
            bytes.readBytes(body);
            // Bytes are decoded with the platform default charset.
            return new String(body);
        }
        finally
        {
            session.close();
        }
    }

    private static String userXml()
    {
        // XML form of user(), so hand-built requests name the same operator and scope.
        return "<User Id=\"operator\" Scope=\"" + SCOPE + "\"/>";
    }

    private static String dataContextXml()
    {
        // XML form of dataContext().
        return "<DataContext Id=\"" + DC + "\" Scope=\"" + SCOPE + "\"/>";
    }

    /** The card as committed. */
    private static SoftCard readCard(String cardId) throws Exception
    {
        // Reads through SliceHost.committed, so the card reflects only what has been committed.
        return SliceHost.committed(uow -> (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal(cardId)));
    }

    private static Object businessItem(String cardId, String name) throws Exception
    {
        // Null when the card's business data has no element of that name.
        return readCard(cardId).getBusinessData().getElement(name);
    }

    private static void setBusinessItem(String cardId, String name, String value) throws Exception
    {
        // Reads the card in a new unit of work, so the added element is committed as a change to
        // it.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        SoftCard card = (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal(cardId));
        card.getBusinessData().addElement(element(name, value));
        commit(uow);
    }

    private static void markReissued(String cardId) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        set(uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal(cardId)), "reissued", Boolean.TRUE);
        commit(uow);
    }

    private static RequestByCardId byCardId(String cardId)
    {
        // Shared request shape for queries by card id: this run's data context and operator.
        RequestByCardId request = new RequestByCardId();
        request.cardId = cardId;
        request.datacontext = dataContext();
        request.user = user();
        return request;
    }

    private static com.evvalio.stdpma.data.issuer.DataContext dataContext()
    {
        com.evvalio.stdpma.data.issuer.DataContext dc = new com.evvalio.stdpma.data.issuer.DataContext();
        dc.id = DC;
        dc.scope = SCOPE;
        return dc;
    }

    private static UserType user()
    {
        UserType user = new UserType();
        user.id = "operator";
        user.scope = SCOPE;
        return user;
    }

    /**
     * Set by seedScope; seedCard and seedProductCard read the area anew by name within their own
     * units of work instead of using this instance.
     */
    private static Area area;

    /** The scope, its area and the data context the cards are kept in. */
    private static void seedScope() throws Exception
    {
        // Scope, area and data context are registered and committed together in one unit of work.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Scope scope = new Scope();
        set(scope, "name", SCOPE);
        area = new Area();
        set(area, "name", "AREA" + RUN);
        set(area, "scope", scope);
        DataContext dataContext = new DataContext();
        set(dataContext, "name", DC);
        set(dataContext, "area", area);
        set(dataContext, "cardAndRequestArea", area);
        uow.registerNewObject(scope);
        uow.registerNewObject(area);
        uow.registerNewObject(dataContext);
        commit(uow);
    }

    /** A valid card of the holder and account, issued now, with a business data store and an empty history. */
    private static String seedCard(String holder, String account, String pan) throws Exception
    {
        // For example, RUN "K3P9Z" and counter 6 give card id "CK3P9Z7".
        String cardId = "C" + RUN + (++sequence);
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // The area is read in this unit of work so the new account and card link to its copy.
        Area uowArea = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal("AREA" + RUN));
        Account acc = new Account();
        set(acc, "holderID", holder + RUN);
        set(acc, "m_accountNumber", account + RUN);
        // The account's area is set by writing the field directly, wrapped in a new ValueHolder.
        SliceHost.field(Account.class, "area").set(acc, new ValueHolder(uowArea));
        SoftCard card = new SoftCard();
        set(card, "cardId", cardId);
        set(card, "cardStatus", Integer.valueOf(1));
        set(card, "plasticNumber", pan);
        set(card, "panSequenceNumber", "01");
        // One clock reading for all three dates: valid from a day (86,400,000 ms) earlier until
        // three 365-day years later.
        long now = System.currentTimeMillis();
        set(card, "timeofIssue", new Timestamp(now));
        set(card, "validFrom", new Timestamp(now - 86400000L));
        set(card, "validTo", new Timestamp(now + 3L * 365 * 86400000L));
        set(card, "textualName", "A CARDHOLDER");
        set(card, "email", "old@example.com");
        set(card, "reissued", Boolean.FALSE);
        set(card, "account", acc);
        ((ValueHolderInterface) get(card, "area")).setValue(uowArea);
        // An empty manifest with its product and application watchers and an empty history, so
        // queries on them find no nulls.
        CardManifest manifest = new CardManifest();
        set(manifest, "productView", new ManifestProductWatcher());
        set(manifest, "applicationView", new ManifestApplicationWatcher());
        set(card, "manifest", manifest);
        ((ValueHolderInterface) get(card, "history")).setValue(new CardHistory());
        // Every card gets one "Photo" element whose value names the card, which the photo and data
        // item tests rely on.
        BusinessDataStore data = new BusinessDataStore();
        data.addElement(element("Photo", "photo of " + cardId));
        ((ValueHolderInterface) get(card, "businessData")).setValue(data);
        // The account is registered before the card that refers to it.
        uow.registerNewObject(acc);
        uow.registerNewObject(card);
        commit(uow);
        return cardId;
    }

    /**
     * A card (as seedCard) issued with a product of one mandatory part, and that product again from
     * an update request of the state, tracking reference "UPD" + card id, whose delivery is staged
     * at destination "DEST" + run.
     */
    private static String seedProductCard(String holder, String account, String pan, int state) throws Exception
    {
        // The card is made and committed first; the product and update are added in later units of
        // work.
        String cardId = seedCard(holder, account, pan);
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area uowArea = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal("AREA" + RUN));
        com.evvalio.pma.product.PMAProductPart part = new com.evvalio.pma.product.PMAProductPart();
        set(part, "mark", mark("PART" + RUN, uowArea));
        set(part, "type", "EMV");
        // The product "PROD" + RUN is shared by every product card of the run; only the first call
        // creates it.
        com.evvalio.pma.product.PMAProduct product = (com.evvalio.pma.product.PMAProduct) uow.readObject(
            com.evvalio.pma.product.PMAProduct.class, new ExpressionBuilder().get("mark").get("id").equal("PROD" + RUN));
        if (product == null)
        {
            product = new com.evvalio.pma.product.PMAProduct();
            set(product, "mark", mark("PROD" + RUN, uowArea));
            // The new product gets a grouper holding its one mandatory part, so the part is
            // registered only when the product is new.
            com.evvalio.pma.product.TL_PartGrouper grouper = new com.evvalio.pma.product.TL_PartGrouper();
            ((Vector) ((ValueHolderInterface) get(grouper, "parts")).getValue()).add(part);
            ((ValueHolderInterface) get(product, "mandatoryParts")).setValue(grouper);
            uow.registerNewObject(part);
            uow.registerNewObject(product);
        }
        // Commits the product (if new) before the card's manifest refers to it by primary key.
        commit(uow);

        // A new unit of work: product, part, card and area are read again so all links are to this
        // unit's copies.
        uow = SessionManagerTx.getUnitOfWork();
        product = (com.evvalio.pma.product.PMAProduct) uow.readObject(
            com.evvalio.pma.product.PMAProduct.class, new ExpressionBuilder().get("mark").get("id").equal("PROD" + RUN));
        // Index 0 is the product's only mandatory part.
        part = (com.evvalio.pma.product.PMAProductPart) product.getMandatoryPartList().get(0);
        SoftCard card = (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal(cardId));
        uowArea = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal("AREA" + RUN));

        // Tracking id "UPD" + card id, destination scope and id that the staging and delete tests
        // reuse.
        com.evvalio.pma.request.data.CardRequestDetails details = new com.evvalio.pma.request.data.CardRequestDetails();
        set(details, "trackingid", "UPD" + cardId);
        set(details, "destinationScopeName", SCOPE);
        set(details, "destinationid", "DEST" + RUN);
        set(details, "forced", Boolean.FALSE);
        // The request's state comes from the caller; each test passes 50.
        com.evvalio.pma.request.updaterequest.UpdateCardRequest request = new com.evvalio.pma.request.updaterequest.UpdateCardRequest();
        set(request, "trackingid", "UPD" + cardId);
        ((ValueHolderInterface) get(request, "area")).setValue(uowArea);
        set(request, "cardrequestdetails", details);
        set(request, "m_updaterequestdetails", new com.evvalio.pma.request.updaterequest.UpdateRequestDetails());
        set(request, "_state", Integer.valueOf(state));
        set(request, "softcard", card);

        // The issued product is at ordering index 0 and has no request.
        com.evvalio.pma.card.manifestproduct.ManifestProduct issued = manifestProduct(card, product, part, null, 0);
        Object watcher = get(card.getCardManifest(), "productView");
        ((Vector) ((ValueHolderInterface) get(watcher, "elements")).getValue()).add(issued);
        // Each product in its own commit: the cache keeps the order the card got them in.
        commit(uow);
        // After that commit the card, area, product and part are read once more for the update's
        // unit of work.
        uow = SessionManagerTx.getUnitOfWork();
        card = (SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal(cardId));
        uowArea = (Area) uow.readObject(Area.class, new ExpressionBuilder().get("name").equal("AREA" + RUN));
        product = (com.evvalio.pma.product.PMAProduct) uow.readObject(
            com.evvalio.pma.product.PMAProduct.class, new ExpressionBuilder().get("mark").get("id").equal("PROD" + RUN));
        part = (com.evvalio.pma.product.PMAProductPart) product.getMandatoryPartList().get(0);
        ((ValueHolderInterface) get(request, "area")).setValue(uowArea);
        set(request, "softcard", card);
        // The update is at ordering index 1 and carries the request.
        com.evvalio.pma.card.manifestproduct.ManifestProduct update = manifestProduct(card, product, part, request, 1);
        // Staged delivery created now, expiring a day later and not yet satisfied.
        com.evvalio.pma.card.stageddelivery.StagedDelivery staged = new com.evvalio.pma.card.stageddelivery.StagedDelivery();
        set(staged, "creationDate", new Timestamp(System.currentTimeMillis()));
        set(staged, "expiryDate", new Timestamp(System.currentTimeMillis() + 86400000L));
        set(staged, "satisfied", Boolean.FALSE);
        // One staged part, marked as an add, pointing at the update's only manifest part.
        com.evvalio.pma.card.stageddelivery.StagedPart stagedPart = new com.evvalio.pma.card.stageddelivery.StagedPart();
        set(stagedPart, "isAdd", Boolean.TRUE);
        set(stagedPart, "part", ((Vector) ((ValueHolderInterface) get(update, "parts")).getValue()).get(0));
        set(stagedPart, "staged", staged);
        ((Vector) get(staged, "parts")).add(stagedPart);
        set(update, "stagedDelivery", staged);
        // The watcher is fetched from this unit's copy of the card, not from the one used before
        // the last commit.
        watcher = get(card.getCardManifest(), "productView");
        ((Vector) ((ValueHolderInterface) get(watcher, "elements")).getValue()).add(update);
        // The request is registered only now, with its links to this unit's card and area.
        uow.registerNewObject(request);
        commit(uow);
        return cardId;
    }

    /** The card's manifest product at the position: the product with its part, put there by the request (none for the issued one). */
    private static com.evvalio.pma.card.manifestproduct.ManifestProduct manifestProduct(SoftCard card,
        com.evvalio.pma.product.PMAProduct product, com.evvalio.pma.product.PMAProductPart part, Object request, int index) throws Exception
    {
        // Refers to the product and part by their primary keys, read by reflection, and links back
        // to the card as owner.
        com.evvalio.pma.card.manifestproduct.ManifestProduct manifestProduct = new com.evvalio.pma.card.manifestproduct.ManifestProduct();
        set(manifestProduct, "m_orderingindex", Integer.valueOf(index));
        set(manifestProduct, "productOID", get(product, "primaryKey"));
        set(manifestProduct, "tl_owner", card);
        ((ValueHolderInterface) get(manifestProduct, "request")).setValue(request);
        // Each manifest product built here holds exactly one manifest part, which links back to
        // it.
        com.evvalio.pma.card.manifestproductpart.ManifestProductPart manifestPart = new com.evvalio.pma.card.manifestproductpart.ManifestProductPart();
        set(manifestPart, "partOID", get(part, "primaryKey"));
        set(manifestPart, "tl_product", manifestProduct);
        ((Vector) ((ValueHolderInterface) get(manifestProduct, "parts")).getValue()).add(manifestPart);
        return manifestProduct;
    }

    private static com.evvalio.standardinfrastructure.versioning.VersionMark mark(String id, Area area) throws Exception
    {
        // Version 1.0 in the given area; the name is the id followed by " name".
        com.evvalio.standardinfrastructure.versioning.VersionMark mark = new com.evvalio.standardinfrastructure.versioning.VersionMark();
        set(mark, "id", id);
        set(mark, "name", id + " name");
        set(mark, "version", "1.0");
        set(mark, "area", area);
        return mark;
    }

    private static BusinessDataStoreElement element(String name, String value) throws Exception
    {
        // Wraps the element constructor for the seeding helpers.
        return new BusinessDataStoreElement(name, value);
    }
}
