// Stand-in for the platform's PersonalisationDataStoreElement: the persistent personalisation data store element, mapped to PERSONAL_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class PersonalisationDataStoreElement extends AbstractDataStoreElement
{
    protected PersonalisationDataStoreElement()
    {
    }

    /**
     * An element of the store, as SimpleDataStoreElement keeps its value: text, whole numbers and
     * dates in their own columns, anything else serialized.
     */
    PersonalisationDataStoreElement(String name, Object value, PersonalisationDataStore store)
    {
        super(name, value);
        setStore(store);
    }
}
