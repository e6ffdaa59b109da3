// Stand-in for the platform's DataItem: the persistent data item, mapped to ESP_SCRIPT_DATA_ITEMS, with the attributes the mappings name.
package com.evvalio.pma.request.data.emvscriptrequest;

import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import java.math.BigDecimal;

public class DataItem
{
    private BigDecimal primaryKey;
    private String name;
    private String value;
    private String tag;
    private ESPStageScriptRequest stageScriptRequest;
}
