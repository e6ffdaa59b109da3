// Stand-in for the platform's RequestDescription: the request description aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.data;

import java.sql.Timestamp;

public class RequestDescription
{
    private Timestamp date;
    private String description;

    /** When the request was made, in milliseconds since 1970 (0 when not set). */
    public long getDate()
    {
        return date == null ? 0 : date.getTime();
    }

    /** What the request does. */
    public String getDescription()
    {
        return description;
    }
}
