// Stand-in for the platform's ResultOfDeliveryOperation: the persistent result of delivery operation, mapped to DELIVERY_OPERATION_RESULT, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ResultOfDeliveryOperation
{
    private BigDecimal primaryKey;
    private ValueHolderInterface tl_ResultOfStagedDelivery = new ValueHolder();
    private Integer operationId;
    private Boolean success;
    private Integer resultCode;
    private String resultMessage;
    private Integer orderingIndex;
}
