// Stand-in for the platform's UploadConsignmentContext: the persistent counters of an upload consignment's ended requests, mapped to UPLOAD_CONSIGNMENT_CONTEXTS.
package com.evvalio.pma.consignment.uploadconsignment;

import java.math.BigDecimal;

public class UploadConsignmentContext
{
    private Integer failedRequests;
    private BigDecimal primaryKey;
    private Integer successfulRequests;

    /** Counts one ended request as successful or failed. */
    void countRequest(boolean successful)
    {
        if (successful)
        {
            successfulRequests = Integer.valueOf(getSuccessfulRequests() + 1);
        }
        else
        {
            failedRequests = Integer.valueOf(getFailedRequests() + 1);
        }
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
