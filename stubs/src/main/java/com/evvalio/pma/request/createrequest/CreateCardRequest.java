// Stand-in for the platform's CreateCardRequest: the persistent create card request, mapped to REQUESTS and ISSUER_CARD_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.createrequest;

import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.IssuerCardRequest;

public class CreateCardRequest extends IssuerCardRequest
{
    /**
     * A new create card request with the details, registered in the context's unit of work; its
     * workflow completes it.
     * @throws RequestCreationException when a request of the same tracking reference exists
     */
    public static CreateCardRequest create(IssuerRequestDetails details, WorkflowContext workflowContext) throws RequestCreationException
    {
        return (CreateCardRequest)register(new CreateCardRequest(), details, workflowContext);
    }

    /** {@inheritDoc} */
    public String getRequestTypeId()
    {
        return "CREATE";
    }
}
