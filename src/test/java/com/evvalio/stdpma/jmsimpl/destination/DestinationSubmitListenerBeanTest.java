/*
 * Tests how delivery results for a staged update card request come back to that request. Startup
 * seeds a scope, a data context and a product with the part "APP" + run and the optional part
 * "OPT" + run. In each test, stagedUpdate seeds a card, sends an UpdateCardRequest and waits for
 * the SENT state. The test then delivers the package with DeliverPackage, makes it fail, or
 * deletes it through the query slice. It reads the reply on the update sender's queue and polls
 * the request's state in the database with awaitState. Each test also checks that the request's
 * workflow stub is complete.
 */
package com.evvalio.stdpma.jmsimpl.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.reports.ApplicationUpdate;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.stdpma.jmsimpl.SliceHost;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliverPackage;

import java.util.TreeMap;
import java.util.Map;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The delivery system's returns of delivery packages, as the start attaches
 * DestinationSubmitListenerBean: an UpdateCardRequest sent to the update slice is staged with the
 * delivery system, which confirms it (event 101); its delivery by DeliverPackage, or its deletion
 * by a DeleteDeliveryPackageRequest to the query slice, returns to the waiting request (event 115).
 */
public class DestinationSubmitListenerBeanTest
{
    /**
     * Timeout used for every reply receive and for each state poll.
     */
    private static final long WAIT = SliceHost.WAIT;
    private static final SliceHost host = new SliceHost();
    private static String run;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        host.start(SliceHost.fileDatabase());
        // Nanoseconds modulo one billion in base 36 and uppercased. Each test adds its own
        // three-letter suffix, so every test uses its own card and tracking reference.
        run = Long.toString(System.nanoTime() % 1000000000L, 36).toUpperCase();
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // Seeds the scope, account and data context, then a product with a part and an optional
        // part in the card-and-request area.
        SliceHost.product(uow, SliceHost.dataContext(uow, "S" + run, "A" + run, "DC" + run).getCardAndRequestArea(), "P" + run,
            "APP" + run, "OPT" + run);
        SliceHost.commit(uow);
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void aDeliveredUpdateRecordsItsApplicationUpdates() throws Exception
    {
        MessageConsumer replies = stagedUpdate("DPR");
        // The arguments are the scope and the tracking reference of the staged package; no result
        // code means the delivery succeeded.
        DeliverPackage.main(new String[] { "S" + run, run + "DPR" });
        // The successful delivery sends a CardRecord to the request's replies.
        assertEquals("CardRecord", replies.receive(WAIT).getJMSType());
        // awaitState returns the state it last saw, so on a timeout the assertion shows the state
        // that was actually reached.
        assertEquals(CardRequestStateTable.DELIVERED, awaitState("DPR", CardRequestStateTable.DELIVERED));
        // A TreeMap sorts by application name, so "APP" comes before "OPT" in toString. The
        // expected map matches the Update and Add actions sent by stagedUpdate.
        Map<String, String> updates = SliceHost.committed(uow -> {
            Map<String, String> operations = new TreeMap<String, String>();
            for (Object update : uow.readAllObjects(ApplicationUpdate.class, new ExpressionBuilder().get("cardId").equal("CARD" + run + "DPR")))
            {
                operations.put(((ApplicationUpdate) update).getAppName(), ((ApplicationUpdate) update).getCardOpr());
            }
            return operations;
        });
        assertEquals("{APP" + run + "=Update, OPT" + run + "=Add}", updates.toString());
        assertTrue(stubComplete("DPR"));
    }

    @Test
    public void aFailedDeliveryGivesTheRejectRecord() throws Exception
    {
        MessageConsumer replies = stagedUpdate("FLD");
        // The two extra arguments are the result code and the text of a failed delivery, and both
        // are expected back in the reject.
        DeliverPackage.main(new String[] { "S" + run, run + "FLD", "-21000", "The card refused the update" });
        Message reject = replies.receive(WAIT);
        assertEquals("UpdateCardRejectRecord", reject.getJMSType());
        assertTrue(((TextMessage) reject).getText(), ((TextMessage) reject).getText().contains("The card refused the update")
            && ((TextMessage) reject).getText().contains("-21000"));
        assertEquals(CardRequestStateTable.FAILED, awaitState("FLD", CardRequestStateTable.FAILED));
        // After the failure, the card has no pending request on its product.
        assertTrue("the card keeps its product", issuedProductInstalled("FLD"));
        assertTrue(stubComplete("FLD"));
    }

    @Test
    public void aDeleteBeforeTheDeliveryCancelsTheUpdate() throws Exception
    {
        MessageConsumer replies = stagedUpdate("CAN");
        // Created before the delete is sent, so the response with correlation ID "CORR" + run
        // cannot arrive before there is a consumer.
        MessageConsumer responses = host.replies(BeanProperty.getString("destination_query"), "CORR" + run);
        // The request names the staged package by its tracking reference and scope. It has its own
        // tracking reference, run + "DEL".
        TextMessage delete = host.session().createTextMessage("<DeleteDeliveryPackageRequest><User Id=\"operator\" Scope=\"S" + run
            + "\"/><DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><TrackingRef>" + run + "DEL</TrackingRef>"
            + "<TrackingReferenceToBeDeleted Id=\"" + run + "CAN\" Scope=\"S" + run + "\"/></DeleteDeliveryPackageRequest>");
        delete.setJMSType("DeleteDeliveryPackageRequest");
        delete.setJMSCorrelationID("CORR" + run);
        host.send(BeanProperty.getString("QuerySessionMessageDrivenBean.destination"), delete);
        TextMessage response = (TextMessage) responses.receive(WAIT);
        responses.close();
        assertEquals("DeleteDeliveryPackageResponse", response.getJMSType());
        // The response carries the delete's own tracking reference and no Rejection.
        assertTrue(response.getText(), response.getText().contains(run + "DEL") && !response.getText().contains("Rejection"));
        Message reject = replies.receive(WAIT);
        assertEquals("UpdateCardRejectRecord", reject.getJMSType());
        // The waiting update receives a reject naming the delete request that cancelled it. The
        // request then ends in ENDED, not FAILED.
        assertTrue(((TextMessage) reject).getText(), ((TextMessage) reject).getText().contains("cancelled by request " + run + "DEL"));
        assertEquals(CardRequestStateTable.ENDED, awaitState("CAN", CardRequestStateTable.ENDED));
        assertTrue("the card keeps its product", issuedProductInstalled("CAN"));
        assertTrue(stubComplete("CAN"));
    }

    // ---- data

    /**
     * A card with the product, and an update request of it (tracking reference run + trn) updating
     * its part and adding the optional one, staged with the delivery system; gives a consumer of
     * the request's replies.
     */
    private static MessageConsumer stagedUpdate(String trn) throws Exception
    {
        // The card's PAN is "5200" + run. It is on account "A" + run and has the product with its
        // part installed.
        SliceHost.card("CARD" + run + trn, "5200" + run, "A" + run, "P" + run, "APP" + run);
        // Subscribes to replies correlated "U" + run + trn before the request is sent, so no reply
        // is missed.
        MessageConsumer replies = host.replies(BeanProperty.getString("ejb/UpdateMessageSender.destination"), "U" + run + trn);
        // The options update the part and add the optional part. Each option's persona data value
        // is its action.
        host.send(BeanProperty.getString("UpdateCardSessionMessageDrivenBean.destination"), "UpdateCardRequest",
            "<UpdateCardRequest><User Id=\"operator\" Scope=\"S" + run + "\"><Role Id=\"operator\" Scope=\"S" + run + "\"/></User>"
            + "<DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/><TrackingRef>" + run + trn + "</TrackingRef>"
            + "<RequestingSystem>CMS</RequestingSystem><DeliveryChannel>CHANNEL</DeliveryChannel><CardId>CARD" + run + trn
            + "</CardId><Email>holder@example.com</Email><Forced>false</Forced>" + option("APP" + run, "Update")
            + option("OPT" + run, "Add") + "</UpdateCardRequest>", "U" + run + trn);
        // The request must reach SENT, meaning it is staged with the delivery system, before a
        // test drives delivery or deletion.
        assertEquals(CardRequestStateTable.SENT, awaitState(trn, CardRequestStateTable.SENT));
        return replies;
    }

    private static String option(String partId, String action)
    {
        // One option element: the part Id, its action, and a Data value equal to the action.
        return "<BusinessAppOptions><BAId>" + partId + "</BAId><BAAction>" + action + "</BAAction>"
            + "<BAPersoData Name=\"Data\" Value=\"" + action + "\"/></BusinessAppOptions>";
    }

    // ---- results

    /** Waits until the update request of the tracking reference is in the state, and gives its state then (-1 for no request). */
    private static int awaitState(String trn, int state) throws Exception
    {
        // Each pass sleeps 100 ms before reading, so the database is read at least once. Polling
        // stops at the wanted state or after WAIT.
        long end = System.currentTimeMillis() + WAIT;
        int now;
        do
        {
            Thread.sleep(100);
            UpdateCardRequest request = request(trn);
            // -1 stands for a request not yet found; no real state is expected to equal it.
            now = request == null ? -1 : request.getState();
        }
        while (now != state && System.currentTimeMillis() < end);
        return now;
    }

    private static UpdateCardRequest request(String trn) throws Exception
    {
        // Finds the request by its trackingid attribute, run + trn, in a committed unit of work.
        // It gives null if none exists.
        return SliceHost.committed(uow -> (UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
            new ExpressionBuilder().get("trackingid").equal(run + trn)));
    }

    private static boolean stubComplete(String trn) throws Exception
    {
        // Looks up the workflow by the request's stub OID and reports whether it is complete.
        return SliceHost.committed(uow -> WorkflowFinder.findWorkflow(uow, ((UpdateCardRequest) uow.readObject(UpdateCardRequest.class,
            new ExpressionBuilder().get("trackingid").equal(run + trn))).getWorkflowStubOID()).isComplete());
    }

    /** Whether the card of the tracking reference has the product it was issued with installed (none of an update). */
    private static boolean issuedProductInstalled(String trn) throws Exception
    {
        // True when the card's manifest product has no request attached.
        return SliceHost.committed(uow -> ((SoftCard) uow.readObject(SoftCard.class, new ExpressionBuilder().get("cardId").equal("CARD" + run + trn)))
            .getManifestProduct().getRequest() == null);
    }
}
