// Stand-in for the platform's Card: the card a script update is for.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The card, by PAN and PAN sequence number.
 */
public class Card implements Serializable
{
    private long pan;
    private long panSequence;

    /** Sets the primary account number. */
    public void setPAN(long value)
    {
        pan = value;
    }

    /** Sets the PAN sequence number. */
    public void setPANSequence(long value)
    {
        panSequence = value;
    }

    /** The primary account number. */
    public long getPAN()
    {
        return pan;
    }

    /** The PAN sequence number. */
    public long getPANSequenceNumber()
    {
        return panSequence;
    }
}
