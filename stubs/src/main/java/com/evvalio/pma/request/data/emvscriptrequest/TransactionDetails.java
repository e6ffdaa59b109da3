// Stand-in for the platform's TransactionDetails: the card transaction a script was sent in.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * When, with which counter and which bytes.
 */
public class TransactionDetails implements Serializable
{
    private Timestamp transactionDate;
    private String atc;
    private String scriptBytes;

    /** Sets the time of the transaction. */
    public void setTransactionDate(Timestamp transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    /** Sets the application transaction counter. */
    public void setAtc(String atc)
    {
        this.atc = atc;
    }

    /** Sets the script bytes sent. */
    public void setScriptBytes(String scriptBytes)
    {
        this.scriptBytes = scriptBytes;
    }
}
