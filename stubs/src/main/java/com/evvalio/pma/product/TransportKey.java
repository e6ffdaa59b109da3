// Stand-in for the platform's TransportKey: the persistent transport key, mapped to TRANSPORT_KEYS, with the attributes the mappings name.
package com.evvalio.pma.product;

import com.evvalio.standardinfrastructure.security.EncryptedKey;
import java.math.BigDecimal;

public class TransportKey
{
    private BigDecimal primaryKey;
    private String name;
    private EncryptedKey encryptedKey;
    private PMAProduct tl_issuerProduct;
    private PMAProduct tl_uploadProduct;
}
