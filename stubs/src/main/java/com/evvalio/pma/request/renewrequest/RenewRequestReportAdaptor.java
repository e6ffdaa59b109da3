// Stand-in for the platform's RenewRequestReportAdaptor: what the card record report reads of a renew card request.
package com.evvalio.pma.request.renewrequest;

import com.evvalio.pma.request.adaptor.RequestReportAdaptor;

public class RenewRequestReportAdaptor extends RequestReportAdaptor
{
    /**
     * @param request the renew request that has ended
     */
    public RenewRequestReportAdaptor(RenewCardRequest request)
    {
        super(request.getRequestTypeId(), request.getTrackingId(), request.getSoftCard(), request.getDetails().getProductDetails(),
            request.getCardRequestDetails(), request.getDetails().getCardDetails(), request.getDetails().getCardPersonalisationData());
    }
}
