// Stand-in for the platform's ResultOfStagedDelivery: the persistent result of staged delivery, mapped to STAGED_DELIVERY_RESULT, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ResultOfStagedDelivery
{
    private BigDecimal primaryKey;
    private Boolean success;
    private Integer resultCode;
    private String resultMessage;
    private ValueHolderInterface resultdata = new ValueHolder();
    private ValueHolderInterface operationResults = new ValueHolder(new ArrayList());
    private Boolean cancelled;
    private Timestamp dateapplied;
    private String correlationID;

    /** An empty result, as the persistence builds it before reading a row. */
    public ResultOfStagedDelivery()
    {
    }

    /**
     * The result of a delivery as the delivery system returned it.
     * @param success whether the delivery succeeded
     * @param resultCode its result code
     * @param resultMessage its result message, or null
     * @param cancelled whether the delivery was cancelled
     * @param dateApplied when it was applied, or null
     */
    public ResultOfStagedDelivery(boolean success, int resultCode, String resultMessage, boolean cancelled, Timestamp dateApplied)
    {
        this.success = Boolean.valueOf(success);
        this.resultCode = Integer.valueOf(resultCode);
        this.resultMessage = resultMessage;
        this.cancelled = Boolean.valueOf(cancelled);
        this.dateapplied = dateApplied;
    }

    /** Sets the correlation id of the message that asked for the delivery. */
    public void setCorrelationID(String correlationID)
    {
        this.correlationID = correlationID;
    }

    /** The delivery's result code. */
    public int getResultCode()
    {
        return resultCode == null ? 0 : resultCode.intValue();
    }

    /** The delivery's result message, or null. */
    public String getResultMessage()
    {
        return resultMessage;
    }

    /** The results of the delivery's operations, in order. */
    public List<ResultOfDeliveryOperation> getOperationResults()
    {
        return (List<ResultOfDeliveryOperation>)operationResults.getValue();
    }

    /** Whether the delivery was cancelled. */
    public boolean isCancelled()
    {
        return Boolean.TRUE.equals(cancelled);
    }

    /** The correlation id of the message that asked for the delivery. */
    public String getCorrelationID()
    {
        return correlationID;
    }

    /** Whether the delivery succeeded. */
    public boolean isSuccessful()
    {
        return Boolean.TRUE.equals(success);
    }
}
