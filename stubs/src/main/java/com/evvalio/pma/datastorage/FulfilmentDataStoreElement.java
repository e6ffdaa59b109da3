// Stand-in for the platform's FulfilmentDataStoreElement: the persistent fulfilment data store element, mapped to FULFILMENT_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class FulfilmentDataStoreElement extends AbstractDataStoreElement
{
    protected FulfilmentDataStoreElement()
    {
    }

    /** An element holding the value under the name, in no store yet. */
    public FulfilmentDataStoreElement(String name, Object value)
    {
        this(name, value, null);
    }

    /**
     * An element of the store, as SimpleDataStoreElement keeps its value: text, whole numbers and
     * dates in their own columns, anything else serialized.
     */
    FulfilmentDataStoreElement(String name, Object value, FulfilmentDataStore store)
    {
        super(name, value);
        setStore(store);
    }
}
