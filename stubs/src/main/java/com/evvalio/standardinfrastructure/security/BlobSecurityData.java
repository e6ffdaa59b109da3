// Stand-in for the platform's BlobSecurityData: the persistent blob security data, mapped to BLOB_SECURITY_DATA, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.configbeans.BlobSecurityDataBean;
import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;
import java.math.BigDecimal;

public class BlobSecurityData implements SecurityData
{
    private String name;
    private BigDecimal primaryKey;
    private String sourceFile;
    private byte[] value;

    /** {@inheritDoc} */
    public String getName()
    {
        return name;
    }

    /** A bean holding the blob as hex text (empty when no value is stored). */
    public Object constructConfigBean()
    {
        return new BlobSecurityDataBean(value == null ? "" : ByteArrayUtilities.stringify_nospaces(value));
    }
}
