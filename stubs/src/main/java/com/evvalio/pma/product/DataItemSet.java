// Stand-in for the platform's DataItemSet: the persistent data item set, mapped to RETAINED_ITEM_SETS, with the attributes the mappings name.
package com.evvalio.pma.product;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class DataItemSet
{
    private BigDecimal primaryKey;
    private Set names = new HashSet();
}
