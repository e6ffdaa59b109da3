// Stand-in for the platform's RequestOperation: the persistent request operation, mapped to REQUEST_OPERATIONS, with the attributes the mappings name.
package com.evvalio.pma.card.partactions;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class RequestOperation
{
    private Integer orderingIndex;
    private BigDecimal primaryKey;
    private Integer state;
    private BigDecimal functionOID;
    private ValueHolderInterface node = new ValueHolder();
    private BigDecimal operationOID;
    private BigDecimal pointOID;
    private String pointType;
    private RequestParts tl_backpointer;
}
