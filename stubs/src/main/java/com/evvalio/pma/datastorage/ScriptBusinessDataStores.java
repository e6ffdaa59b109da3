// Stand-in for the platform's ScriptBusinessDataStores: the persistent script business data stores, mapped to SCRIPT_BUSINESS_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScriptBusinessDataStores implements DataStoreElementReferenceable
{
    private BigDecimal primaryKey;
    private String businessFunctionId;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());
}
