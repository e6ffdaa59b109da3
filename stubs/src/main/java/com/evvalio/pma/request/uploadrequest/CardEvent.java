// Stand-in for the platform's CardEvent: an event in a card's life reported by an upload (import) file; mapped with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.multiissuer.WorkflowContext;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class CardEvent implements Serializable
{
    private Timestamp date;
    private String description;
    private BigDecimal primaryKey;
    private String trackingid;
    private UploadManifestRequest tl_uploadManifestRequest;

    protected CardEvent()
    {
    }

    /**
     * An event by its reference, its time in milliseconds and its description.
     */
    public CardEvent(String reference, long date, String description)
    {
        this.trackingid = reference;
        this.date = new Timestamp(date);
        this.description = description;
    }

    /**
     * The recorded card event of the tracking reference, read in the context's unit of work, or
     * null when none is recorded.
     */
    public static CardEvent locateTrackingReference(String trackingId, WorkflowContext workflowContext)
    {
        ReadObjectQuery query = new ReadObjectQuery(CardEvent.class, new ExpressionBuilder().get("trackingid").equal(trackingId));
        query.conformResultsInUnitOfWork();
        return (CardEvent)workflowContext.getUnitOfWork().executeQuery(query);
    }

    /** The event's tracking reference. */
    public String getTrackingId()
    {
        return trackingid;
    }

    /** Makes the event one of the request's. */
    void setUploadManifestRequest(UploadManifestRequest request)
    {
        tl_uploadManifestRequest = request;
    }
}
