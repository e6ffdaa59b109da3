// Stand-in for the platform's FailedIssuerConsignmentEvent: an issuer consignment failed (event type 6) with a provider's error.
package com.evvalio.pma.consignment.issuerconsignment.listener;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.provision.ProviderException;

public class FailedIssuerConsignmentEvent extends IssuerConsignmentEvent
{
    private final ProviderException providerException;

    /**
     * @param consignment the consignment that failed
     * @param providerException the error it failed with
     */
    public FailedIssuerConsignmentEvent(IssuerConsignment consignment, ProviderException providerException)
    {
        super(consignment, 6);
        this.providerException = providerException;
    }

    /** The error the consignment failed with. */
    public ProviderException getProviderException()
    {
        return providerException;
    }
}
