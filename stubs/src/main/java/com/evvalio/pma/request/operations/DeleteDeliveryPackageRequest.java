// Stand-in for the platform's DeleteDeliveryPackageRequest: the persistent delete delivery package request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class DeleteDeliveryPackageRequest extends Request
{
    private RequestDescription requestdescription;

    /** The request's description and date. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
