// Stand-in for the platform's EventLog: the persistent event log, mapped to NKAM_EVENT_LOG, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class EventLog
{
    private BigDecimal primaryKey;
    private String type;
    private String message;
    private Timestamp time;
}
