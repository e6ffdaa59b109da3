// Stand-in for the platform's ExtensionProfile: the persistent extension profile, mapped to EXTENSION_PROFILES, with the attributes the mappings name.
package com.evvalio.pma.extension;

import java.util.Map;
import com.evvalio.pma.operation.OperationExtensionProfile;
import java.util.Iterator;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ExtensionProfile
{
    private BigDecimal primaryKey;
    private ValueHolderInterface operationProfiles = new ValueHolder(new HashMap());
    private ValueHolderInterface commonDataSupply = new ValueHolder(new Vector());

    /** The card operations the profile supports, one per operation profile. */
    public Iterator getSupportedOperations()
    {
        Vector operations = new Vector();
        Map profiles = (Map)operationProfiles.getValue();
        if (profiles != null)
        {
            for (Iterator i = profiles.values().iterator(); i.hasNext();)
            {
                operations.add(((OperationExtensionProfile)i.next()).getSupportedOperation());
            }
        }
        return operations.iterator();
    }
}
