// Stand-in for the platform's ESPStageScriptSearch: the persistent esp stage script search, mapped to ESP_STAGE_SCRIPT_SEARCH, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPStageScriptSearch
{
    private BigDecimal primaryKey;
    private String status;
    private Timestamp dateCreated;
    private ValueHolderInterface details = new ValueHolder(new Vector());
}
