// Stand-in for the platform's IDL PartAction: what may be done to a part of a card (0 delete, 1 load, 2 update, 3 re-personalise, 4 replace).
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public final class PartAction implements Serializable
{
    public static final PartAction DELETE = new PartAction(0);
    public static final PartAction LOAD = new PartAction(1);
    public static final PartAction UPDATE = new PartAction(2);
    public static final PartAction REPERSONALISE = new PartAction(3);
    public static final PartAction REPLACE = new PartAction(4);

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
