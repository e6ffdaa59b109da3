package com.evvalio.stdpma.jmsimpl.updatecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.data.introduced.Role;
import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerBusiness;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerHome;
import com.evvalio.stdpma.jmsimpl.SliceHost;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliverPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Updating a card end to end, as the start joins the update card slice: an UpdateCardRequest sent
 * through the broker to UpdateCardSessionMessageDrivenBean's queue updates a card seeded in the
 * database and is staged with the delivery system; once DeliverPackage has delivered it, the
 * CardRecord comes back on the queue of ejb/UpdateMessageSender, as does an
 * UpdateCardRejectRecord for a bad request.
 */
public class UpdateCardSessionMessageDrivenBeanTest
{
    private static final long WAIT = SliceHost.WAIT;
    private static final SliceHost host = new SliceHost();
    /** Distinct per run, so the data does not meet that of another test class in the same database. */
    private static final String RUN = Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
    private static int sequence;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        host.start("jdbc:h2:mem:updatecard;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        seedConfiguration();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void anUpdateIsStagedAndItsDeliveryGivesItsCardRecord() throws Exception
    {
        String cardId = seedCard();
        String correlation = "U" + RUN + "-" + (++sequence);
        MessageConsumer consumer = replies(correlation);
        host.send(BeanProperty.getString("UpdateCardSessionMessageDrivenBean.destination"), "UpdateCardRequest",
            update("UPD" + cardId, SCOPE(), DC(), cardId, option("PB" + RUN, "Add") + option("PA" + RUN, "Reperso")), correlation);
        // Staged: the delivery system holds the package (the request is with it, state 100),
        // the request waits and the staged-updates query names its package.
        assertEquals(100, awaitState("UPD" + cardId, 100));
        assertNull("no reply before the delivery", consumer.receive(500));
        String staged = query("QSURequest", "<QSURequest>" + userXml() + "<DataContext Id=\"" + DC() + "\" Scope=\"" + SCOPE()
            + "\"/><CardId>" + cardId + "</CardId></QSURequest>");
        // Each staged part is named with the action the request takes on it.
        assertTrue(staged, staged.contains("UPD" + cardId) && staged.matches("(?s).*PB" + RUN + ".*<BAAction>Add</BAAction>.*")
            && staged.matches("(?s).*PA" + RUN + ".*<BAAction>Reperso</BAAction>.*"));

        DeliverPackage.main(new String[] { SCOPE(), "UPD" + cardId });
        Message reply = consumer.receive(WAIT);
        consumer.close();
        assertNotNull("no reply", reply);
        assertEquals(((TextMessage) reply).getText(), "CardRecord", reply.getJMSType());
        assertTrue(((TextMessage) reply).getText(), ((TextMessage) reply).getText().contains("UPD" + cardId)
            && ((TextMessage) reply).getText().contains("<Category>Production</Category>"));

        // In the database: the request delivered (140) on the card, a manifest product of the
        // card put there by the request holds the part it added, the request is in the card's
        // history and the card has the request's e-mail.
        assertEquals(140, awaitState("UPD" + cardId, 140));
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        try
        {
            UpdateCardRequest request = (UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
                new ExpressionBuilder().get("trackingid").equal("UPD" + cardId));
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
            // Delivered: the staged-updates query no longer counts it.
            assertTrue(updated.getStagedDelivery().isSatisfied());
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
    public void eachPartGetsOnlyItsOwnOptionsData() throws Exception
    {
        String cardId = seedCard();
        host.send(BeanProperty.getString("UpdateCardSessionMessageDrivenBean.destination"), "UpdateCardRequest",
            update("PD" + cardId, SCOPE(), DC(), cardId, option("PB" + RUN, "Add") + "<BusinessAppOptions><BAId>PA" + RUN
                + "</BAId><BAAction>Reperso</BAAction><BAPersoData Name=\"Pin\" Value=\"1234\"/></BusinessAppOptions>"),
            "P" + RUN + "-" + (++sequence));
        assertEquals(100, awaitState("PD" + cardId, 100));
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        try
        {
            UpdateCardRequest request = (UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
                new ExpressionBuilder().get("trackingid").equal("PD" + cardId));
            for (Iterator i = request.getProductPartDetails().getRequestPartDetails(); i.hasNext();)
            {
                // the added part holds only its Data, the re-personalised one only its Pin
                RequestPartDetails part = (RequestPartDetails) i.next();
                boolean added = part.getProductPartId().equals("PB" + RUN);
                assertEquals(part.getProductPartId(), added, part.getPersonalisationData().getElement("Data") != null);
                assertEquals(part.getProductPartId(), !added, part.getPersonalisationData().getElement("Pin") != null);
            }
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
        assertEquals(100, awaitState("NO" + cardId, 100));
        DeliverPackage.main(new String[] { SCOPE(), "NO" + cardId });
        Message reply = consumer.receive(WAIT);
        consumer.close();
        assertNotNull("no reply", reply);
        assertEquals("CardRecord", reply.getJMSType());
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
        host.send(BeanProperty.getString("UpdateCardSessionMessageDrivenBean.destination"), type, text, correlation);
        Message reply = consumer.receive(WAIT);
        consumer.close();
        return reply;
    }

    private static MessageConsumer replies(String correlation) throws Exception
    {
        return host.replies(BeanProperty.getString("ejb/UpdateMessageSender.destination"), correlation);
    }

    /** The number of manifest products of the card in the database. */
    private static int productsOf(String cardId) throws Exception
    {
        return SliceHost.committed(uow -> uow.readAllObjects(ManifestProduct.class,
            new ExpressionBuilder().get("tl_owner").get("cardId").equal(cardId)).size());
    }

    /**
     * The scope, its area and data context, and a product (asking for card security notification)
     * of a mandatory part PA and an optional part PB.
     */
    private static void seedConfiguration() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        SliceHost.product(uow, SliceHost.dataContext(uow, SCOPE(), "UA" + RUN, DC()).getCardAndRequestArea(), "UP" + RUN, "PA" + RUN,
            "PB" + RUN);
        SliceHost.commit(uow);
    }

    /** A valid card in the scope's area with the product and its part PA installed; gives its id. */
    private static String seedCard() throws Exception
    {
        String cardId = "UC" + RUN + (++sequence);
        SliceHost.card(cardId, "5100" + RUN + sequence, "UA" + RUN, "UP" + RUN, "PA" + RUN);
        return cardId;
    }

    /** Waits until the update request of the tracking reference is in the state, and gives its state then (-1 for no request). */
    private static int awaitState(String trackingRef, int state) throws Exception
    {
        long end = System.currentTimeMillis() + WAIT;
        int now;
        do
        {
            Thread.sleep(100);
            UpdateCardRequest request = SliceHost.committed(uow -> (UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
                new ExpressionBuilder().get("trackingid").equal(trackingRef)));
            now = request == null ? -1 : request.getState();
        }
        while (now != state && System.currentTimeMillis() < end);
        return now;
    }

    /** Sends the query (replies to destination_query) and gives its reply's text. */
    private static String query(String type, String xml) throws Exception
    {
        String correlation = "Q" + RUN + "-" + (++sequence);
        MessageConsumer consumer = host.replies(BeanProperty.getString("destination_query"), correlation);
        TextMessage message = host.session().createTextMessage(xml);
        message.setJMSType(type);
        message.setJMSCorrelationID(correlation);
        message.setJMSReplyTo(host.session().createQueue(BeanProperty.getString("destination_query")));
        host.send(BeanProperty.getString("QuerySessionMessageDrivenBean.destination"), message);
        Message reply = consumer.receive(WAIT);
        consumer.close();
        return ((TextMessage) reply).getText();
    }

    private static String userXml()
    {
        return "<User Id=\"operator\" Scope=\"" + SCOPE() + "\"/>";
    }
}
