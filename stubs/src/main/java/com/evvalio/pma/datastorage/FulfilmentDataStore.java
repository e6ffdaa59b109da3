// Stand-in for the platform's FulfilmentDataStore: the persistent fulfilment data store, mapped to FULFILMENT_DATA_STORES, with the attributes the mappings name; a kind of SimpleDataStore with elements of its own.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import java.util.Map;
import java.util.Iterator;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class FulfilmentDataStore extends SimpleDataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());

    public FulfilmentDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public FulfilmentDataStore(DataStore from)
    {
        Map map = (Map) elements.getValue();
        for (Iterator<? extends DataStoreElement> i = from.getElements(); i.hasNext();)
        {
            DataStoreElement element = i.next();
            map.put(element.getName(), new FulfilmentDataStoreElement(element.getName(), element.getValue(), this));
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
