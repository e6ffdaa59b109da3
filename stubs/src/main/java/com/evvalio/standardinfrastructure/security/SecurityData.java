// Stand-in for the platform's SecurityData: the security data interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.configbeans.IllegalConstructionException;

public interface SecurityData
{
    /** The item's name within its security data set. */
    String getName();

    /**
     * The configuration bean of the item's value.
     * @throws IllegalConstructionException when the item has no bean of its kind
     */
    default Object constructConfigBean() throws IllegalConstructionException
    {
        throw new IllegalConstructionException("No configuration bean for security data " + getName());
    }
}
