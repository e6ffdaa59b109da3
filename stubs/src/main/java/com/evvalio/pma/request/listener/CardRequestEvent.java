// Stand-in for the platform's CardRequestEvent: an event of a card request; type 1 is the request's end, successful or not.
package com.evvalio.pma.request.listener;

import com.evvalio.pma.request.Request;

public class CardRequestEvent
{
    private final Request request;
    private final int eventType;
    private final boolean successful;

    /**
     * @param request the request the event is about
     * @param eventType 1 when the request has ended; the update listener also acts on a successful 0
     * @param successful whether the request succeeded
     */
    public CardRequestEvent(Request request, int eventType, boolean successful)
    {
        this.request = request;
        this.eventType = eventType;
        this.successful = successful;
    }

    /** The request the event is about. */
    public Request getRequest()
    {
        return request;
    }

    /** 1 when the request has ended. */
    public int getEventType()
    {
        return eventType;
    }

    /** Whether the request succeeded. */
    public boolean isSuccessful()
    {
        return successful;
    }
}
