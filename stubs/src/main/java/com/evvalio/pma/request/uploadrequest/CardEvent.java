// Stand-in for the platform's CardEvent: an event in a card's life reported by an upload (import) file.
package com.evvalio.pma.request.uploadrequest;

import java.io.Serializable;

public class CardEvent implements Serializable
{
    private String reference;
    private long date;
    private String description;

    /**
     * An event by its reference, its time in milliseconds and its description.
     */
    public CardEvent(String reference, long date, String description)
    {
        this.reference = reference;
        this.date = date;
        this.description = description;
    }
}
