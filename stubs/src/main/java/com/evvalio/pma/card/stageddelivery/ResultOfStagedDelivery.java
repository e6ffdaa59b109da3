// Stand-in for the platform's ResultOfStagedDelivery: the persistent result of staged delivery, mapped to STAGED_DELIVERY_RESULT, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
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
}
