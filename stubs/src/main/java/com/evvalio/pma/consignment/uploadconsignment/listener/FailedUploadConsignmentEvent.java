// Stand-in for the platform's FailedUploadConsignmentEvent: an upload consignment failed with a provider's error.
package com.evvalio.pma.consignment.uploadconsignment.listener;

import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;

public class FailedUploadConsignmentEvent extends UploadConsignmentEvent
{
    private final ProviderException providerException;

    /**
     * @param consignment the consignment that failed
     * @param providerException the error it failed with
     */
    public FailedUploadConsignmentEvent(UploadConsignment consignment, ProviderException providerException)
    {
        super(consignment, FAILED_UPLOAD_CONSIGNMENT_EVENT);
        this.providerException = providerException;
    }

    /** The error the consignment failed with. */
    public ProviderException getProviderException()
    {
        return providerException;
    }
}
