// Stand-in for the platform's RequestSimpleDataSource: a data source over a request's card personalisation data (name to value).
package com.evvalio.pma.datasource;

import java.util.HashMap;
import java.util.Map;

public class RequestSimpleDataSource
{
    private Map<String, String> requestCardPersonalisationData = new HashMap<String, String>();

    /** Sets the request's card personalisation data. */
    public void setRequestCardPersonalisationData(Map<String, String> data)
    {
        requestCardPersonalisationData = data;
    }

    /** The value of the named item of the request's card personalisation data, or null. */
    public String getRequestCardPersonalisationData(String name)
    {
        return requestCardPersonalisationData.get(name);
    }
}
