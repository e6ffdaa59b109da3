// Stand-in for the platform's PersonalisationDataStore: the persistent personalisation data store, mapped to PERSONAL_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;

public class PersonalisationDataStore extends AbstractDataStore
{
    public PersonalisationDataStore()
    {
    }

    /**
     * A store holding, as its own elements, the names and values of the elements of the store given.
     */
    public PersonalisationDataStore(DataStore from)
    {
        copyElements(from, (name, value) -> new PersonalisationDataStoreElement(name, value, this));
    }
}
