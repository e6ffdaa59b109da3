// Stand-in for the platform's IssuerCardRequest: the persistent issuer card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.pma.request.workflow.Workflow;
import java.util.Iterator;
import java.util.Collections;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import java.util.Vector;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class IssuerCardRequest extends BaseRequestWorkflow implements CardRequest, DistributedWorkflow
{
    private Integer _priority;
    private Integer _state;
    private CardRequestDetails cardrequestdetails;
    private IssuerRequestDetails m_issuerrequestdetails;
    private ValueHolderInterface requeststatehistory = new ValueHolder();
    private ValueHolderInterface result = new ValueHolder();
    private SoftCard softcard;
    private CardRequestListener requestListener;
    private ResultOfStagedDelivery stagedDeliveryResult;

    /**
     * Gives the new request its details and workflow context and registers it in the context's
     * unit of work (with its context), in the area of the context's data context.
     * @throws RequestCreationException when a request of the same tracking reference exists
     */
    protected static IssuerCardRequest register(IssuerCardRequest request, IssuerRequestDetails details, WorkflowContext workflowContext)
        throws RequestCreationException
    {
        String trackingId = details.getCardRequestDetails().getTrackingId();
        UnitOfWork uow = workflowContext.getUnitOfWork();
        ReadAllQuery query = new ReadAllQuery(Request.class, new ExpressionBuilder().get("trackingid").equal(trackingId));
        query.conformResultsInUnitOfWork();
        if (!((Vector)uow.executeQuery(query)).isEmpty())
        {
            throw new RequestCreationException(-10302, "Tracking Id Already Exists: " + trackingId);
        }
        request.setTrackingId(trackingId);
        request.m_issuerrequestdetails = details;
        request.cardrequestdetails = details.getCardRequestDetails();
        request._priority = Integer.valueOf(0);
        request._state = Integer.valueOf(0);
        WorkflowContext context = (WorkflowContext)uow.registerObject(workflowContext);
        uow.assignSequenceNumber(context);
        request.setWorkflowContext(context);
        DataContext dataContext = workflowContext.getDataContext();
        if (dataContext != null)
        {
            request.setArea(dataContext.getCardAndRequestArea());
        }
        IssuerCardRequest registered = (IssuerCardRequest)uow.registerObject(request);
        uow.assignSequenceNumber(registered);
        return registered;
    }

    /** Gives the request the card it issued. */
    public void setSoftCard(SoftCard softCard)
    {
        this.softcard = softCard;
    }

    /** The request's state (0 new, 100 completed, 200 failed). */
    public int getState()
    {
        return _state == null ? 0 : _state.intValue();
    }

    /** The issuer's details of the request: card, personalisation and business data. */
    public IssuerRequestDetails getDetails()
    {
        return m_issuerrequestdetails;
    }

    /** The value of the named element of the request's business data, or null when it has none. */
    public Object getField(String name)
    {
        DataStoreElement element = m_issuerrequestdetails.getBusinessData().getElement(name);
        return element == null ? null : element.getValue();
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

    /** The request type: "CREATE", "RENEW" or "REPLACE"; none for a plain issuer request. */
    public String getRequestTypeId()
    {
        return null;
    }

    /** Sets the request's state. */
    public void setState(int state)
    {
        _state = Integer.valueOf(state);
    }

    /** Whether the delivery of the request's card was cancelled. */
    public boolean isDeliveryCancelled()
    {
        return stagedDeliveryResult != null && stagedDeliveryResult.isCancelled();
    }

    /** The key of the workflow stub that runs the request, from its workflow context. */
    public BigDecimal getWorkflowStubOID()
    {
        return getWorkflowContext() == null ? null : getWorkflowContext().getStubOID();
    }

    /** The request's state transitions, in their order. */
    public Iterator getRequestStateTransitions()
    {
        Workflow history = (Workflow)requeststatehistory.getValue();
        return history == null ? Collections.EMPTY_LIST.iterator() : history.getTransitions();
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
    public RequestParts getProductPartDetails()
    {
        RequestParts parts = m_issuerrequestdetails == null ? null : m_issuerrequestdetails.getProductPartData();
        return parts == null ? new RequestParts() : parts;
    }

    /** {@inheritDoc} */
    public DataStore getCardPersonalisationData()
    {
        return m_issuerrequestdetails == null ? null : m_issuerrequestdetails.getCardPersonalisationData();
    }

    /** Records the result of the staged delivery of the request's card. */
    public void setStagedDeliveryResult(ResultOfStagedDelivery stagedDeliveryResult)
    {
        this.stagedDeliveryResult = stagedDeliveryResult;
    }

    /** The listener of the request's own events, or null. */
    public CardRequestListener getRequestListener()
    {
        return requestListener;
    }
}
