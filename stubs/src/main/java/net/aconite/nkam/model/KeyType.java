// Stand-in for the platform's KeyType: the persistent key type, mapped to KEY_TYPES, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;

public class KeyType
{
    private String name;
    private String keyTypeId;
    private Integer sortOrder;
    private String status;
    private BigDecimal id;
}
