// Stand-in for the platform's UpdateCardRequest: the persistent update card request, mapped to UPDATE_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;
import java.math.BigDecimal;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.pma.request.workflow.Workflow;
import java.util.Iterator;
import java.util.Collections;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class UpdateCardRequest extends BaseRequestWorkflow implements CardRequest, DistributedWorkflow
{
    private Integer _priority;
    private Integer _state;
    private Boolean deliverycancelled;
    private String cancelRequestTrackingNo;
    private CardRequestDetails cardrequestdetails;
    private UpdateRequestDetails m_updaterequestdetails;
    private ValueHolderInterface requeststatehistory = new ValueHolder();
    private ValueHolderInterface result = new ValueHolder();
    private SoftCard softcard;
    private CardRequestListener updateRequestListener;
    private ResultOfStagedDelivery stagedDeliveryResult;

    /** The state of a request that failed. */
    public static final int FAILED = 200;

    /**
     * A new update request of the details, in the workflow context, telling the listener of its
     * events; registered (with its context) in the context's unit of work, in the card and request
     * area of the context's data context.
     * @throws RequestCreationException "Tracking Id Already Exists" when a request of the tracking reference exists
     */
    public static UpdateCardRequest create(UpdateRequestDetails details, WorkflowContext workflowContext, CardRequestListener listener)
        throws RequestCreationException
    {
        CardRequestDetails cardRequestDetails = details.getCardRequestDetails();
        String trackingId = cardRequestDetails.getTrackingId();
        UnitOfWork uow = workflowContext.getUnitOfWork();
        ReadAllQuery query = new ReadAllQuery(Request.class, new ExpressionBuilder().get("trackingid").equal(trackingId));
        query.conformResultsInUnitOfWork();
        if (!((Vector)uow.executeQuery(query)).isEmpty())
        {
            throw new RequestCreationException(-10000, "Tracking Id Already Exists: " + trackingId);
        }
        UpdateCardRequest request = new UpdateCardRequest();
        request.setTrackingId(trackingId);
        request.cardrequestdetails = cardRequestDetails;
        request.m_updaterequestdetails = details;
        request._priority = Integer.valueOf(0);
        request._state = Integer.valueOf(0);
        request.deliverycancelled = Boolean.FALSE;
        request.updateRequestListener = listener;
        WorkflowContext context = (WorkflowContext)uow.registerObject(workflowContext);
        uow.assignSequenceNumber(context);
        request.setWorkflowContext(context);
        DataContext dataContext = workflowContext.getDataContext();
        if (dataContext != null)
        {
            request.setArea(dataContext.getCardAndRequestArea());
        }
        UpdateCardRequest registered = (UpdateCardRequest)uow.registerObject(request);
        uow.assignSequenceNumber(registered);
        return registered;
    }

    /** Gives the request the card it updates. */
    void setSoftCard(SoftCard softCard)
    {
        this.softcard = softCard;
    }

    /** Tells the request's listener of its event (nothing when it has no listener). */
    void fireRequestEvent(int eventType, boolean successful) throws WorkflowException
    {
        if (updateRequestListener != null)
        {
            updateRequestListener.haveRequestEvent(new CardRequestEvent(this, eventType, successful), getWorkflowContext());
        }
    }

    /** {@inheritDoc} */
    public CardRequestDetails getCardRequestDetails()
    {
        return cardrequestdetails;
    }

    /** {@inheritDoc} */
    public SoftCard getSoftCard()
    {
        return softcard;
    }

    /** {@inheritDoc} */
    public void setErrorReport(int minorCode, String message)
    {
        storeResult(result, minorCode, message);
    }

    /** The minor code of the request's error, 0 when it has none. */
    public int getResultMinorCode()
    {
        Object code = resultValue(result, RESULT_MINOR_CODE);
        return code == null ? 0 : ((Integer)code).intValue();
    }

    /** The message of the request's error, or null. */
    public String getResultMessage()
    {
        return (String)resultValue(result, RESULT_MESSAGE);
    }

    /** The result of the staged delivery of the request's card, or null before delivery. */
    public ResultOfStagedDelivery getStagedDeliveryResult()
    {
        return stagedDeliveryResult;
    }

    /** The update's details: card, product, personalisation and card holder data. */
    public UpdateRequestDetails getDetails()
    {
        return m_updaterequestdetails;
    }

    /** Whether the delivery of the update was cancelled. */
    public boolean isDeliveryCancelled()
    {
        return Boolean.TRUE.equals(deliverycancelled);
    }

    /** Records that the delivery of the update was cancelled, by the request of the tracking reference. */
    public void setDeliveryCancelled(String cancelRequestTrackingNo)
    {
        this.deliverycancelled = Boolean.TRUE;
        this.cancelRequestTrackingNo = cancelRequestTrackingNo;
    }

    /** The tracking reference of the request that cancelled the delivery. */
    public String getCancelRequestTrackingNo()
    {
        return cancelRequestTrackingNo;
    }

    /** The correlation id of the workflow stub that runs the request, or null. */
    public String getCorrelationID()
    {
        if (getWorkflowContext() == null || getWorkflowContext().getStubOID() == null)
        {
            return null;
        }
        WorkflowStub stub = WorkflowFinder.findWorkflow(getWorkflowContext().getUnitOfWork(), getWorkflowContext().getStubOID());
        return stub == null ? null : stub.getCorrelationID();
    }

    /** The request's state transitions, in their order. */
    public Iterator getRequestStateTransitions()
    {
        Workflow history = (Workflow)requeststatehistory.getValue();
        return history == null ? Collections.EMPTY_LIST.iterator() : history.getTransitions();
    }

    /** {@inheritDoc} */
    public int getState()
    {
        return _state == null ? 0 : _state.intValue();
    }

    /** {@inheritDoc} */
    public long getPriority()
    {
        return _priority == null ? 0 : _priority.intValue();
    }

    /** Whether the request has ended with no error recorded. */
    public boolean isSuccessful()
    {
        return isComplete() && getResultMinorCode() == 0 && getResultMessage() == null;
    }

    /** {@inheritDoc} */
    public void setState(int state)
    {
        _state = Integer.valueOf(state);
    }

    /** The key of the workflow stub that runs the request, from its workflow context. */
    public BigDecimal getWorkflowStubOID()
    {
        return getWorkflowContext() == null ? null : getWorkflowContext().getStubOID();
    }

    /** An update gives the card no personalisation data of its own: null. */
    public DataStore getCardPersonalisationData()
    {
        return null;
    }

    /** The parts the update acts on; no parts when the update has none. */
    public RequestParts getProductPartDetails()
    {
        RequestParts parts = m_updaterequestdetails == null ? null : m_updaterequestdetails.getProductPartData();
        return parts == null ? new RequestParts() : parts;
    }

    /** Records the result of the staged delivery of the request's card. */
    public void setStagedDeliveryResult(ResultOfStagedDelivery stagedDeliveryResult)
    {
        this.stagedDeliveryResult = stagedDeliveryResult;
    }

    /** The listener of the request's own events, or null. */
    public CardRequestListener getRequestListener()
    {
        return updateRequestListener;
    }
}
