// Stand-in for the platform's QueryInstalledPartRequest: the persistent query installed part request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class QueryInstalledPartRequest extends Request
{
    private RequestDescription requestdescription;

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
