// Stand-in for the platform's IssuanceRecorder: the persistent issuance recorder, mapped to CARD_REQUEST_LISTENERS, with the attributes the mappings name.
package com.evvalio.pma.reports;

import com.evvalio.pma.request.listener.AbstractCardRequestListener;

public class IssuanceRecorder extends AbstractCardRequestListener
{
    private String listenerid;
}
