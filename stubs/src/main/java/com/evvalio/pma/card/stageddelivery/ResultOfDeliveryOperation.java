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

    /** The operation's id within its delivery. */
    public int getOperationId()
    {
        return operationId == null ? 0 : operationId.intValue();
    }

    /** Whether the operation succeeded. */
    public boolean isSuccessful()
    {
        return Boolean.TRUE.equals(success);
    }

    /** The operation's result code. */
    public int getResultCode()
    {
        return resultCode == null ? 0 : resultCode.intValue();
    }

    /** The operation's result message, or null. */
    public String getResultMessage()
    {
        return resultMessage;
    }
}
