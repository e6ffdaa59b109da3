// Stand-in for the platform's UpdateCardHolderRequest: the persistent update card holder request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class UpdateCardHolderRequest extends Request
{
    private RequestDescription requestdescription;

    /** The request's description and date. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
