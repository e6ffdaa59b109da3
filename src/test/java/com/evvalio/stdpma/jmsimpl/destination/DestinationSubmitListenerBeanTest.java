package com.evvalio.stdpma.jmsimpl.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.reports.ApplicationUpdate;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateRequestDetails;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliveryPackageResult;
import com.evvalio.stdsds.ejb.destinationdelivery.OperationResult;
import com.evvalio.stdsds.ejb.destinationsubmit.CancelDeliveryPackageReturn;
import com.evvalio.stdsds.ejb.destinationsubmit.SubmitDeliveryPackageReturn;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.stdpma.jmsimpl.SliceHost;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

import javax.jms.MessageConsumer;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The delivery system's returns of delivery packages, sent through the broker as object messages
 * to DestinationSubmitListenerBean's queue as the start attaches it, for an update request whose
 * workflow waits on the delivery system.
 */
public class DestinationSubmitListenerBeanTest
{
    private static final long WAIT = SliceHost.WAIT;
    private static final SliceHost host = new SliceHost();
    private static String run;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        host.start(SliceHost.fileDatabase());
        run = Long.toString(System.nanoTime() % 1000000000L, 36).toUpperCase();
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        SliceHost.dataContext(uow, "S" + run, "A" + run, "DC" + run);
        SliceHost.commit(uow);
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void aSubmitReturnResumesTheWaitingRequestWithEvent101() throws Exception
    {
        BigDecimal stub = waitingUpdate("SUB", "APP1");
        SubmitDeliveryPackageReturn submitted = new SubmitDeliveryPackageReturn();
        submitted.packageId = packageId("SUB");
        send(submitted);
        assertEquals(CardRequestStateTable.STORED, awaitState(stub, CardRequestStateTable.STORED));
        assertFalse("the request still waits for its delivery result", stubComplete(stub));
    }

    @Test
    public void aDeliveryResultForAnUpdateAppliesItsApplicationUpdates() throws Exception
    {
        BigDecimal stub = waitingUpdate("DPR", "APP2");
        DeliveryPackageResult result = new DeliveryPackageResult();
        result.packageId = packageId("DPR");
        result.successful = true;
        result.operationResults = new OperationResult[] { operation(1, "APP2", "Add") };
        send(result);
        assertEquals(CardRequestStateTable.DELIVERED, awaitState(stub, CardRequestStateTable.DELIVERED));
        assertTrue(stubComplete(stub));
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {
            ApplicationUpdate update = (ApplicationUpdate) uow.readObject(ApplicationUpdate.class,
                new ExpressionBuilder().get("cardId").equal("CARD" + run + "DPR"));
            assertEquals("APP2", update.getAppName());
            assertEquals("Add", update.getCardOpr());
        }
        finally
        {
            SessionManagerNonTx.release();
        }
    }

    @Test
    public void aCancelledDeliveryOfAnUpdateEndsItAndSendsTheDeleteDeliveryPackageResponse() throws Exception
    {
        BigDecimal stub = waitingUpdate("CAN", "APP3");
        listen(stub);
        CancelDeliveryPackageReturn cancelled = new CancelDeliveryPackageReturn();
        cancelled.cancelledPackageId = packageId("CAN");
        cancelled.cancelRequestTrackingNo = run + "DEL";
        MessageConsumer responses = host.replies(BeanProperty.getString("destination_query"), "CORR" + run);
        javax.jms.Message message = host.session().createObjectMessage(cancelled);
        message.setJMSCorrelationID("CORR" + run);
        host.send(BeanProperty.getString("DestinationSubmitListenerBean.destination"), message);
        TextMessage response = (TextMessage) responses.receive(WAIT);
        responses.close();
        assertEquals("DeleteDeliveryPackageResponse", response.getJMSType());
        assertTrue(response.getText(), response.getText().contains(run + "DEL"));
        assertEquals(CardRequestStateTable.ENDED, awaitState(stub, CardRequestStateTable.ENDED));
        assertTrue(request(stub).isDeliveryCancelled());
        assertTrue(stubComplete(stub));
    }

    // ---- data

    /** Gives the update request of the stub its update listener and a card holder e-mail. */
    private static void listen(BigDecimal stub) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        UpdateCardRequest request = (UpdateCardRequest) WorkflowFinder.findWorkflow(uow, stub).getWorkflow();
        SimpleDataStore holder = new SimpleDataStore();
        holder.addElement(new SimpleDataStoreElement("CARDHOLDEREMAIL", "holder@example.com"));
        SliceHost.field(request.getDetails().getClass(), "cardholderdetails").set(request.getDetails(),
            new PersonalisationDataStore(holder));
        SliceHost.field(request.getClass(), "updateRequestListener").set(request, UpdateRequestListenerMessageSender.create(uow, "L" + run));
        SliceHost.commit(uow);
    }

    /** An update request of the tracking reference on a card, adding the application, whose workflow stub waits. */
    private static BigDecimal waitingUpdate(String trn, String application) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        DataContext dataContext = DataContext.locate(uow, Scope.locate(uow, "S" + run), "DC" + run);
        Area area = dataContext.getCardAndRequestArea();
        SoftCard card = (SoftCard) uow.registerObject(new SoftCard("CARD" + run + trn, "5200" + run, null, null, "A N OTHER", area, null));
        Vector parts = new Vector();
        parts.add(new RequestPartDetails(application, 1, new SimpleDataStore()));
        UpdateRequestDetails details = (UpdateRequestDetails) SliceHost.make(UpdateRequestDetails.class, "productpartdatasets",
            new RequestParts(parts));
        WorkflowContext context = (WorkflowContext) uow.registerObject(new WorkflowContext(dataContext));
        UpdateCardRequest request = (UpdateCardRequest) uow.registerObject(SliceHost.make(UpdateCardRequest.class, "trackingid", run + trn,
            "area", area, "workflowContext", context, "softcard", card, "m_updaterequestdetails", details,
            "cardrequestdetails", SliceHost.make(CardRequestDetails.class),
            "_state", Integer.valueOf(CardRequestStateTable.SENT), "_priority", Integer.valueOf(0)));
        WorkflowStub stub = WorkflowEngineBean.createWorkflowStub(request, 0, "C" + run + trn);
        BigDecimal key = stub.getPrimaryKey();
        SliceHost.commit(uow);
        return key;
    }

    private static PackageId packageId(String trn)
    {
        PackageId id = new PackageId();
        id.scope = "S" + run;
        id.id = run + trn;
        return id;
    }

    private static OperationResult operation(int id, String application, String cardOperation)
    {
        OperationResult operation = new OperationResult();
        operation.operationId = id;
        operation.businessApp = application;
        operation.cardOpr = cardOperation;
        operation.successful = true;
        return operation;
    }

    // ---- messages and results

    private static void send(Serializable body) throws Exception
    {
        host.send(BeanProperty.getString("DestinationSubmitListenerBean.destination"), host.session().createObjectMessage(body));
    }

    /** Waits until the request of the stub is in the state, and gives its state then. */
    private static int awaitState(BigDecimal stub, int state) throws Exception
    {
        long end = System.currentTimeMillis() + WAIT;
        int now;
        do
        {
            Thread.sleep(100);
            now = request(stub).getState();
        }
        while (now != state && System.currentTimeMillis() < end);
        return now;
    }

    private static UpdateCardRequest request(BigDecimal stub) throws Exception
    {
        return SliceHost.fresh(uow -> (UpdateCardRequest) WorkflowFinder.findWorkflow(uow, stub).getWorkflow());
    }

    private static boolean stubComplete(BigDecimal stub) throws Exception
    {
        return SliceHost.fresh(uow -> WorkflowFinder.findWorkflow(uow, stub).isComplete());
    }
}
