// Stand-in for the platform's RequestReporter: told of each request of a card history, one call per request type.
package com.evvalio.pma.card.cardhistory;

public interface RequestReporter
{
    void reportCreateRequest(ReportableRequest request);

    void reportUpdateRequest(ReportableRequest request);

    void reportUploadRequest(ReportableRequest request);

    void reportExternalRequest(ReportableRequest request);

    void reportRenewRequest(ReportableRequest request);

    void reportReplaceRequest(ReportableRequest request);

    void reportSetCardStatusRequest(ReportableRequest request);

    void reportQueryInstalledPartRequest(ReportableRequest request);

    void reportDeleteDeliveryPackageRequest(ReportableRequest request);

    void reportEMVScriptRequest(ReportableRequest request);

    void reportPurgeSupersededCardRequest(ReportableRequest request);

    /** The report built from the calls so far. */
    String getReport();
}
