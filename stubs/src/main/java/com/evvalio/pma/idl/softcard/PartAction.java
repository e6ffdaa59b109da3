// Stand-in for the platform's IDL PartAction: what may be done to a part of a card, numbered as the project reads it (0 load, 1 update, 2 delete; the query bean turns 3 re-personalise and 4 none, leaving the part as it is, into its own 4 and 3).
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public final class PartAction implements Serializable
{
    public static final PartAction LOAD = new PartAction(0);
    public static final PartAction UPDATE = new PartAction(1);
    public static final PartAction DELETE = new PartAction(2);
    public static final PartAction REPERSONALISE = new PartAction(3);
    public static final PartAction NONE = new PartAction(4);

    private final int value;

    private PartAction(int value)
    {
        this.value = value;
    }

    /** The action's code. */
    public int value()
    {
        return value;
    }
}
