// Stand-in for the platform's ESPSoftcardStageSearch: the persistent esp softcard stage search, mapped to ESP_SOFTCARD_STAGE_SEARCH, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPSoftcardStageSearch
{
    private BigDecimal primaryKey;
    private ValueHolderInterface softCard = new ValueHolder();
    private ESPStageScriptSearch search;
}
