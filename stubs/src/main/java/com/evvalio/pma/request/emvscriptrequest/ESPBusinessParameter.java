// Stand-in for the platform's ESPBusinessParameter: the persistent esp business parameter, mapped to ESP_BUSINESS_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPBusinessParameter
{
    private BigDecimal primaryKey;
    private String name;
    private String alias;
    private String status;
    private String valueDefault;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private ValueHolderInterface businessFunction = new ValueHolder();
}
