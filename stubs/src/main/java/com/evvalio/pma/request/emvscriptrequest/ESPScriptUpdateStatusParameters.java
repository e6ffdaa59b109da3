// Stand-in for the platform's ESPScriptUpdateStatusParameters: the persistent esp script update status parameters, mapped to ESP_SCRIPT_UPDATE_STATUS_PARAMS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;

public class ESPScriptUpdateStatusParameters
{
    private BigDecimal primaryKey;
    private String name;
    private String value;
    private ESPScriptUpdateStatusDetails tl_statusDetails;
}
