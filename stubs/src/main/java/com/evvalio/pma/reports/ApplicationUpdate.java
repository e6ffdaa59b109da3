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

    /** An empty update, as the persistence builds it before reading a row. */
    public ApplicationUpdate()
    {
    }

    /**
     * A business application of a card changed by a delivered package.
     * @param cardId the card
     * @param appName the business application
     * @param cardOpr the card operation applied (ADD, UPDATE, DELETE...)
     * @param cardUpdatedDate when it was applied
     * @param destinationId the destination that applied it
     */
    public ApplicationUpdate(String cardId, String appName, String cardOpr, Timestamp cardUpdatedDate, String destinationId)
    {
        this.cardId = cardId;
        this.appName = appName;
        this.cardOpr = cardOpr;
        this.cardUpdatedDate = cardUpdatedDate;
        this.destinationId = destinationId;
    }

    /** The card. */
    public String getCardId()
    {
        return cardId;
    }

    /** The business application. */
    public String getAppName()
    {
        return appName;
    }

    /** The card operation applied. */
    public String getCardOpr()
    {
        return cardOpr;
    }
}
