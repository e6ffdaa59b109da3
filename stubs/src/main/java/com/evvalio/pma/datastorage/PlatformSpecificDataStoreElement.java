// Stand-in for the platform's PlatformSpecificDataStoreElement: the persistent platform specific data store element, mapped to PLATFORM_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class PlatformSpecificDataStoreElement extends AbstractDataStoreElement
{
    protected PlatformSpecificDataStoreElement()
    {
    }

    /**
     * An element of the store, as SimpleDataStoreElement keeps its value: text, whole numbers and
     * dates in their own columns, anything else serialized.
     */
    PlatformSpecificDataStoreElement(String name, Object value, PlatformSpecificDataStore store)
    {
        super(name, value);
        setStore(store);
    }
}
