// Stand-in for the platform's ReportableRequest: the reportable request interface, which the descriptors and mappings name.
package com.evvalio.pma.card.cardhistory;

public interface ReportableRequest
{
}
