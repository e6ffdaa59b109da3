// Stand-in for the platform's ExternalRequest: the persistent external request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class ExternalRequest extends Request
{
    private RequestDescription requestdescription;

    /** The request's description and date. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
