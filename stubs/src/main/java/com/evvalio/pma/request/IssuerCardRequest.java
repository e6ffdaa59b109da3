// Stand-in for the platform's IssuerCardRequest: the persistent issuer card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import java.util.Iterator;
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
    public RequestParts getProductPartDetails()
    {
        RequestParts parts = m_issuerrequestdetails == null ? null : m_issuerrequestdetails.getProductPartDetails();
        return parts == null ? new RequestParts() : parts;
    }

    /** {@inheritDoc} */
    public Iterator getRequestStateTransitions()
    {
        return transitions(requeststatehistory);
    }
}
