// Stand-in for the platform's CardRequestStateTable: the card request states in which no transition in PMA is pending.
package com.evvalio.pma.request.statemachine;

public class CardRequestStateTable
{
    /** Sent to the delivery system. */
    public static final int SENT = 100;
    /** Stored by the delivery system. */
    public static final int STORED = 101;
    /** Awaiting delivery to the card. */
    public static final int AWAITING_DELIVERY = 102;
    /** Delivered to the card. */
    public static final int DELIVERED = 140;
    /** Ended: deleted or failed to be delivered. */
    public static final int ENDED = 200;
    /** Failed to be delivered. */
    public static final int FAILED = 300;

    private static final int[] NOT_PENDING = { SENT, STORED, AWAITING_DELIVERY, DELIVERED, ENDED, FAILED };

    /** The states in which the request waits for nothing in PMA: it is with the delivery system or ended. */
    public static int[] notPendingTransition()
    {
        return NOT_PENDING.clone();
    }
}
