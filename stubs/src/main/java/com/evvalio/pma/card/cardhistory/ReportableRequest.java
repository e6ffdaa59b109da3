// Stand-in for the platform's ReportableRequest: the reportable request interface, which the descriptors and mappings name; a request that tells a reporter of itself.
package com.evvalio.pma.card.cardhistory;

public interface ReportableRequest
{
    /** Tells the reporter of this request, through the reporter's call for the request's type. */
    void report(RequestReporter reporter);
}
