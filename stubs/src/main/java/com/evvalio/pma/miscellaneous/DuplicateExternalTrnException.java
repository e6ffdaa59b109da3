// Stand-in for the platform's DuplicateExternalTrnException: a card event of an import names a tracking reference already recorded.
package com.evvalio.pma.miscellaneous;

import com.evvalio.pma.request.uploadrequest.CardEvent;

public class DuplicateExternalTrnException extends Exception
{
    private final String trackingReference;

    /** The card event whose tracking reference is already recorded. */
    public DuplicateExternalTrnException(CardEvent event)
    {
        super("Tracking reference " + event.getTrackingId() + " already exists");
        this.trackingReference = event.getTrackingId();
    }

    /** The tracking reference already recorded. */
    public String getTrackingReference()
    {
        return trackingReference;
    }
}
