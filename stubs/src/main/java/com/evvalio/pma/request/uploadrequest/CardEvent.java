// Stand-in for the platform's CardEvent: an event in a card's life reported by an upload (import) file; mapped with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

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
}
