// Stand-in for the platform's DataItemName: the persistent data item name, mapped to RETAINED_ITEM_NAMES, with the attributes the mappings name.
package com.evvalio.pma.product;

import java.math.BigDecimal;

public class DataItemName
{
    private BigDecimal primaryKey;
    private String name;
    private DataItemSet owner;
}
