// Stand-in for the platform's ESPStageScriptRequest: the persistent esp stage script request, mapped to ESP_STAGE_SCRIPT_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.util.Vector;

public class ESPStageScriptRequest
{
    private BigDecimal primaryKey;
    private String pan;
    private String panSequenceNumber;
    private String scope;
    private String context;
    private String applicationName;
    private String businessFunctionName;
    private String customerTrackingId;
    private String espTrackingId;
    private String status;
    private Vector dataItems = new Vector();
}
