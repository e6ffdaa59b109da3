// Stand-in for the platform's DataSetSecurityData: the persistent data set security data, mapped to DATA_SET_SECURITY_DATA, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.multiissuer.DataSet;
import java.math.BigDecimal;

public class DataSetSecurityData implements SecurityData
{
    private String name;
    private BigDecimal primaryKey;
    private DataSet dataSet;

    /** {@inheritDoc} */
    public String getName()
    {
        return name;
    }
}
