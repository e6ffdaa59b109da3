// Stand-in for the platform's ScriptBusinessDataStores: the persistent script business data stores, mapped to SCRIPT_BUSINESS_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScriptBusinessDataStores implements DataStoreElementReferenceable, DataStore
{
    private BigDecimal primaryKey;
    private String businessFunctionId;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());

    /** {@inheritDoc} */
    public DataStoreElement getElement(String name)
    {
        return (DataStoreElement) ((Map) elements.getValue()).get(name);
    }

    /** {@inheritDoc} */
    public void addElement(DataStoreElement element)
    {
        ((Map) elements.getValue()).put(element.getName(), element);
    }

    /** {@inheritDoc} */
    public Iterator<? extends DataStoreElement> getElements()
    {
        return ((Map<String, DataStoreElement>) elements.getValue()).values().iterator();
    }
}
