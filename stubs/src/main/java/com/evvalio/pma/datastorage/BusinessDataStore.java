// Stand-in for the platform's BusinessDataStore: the persistent business data store, mapped to BUSINESS_DATA_STORES, with the attributes the mappings name.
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

public class BusinessDataStore implements DataStoreElementReferenceable, DataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());

    public BusinessDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public BusinessDataStore(DataStore from)
    {
        Map map = (Map) elements.getValue();
        for (Iterator<? extends DataStoreElement> i = from.getElements(); i.hasNext();)
        {
            DataStoreElement element = i.next();
            map.put(element.getName(), new BusinessDataStoreElement(element.getName(), element.getValue(), this));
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

    /** Sets the value of the element of the name, making the element when the store has none. */
    public void setValue(String name, Object value)
    {
        ((Map) elements.getValue()).put(name, new BusinessDataStoreElement(name, value, this));
    }

    /** Removes the element of the name; whether the store had it. */
    public boolean removeElement(String name)
    {
        return ((Map) elements.getValue()).remove(name) != null;
    }
}
