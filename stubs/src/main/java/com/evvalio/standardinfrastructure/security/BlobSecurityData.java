// Stand-in for the platform's BlobSecurityData: the persistent blob security data, mapped to BLOB_SECURITY_DATA, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import java.math.BigDecimal;

public class BlobSecurityData implements SecurityData
{
    private String name;
    private BigDecimal primaryKey;
    private String sourceFile;
    private byte[] value;
}
