// Stand-in for the platform's SecurityDataElement: the persistent security data element, mapped to SECURITY_DATA_ELEMENTS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import java.math.BigDecimal;

public class SecurityDataElement
{
    private BigDecimal primaryKey;
    private SecurityData securityData;
    private SecurityDataSet tl_set;

    /** The element's item. */
    public SecurityData getSecurityData()
    {
        return securityData;
    }
}
