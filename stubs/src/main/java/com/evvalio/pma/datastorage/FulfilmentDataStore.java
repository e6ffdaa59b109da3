// Stand-in for the platform's FulfilmentDataStore: the persistent fulfilment data store, mapped to FULFILMENT_DATA_STORES, with the attributes the mappings name; a kind of SimpleDataStore with elements of its own.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;

public class FulfilmentDataStore extends SimpleDataStore
{
    public FulfilmentDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public FulfilmentDataStore(DataStore from)
    {
        copyElements(from, (name, value) -> new FulfilmentDataStoreElement(name, value, this));
    }
}
