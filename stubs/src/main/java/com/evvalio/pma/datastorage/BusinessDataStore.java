// Stand-in for the platform's BusinessDataStore: the persistent business data store, mapped to BUSINESS_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;

public class BusinessDataStore extends AbstractDataStore
{
    public BusinessDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public BusinessDataStore(DataStore from)
    {
        copyElements(from, (name, value) -> new BusinessDataStoreElement(name, value, this));
    }

    /** Sets the value of the element of the name, making the element when the store has none. */
    public void setValue(String name, Object value)
    {
        addElement(new BusinessDataStoreElement(name, value, this));
    }

    /** Removes the element of the name; whether the store had it. */
    public boolean removeElement(String name)
    {
        return elementMap().remove(name) != null;
    }
}
