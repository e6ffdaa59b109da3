// Stand-in for the platform's SecureTransportString: the persistent secure transport string, mapped to SECURE_TRANSPORT_STRINGS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import java.math.BigDecimal;

public class SecureTransportString
{
    private String clearData;
    private Boolean encrypted;
    private Integer length;
    private Integer offset;
    private BigDecimal primaryKey;
    private EncryptedKey encryptionKey;
}
