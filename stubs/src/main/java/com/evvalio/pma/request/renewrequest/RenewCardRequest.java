// Stand-in for the platform's RenewCardRequest: the persistent renew card request, mapped to ISSUER_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.renewrequest;

import com.evvalio.pma.request.substituterequest.SubstituteCardRequest;

public class RenewCardRequest extends SubstituteCardRequest
{
    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "RENEW";
    }
}
