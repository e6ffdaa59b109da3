// Stand-in for the platform's IssuerConsignmentEvent: an event of an issuer consignment (3 completed, 4 validated, 5 delivery packages ready, 6 failed, 7 parsing).
package com.evvalio.pma.consignment.issuerconsignment.listener;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;

public class IssuerConsignmentEvent
{
    private final IssuerConsignment consignment;
    private final int eventType;

    /**
     * @param consignment the consignment the event is about
     * @param eventType 3 completed, 4 validated, 5 delivery packages ready, 6 failed, 7 parsing
     */
    public IssuerConsignmentEvent(IssuerConsignment consignment, int eventType)
    {
        this.consignment = consignment;
        this.eventType = eventType;
    }

    /** The consignment the event is about. */
    public IssuerConsignment getConsignment()
    {
        return consignment;
    }

    /** 3 completed, 4 validated, 5 delivery packages ready, 6 failed, 7 parsing. */
    public int getEventType()
    {
        return eventType;
    }
}
