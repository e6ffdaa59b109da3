// Stand-in for the platform's ExternalRequest: the persistent external request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

/**
 * A request made outside the platform (an ESP script update, say) that is recorded in a card's
 * history: its description, date and tracking reference.
 */
public class ExternalRequest extends Request
{
    private RequestDescription requestdescription;

    /** An empty request, as the persistence builds it before reading a row. */
    public ExternalRequest()
    {
    }

    /**
     * @param description what was done
     * @param date when, in milliseconds since 1970
     * @param trackingId the tracking reference of the request
     */
    public ExternalRequest(String description, long date, String trackingId)
    {
        super(trackingId);
        this.requestdescription = new RequestDescription(date, description);
    }

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }
}
