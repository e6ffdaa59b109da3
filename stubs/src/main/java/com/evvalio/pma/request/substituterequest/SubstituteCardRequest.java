// Stand-in for the platform's SubstituteCardRequest: the persistent substitute card request, mapped to ISSUER_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.substituterequest;

import com.evvalio.pma.request.IssuerCardRequest;

public class SubstituteCardRequest extends IssuerCardRequest
{
}
