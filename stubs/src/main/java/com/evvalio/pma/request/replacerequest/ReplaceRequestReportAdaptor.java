// Stand-in for the platform's ReplaceRequestReportAdaptor: what the card record report reads of a replace card request.
package com.evvalio.pma.request.replacerequest;

import com.evvalio.pma.request.adaptor.RequestReportAdaptor;

public class ReplaceRequestReportAdaptor extends RequestReportAdaptor
{
    /**
     * @param request the replace request that has ended
     */
    public ReplaceRequestReportAdaptor(ReplaceCardRequest request)
    {
        super(request.getRequestTypeId(), request.getTrackingId(), request.getSoftCard(), request.getDetails().getProductDetails(),
            request.getCardRequestDetails(), request.getDetails().getCardDetails(), request.getDetails().getCardPersonalisationData());
    }
}
