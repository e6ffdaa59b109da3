// Stand-in for the platform's RequestDescription: the request description aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.data;

import java.sql.Timestamp;

public class RequestDescription
{
    private Timestamp date;
    private String description;
}
