// Stand-in for the platform's ProviderException: a consignment provider failed to read the consignment (terminal) or one of its records.
package com.evvalio.pma.consignment.provision;

import com.evvalio.pma.utils.PmaException;

/**
 * A failure reported by a context or request provider. A terminal failure stops the consignment;
 * a record failure rejects one record, named by its id (the tracking reference), and the
 * consignment goes on.
 */
public class ProviderException extends PmaException
{
    private final boolean terminal;
    private String id;

    /**
     * @param type the error code
     * @param message the error text
     * @param terminal whether the failure stops the consignment
     */
    public ProviderException(int type, String message, boolean terminal)
    {
        super(type, message);
        this.terminal = terminal;
    }

    /** A failure that stops the consignment. */
    public static ProviderException createTerminal(int type, String message)
    {
        return new ProviderException(type, message, true);
    }

    /** A failure of one record; the consignment goes on. */
    public static ProviderException createRecord(int type, String message)
    {
        return new ProviderException(type, message, false);
    }

    /** A failure that does not stop the consignment by itself. */
    public static ProviderException create(int type, String message)
    {
        return new ProviderException(type, message, false);
    }

    /** The error code. */
    public int getType()
    {
        return getErrorCode();
    }

    /** Whether the failure stops the consignment. */
    public boolean isTerminal()
    {
        return terminal;
    }

    /** Names the record that failed (its tracking reference). */
    public void setId(String id)
    {
        this.id = id;
    }

    /** The record that failed, or null for a failure of the consignment as a whole. */
    public String getId()
    {
        return id;
    }
}
