// Stand-in for the platform's KeySecurityData: the persistent key security data, mapped to KEY_SECURITY_DATA, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import java.math.BigDecimal;

public class KeySecurityData implements SecurityData
{
    private String name;
    private BigDecimal primaryKey;
    private MIEncryptedKey importedKey;

    /** {@inheritDoc} */
    public String getName()
    {
        return name;
    }

    /** The key the element holds. */
    public MIEncryptedKey getKey()
    {
        return importedKey;
    }
}
