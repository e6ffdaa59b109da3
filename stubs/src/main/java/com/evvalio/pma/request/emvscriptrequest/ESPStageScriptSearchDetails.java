// Stand-in for the platform's ESPStageScriptSearchDetails: the persistent esp stage script search details, mapped to ESP_STAGE_SCRIPT_SEARCH_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPStageScriptSearchDetails
{
    private BigDecimal primaryKey;
    private ESPStageScriptSearch tl_search;
    private ValueHolderInterface stageScriptRequest = new ValueHolder();
}
