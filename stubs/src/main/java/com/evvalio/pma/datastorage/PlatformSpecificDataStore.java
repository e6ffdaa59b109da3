// Stand-in for the platform's PlatformSpecificDataStore: the persistent platform specific data store, mapped to PLATFORM_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;

public class PlatformSpecificDataStore extends AbstractDataStore
{
    public PlatformSpecificDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public PlatformSpecificDataStore(DataStore from)
    {
        copyElements(from, (name, value) -> new PlatformSpecificDataStoreElement(name, value, this));
    }
}
