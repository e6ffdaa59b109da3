// Stand-in for the platform's CreateRequestReportAdaptor: what the card record report reads of a create card request.
package com.evvalio.pma.request.createrequest;

import com.evvalio.pma.request.adaptor.RequestReportAdaptor;

public class CreateRequestReportAdaptor extends RequestReportAdaptor
{
    /**
     * @param request the create request that has ended
     */
    public CreateRequestReportAdaptor(CreateCardRequest request)
    {
        super(request.getRequestTypeId(), request.getTrackingId(), request.getSoftCard(), request.getDetails().getProductDetails(),
            request.getCardRequestDetails(), request.getDetails().getCardDetails(), request.getDetails().getCardPersonalisationData());
    }
}
