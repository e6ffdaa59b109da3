// Stand-in for the platform's IssuerConsignmentContext: the persistent counters of an issuer consignment's ended requests, mapped to ISSUER_CONSIGNMENT_CONTEXTS.
package com.evvalio.pma.consignment.issuerconsignment;

import java.math.BigDecimal;

public class IssuerConsignmentContext
{
    private Integer failedRequests;
    private BigDecimal primaryKey;
    private Integer successfulRequests;

    /**
     * Counts one ended request as successful, or as failed unless it failed in delivery (those are
     * added by totalFailedRequest).
     */
    void countRequest(boolean successful, boolean delivered)
    {
        if (successful)
        {
            successfulRequests = Integer.valueOf(getSuccessfulRequests() + 1);
        }
        else if (!delivered)
        {
            failedRequests = Integer.valueOf(getFailedRequests() + 1);
        }
    }

    /** Adds requests that failed in delivery to the card to the failed requests. */
    public void totalFailedRequest(int failedDeliveryToCard)
    {
        failedRequests = Integer.valueOf(getFailedRequests() + failedDeliveryToCard);
    }

    int getFailedRequests()
    {
        return failedRequests == null ? 0 : failedRequests.intValue();
    }

    int getSuccessfulRequests()
    {
        return successfulRequests == null ? 0 : successfulRequests.intValue();
    }
}
