// Stand-in for the platform's BOMDataStore: the persistent bom data store, mapped to BOM_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datagathering;

import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class BOMDataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());
}
