// Stand-in for the platform's ScriptValidPeriod: the period an EMV script may be sent in.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The start and end of the period.
 */
public class ScriptValidPeriod implements Serializable
{
    private Timestamp startDate;
    private Timestamp endDate;

    /** Sets the first time the script may be sent. */
    public void setStartDate(Timestamp startDate)
    {
        this.startDate = startDate;
    }

    /** Sets the last time the script may be sent. */
    public void setEndDate(Timestamp endDate)
    {
        this.endDate = endDate;
    }
}
