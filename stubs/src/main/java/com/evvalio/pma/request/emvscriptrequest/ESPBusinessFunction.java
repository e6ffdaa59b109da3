// Stand-in for the platform's ESPBusinessFunction: the persistent esp business function, mapped to ESP_BUSINESS_FUNCTIONS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPBusinessFunction
{
    private BigDecimal primaryKey;
    private String name;
    private String alias;
    private String status;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private ValueHolderInterface application = new ValueHolder();
    private ValueHolderInterface espBusinessParameters = new ValueHolder(new Vector());
}
