// Stand-in for the platform's CardRequestDetails: the card request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.data;

public class CardRequestDetails
{
    private String destinationScopeName;
    private String destinationid;
    private Boolean forced;
    private String sourceid;
    private String trackingid;
    private Boolean testBatchRequest;

    /** The id of the system the request comes from. */
    public String getSourceId()
    {
        return sourceid;
    }

    /** The id of the destination (bureau) of the card. */
    public String getDestinationId()
    {
        return destinationid;
    }

    /** The scope of the destination. */
    public String getDestinationScopeName()
    {
        return destinationScopeName;
    }

    /** Whether the request's delivery is forced. */
    public boolean getForced()
    {
        return Boolean.TRUE.equals(forced);
    }

    /** The request's tracking reference. */
    public String getTrackingId()
    {
        return trackingid;
    }
}
