// Stand-in for the platform's IssuerCardRequest: the persistent issuer card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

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
}
