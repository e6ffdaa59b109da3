// Stand-in for the platform's ScratchPadDataStore: the persistent scratch pad data store, mapped to SCRATCH_PADS, with the attributes the mappings name.
package com.evvalio.pma.datagathering;

import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScratchPadDataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());
}
