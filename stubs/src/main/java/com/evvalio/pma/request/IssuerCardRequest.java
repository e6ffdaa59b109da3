// Stand-in for the platform's IssuerCardRequest: the persistent issuer card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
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
}
