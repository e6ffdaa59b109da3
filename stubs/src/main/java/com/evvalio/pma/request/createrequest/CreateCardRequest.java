// Stand-in for the platform's CreateCardRequest: the persistent create card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.createrequest;

import com.evvalio.pma.request.IssuerCardRequest;

public class CreateCardRequest extends IssuerCardRequest
{
    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "CREATE";
    }
}
