// Stand-in for the platform's RequestDescription: the request description aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.data;

import java.sql.Timestamp;

public class RequestDescription
{
    private Timestamp date;
    private String description;

    /** An empty description, as the persistence builds it before reading a row. */
    public RequestDescription()
    {
    }

    /**
     * @param date when, in milliseconds since 1970
     * @param description what was done
     */
    public RequestDescription(long date, String description)
    {
        this.date = new Timestamp(date);
        this.description = description;
    }

    /** What a request did, and when. */
    public RequestDescription(Timestamp date, String description)
    {
        this.date = date;
        this.description = description;
    }

    /** When, in milliseconds since 1970; 0 when unknown. */
    public long getDate()
    {
        return date == null ? 0 : date.getTime();
    }

    /** What the request did. */
    public String getDescription()
    {
        return description;
    }
}
