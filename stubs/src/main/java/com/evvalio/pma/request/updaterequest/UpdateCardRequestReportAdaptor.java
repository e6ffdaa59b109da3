// Stand-in for the platform's UpdateCardRequestReportAdaptor: what the card record report reads of an update card request; its personalisation data are the card holder details the update carries.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.request.adaptor.RequestReportAdaptor;

public class UpdateCardRequestReportAdaptor extends RequestReportAdaptor
{
    /**
     * @param request the update request that has ended
     */
    public UpdateCardRequestReportAdaptor(UpdateCardRequest request)
    {
        super("UPDATE", request.getTrackingId(), request.getSoftCard(), request.getDetails().getProductDetails(),
            request.getCardRequestDetails(), request.getDetails().getCardDetails(), request.getDetails().getCardHolderDetails());
    }
}
