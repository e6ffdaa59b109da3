// Stand-in for the platform's StagedDelivery: the persistent staged delivery, mapped to STAGED_DELIVERIES, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;

public class StagedDelivery
{
    private Timestamp creationDate;
    private Timestamp expiryDate;
    private BigDecimal primaryKey;
    private Boolean satisfied;
    private Vector parts = new Vector();
    private Vector applications = new Vector();
}
