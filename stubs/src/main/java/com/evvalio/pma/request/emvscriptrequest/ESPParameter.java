// Stand-in for the platform's ESPParameter: the persistent esp parameter, mapped to ESP_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPParameter
{
    private String applicationType;
    private String applicationVersion;
    private String businessFunctionId;
    private Integer deleteState;
    private Integer deliveredState;
    private String name;
    private Integer parameterFlag;
    private BigDecimal primaryKey;
    private Timestamp publishedDate;
    private Integer scriptSequenceNumber;
    private Integer sentState;
    private Integer stagedState;
    private String tag;
    private String value;
    private Integer validState;
    private String trackingReference;
    private Integer scriptOrder;
    private ValueHolderInterface softCard = new ValueHolder();
}
