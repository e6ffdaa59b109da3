// Stand-in for the platform's IssuanceRecord: the persistent issuance record, mapped to ISSUANCE_RECORDS, with the attributes the mappings name.
package com.evvalio.pma.reports;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class IssuanceRecord
{
    private BigDecimal primaryKey;
    private String trackingId;
    private String cardId;
    private String productName;
    private String destinationId;
    private Timestamp issueDate;
}
