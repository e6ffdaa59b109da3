// Stand-in for the platform's CardStatus: the statuses of a soft card (1 valid, 2 suspended, 3 cancelled).
package com.evvalio.pma.card;

public class CardStatus
{
    public static final int VALID = 1;
    public static final int SUSPENDED = 2;
    public static final int CANCELLED = 3;

    /** Whether the status is one a card can have. */
    public static boolean validStatus(int status)
    {
        return status == VALID || status == SUSPENDED || status == CANCELLED;
    }

    /** The status's name, or "Unknown". */
    public static String getDescription(int status)
    {
        switch (status)
        {
            case VALID:
                return "Valid";
            case SUSPENDED:
                return "Suspended";
            case CANCELLED:
                return "Cancelled";
            default:
                return "Unknown";
        }
    }
}
