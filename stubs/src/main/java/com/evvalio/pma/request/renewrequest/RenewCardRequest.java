// Stand-in for the platform's RenewCardRequest: the persistent renew card request, mapped to ISSUER_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.renewrequest;

import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.substituterequest.SubstituteCardRequest;

public class RenewCardRequest extends SubstituteCardRequest
{
    /**
     * A new renew card request with the details, registered in the context's unit of work; its
     * workflow completes it.
     * @throws RequestCreationException when a request of the same tracking reference exists
     */
    public static RenewCardRequest create(IssuerRequestDetails details, WorkflowContext workflowContext) throws RequestCreationException
    {
        return (RenewCardRequest)register(new RenewCardRequest(), details, workflowContext);
    }

    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "RENEW";
    }
}
