// Stand-in for the platform's ESPScriptUpdateStatusDetails: the persistent esp script update status details, mapped to ESP_SCRIPT_UPDATE_STATUS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPScriptUpdateStatusDetails
{
    private BigDecimal primaryKey;
    private String trackingReference;
    private String status;
    private Timestamp dateCreated;
    private ValueHolderInterface parameters = new ValueHolder(new Vector());
}
