// Stand-in for the platform's QueryInstalledPartRequest: the persistent query installed part request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class QueryInstalledPartRequest extends Request
{
    private RequestDescription requestdescription;

    /** The request's description and date. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
