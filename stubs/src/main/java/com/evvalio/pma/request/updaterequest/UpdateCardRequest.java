// Stand-in for the platform's UpdateCardRequest: the persistent update card request, mapped to UPDATE_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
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
}
