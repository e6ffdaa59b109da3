// Stand-in for the platform's ReplaceCardRequest: the persistent replace card request, mapped to ISSUER_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.replacerequest;

import com.evvalio.pma.request.substituterequest.SubstituteCardRequest;

public class ReplaceCardRequest extends SubstituteCardRequest
{
    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "REPLACE";
    }
}
