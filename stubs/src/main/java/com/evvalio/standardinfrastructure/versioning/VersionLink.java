// Stand-in for the platform's VersionLink: the persistent version link, mapped to VERSION_LINKS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.versioning;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class VersionLink
{
    private String id;
    private BigDecimal primaryKey;
    private String version;
    private ValueHolderInterface actual = new ValueHolder();
    private ValueHolderInterface next = new ValueHolder();
    private ValueHolderInterface previous = new ValueHolder();

    /** The version of the item this link holds. */
    public String getVersion()
    {
        return version;
    }

    /** The versioned item this link holds. */
    public Versionable getActual()
    {
        return (Versionable)actual.getValue();
    }

    /** The link of the previous version, or null. */
    public VersionLink getPrevious()
    {
        return (VersionLink)previous.getValue();
    }
}
