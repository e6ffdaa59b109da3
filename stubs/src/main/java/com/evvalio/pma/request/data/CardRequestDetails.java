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
    public CardRequestDetails()
    {
    }

    /**
     * @param trackingId the request's tracking reference
     * @param sourceId the system the request comes from
     * @param destinationScopeName the scope of the destination (bureau)
     * @param destinationId the destination (bureau)
     * @param forced whether the request is forced
     */
    public CardRequestDetails(String trackingId, String sourceId, String destinationScopeName, String destinationId, boolean forced)
    {
        this.trackingid = trackingId;
        this.sourceid = sourceId;
        this.destinationScopeName = destinationScopeName;
        this.destinationid = destinationId;
        this.forced = Boolean.valueOf(forced);
        this.testBatchRequest = Boolean.FALSE;
    }

    /**
     * As the five-argument form, for a request of a test batch file when testBatchRequest is 1.
     */
    public CardRequestDetails(String trackingId, String sourceId, String destinationScopeName, String destinationId, boolean forced,
        int testBatchRequest)
    {
        this(trackingId, sourceId, destinationScopeName, destinationId, forced);
        this.testBatchRequest = Boolean.valueOf(testBatchRequest == 1);
    }

    /** The request's tracking reference. */
    public String getTrackingId()
    {
        return trackingid;
    }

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

}
