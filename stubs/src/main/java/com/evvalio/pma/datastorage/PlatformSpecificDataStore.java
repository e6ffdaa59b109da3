// Stand-in for the platform's PlatformSpecificDataStore: the persistent platform specific data store, mapped to PLATFORM_DATA_STORES, with the attributes the mappings name.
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

public class PlatformSpecificDataStore implements DataStoreElementReferenceable, DataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());

    public PlatformSpecificDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public PlatformSpecificDataStore(DataStore from)
    {
        Map map = (Map) elements.getValue();
        for (Iterator<? extends DataStoreElement> i = from.getElements(); i.hasNext();)
        {
            DataStoreElement element = i.next();
            map.put(element.getName(), new PlatformSpecificDataStoreElement(element.getName(), element.getValue(), this));
        }
    }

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
