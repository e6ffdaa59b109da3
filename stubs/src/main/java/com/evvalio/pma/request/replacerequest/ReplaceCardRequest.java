// Stand-in for the platform's ReplaceCardRequest: the persistent replace card request, mapped to ISSUER_CARD_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.replacerequest;

import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.substituterequest.SubstituteCardRequest;

public class ReplaceCardRequest extends SubstituteCardRequest
{
    /**
     * A new replace card request with the details, registered in the context's unit of work; its
     * workflow completes it.
     * @throws RequestCreationException when a request of the same tracking reference exists
     */
    public static ReplaceCardRequest create(IssuerRequestDetails details, WorkflowContext workflowContext) throws RequestCreationException
    {
        return (ReplaceCardRequest)register(new ReplaceCardRequest(), details, workflowContext);
    }

    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "REPLACE";
    }
}
