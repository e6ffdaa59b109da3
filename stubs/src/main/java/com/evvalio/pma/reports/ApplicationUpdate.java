// Stand-in for the platform's ApplicationUpdate: the persistent application update, mapped to APPLICATION_UPDATE, with the attributes the mappings name.
package com.evvalio.pma.reports;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class ApplicationUpdate
{
    private String appName;
    private String cardId;
    private String cardOpr;
    private Timestamp cardUpdatedDate;
    private String destinationId;
    private BigDecimal primaryKey;
    private String productName;
}
