// Stand-in for the platform's BusinessDataStoreElement: the persistent business data store element, mapped to BUSINESS_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class BusinessDataStoreElement extends AbstractDataStoreElement
{
    /**
     * An element of the store, as SimpleDataStoreElement keeps its value: text, whole numbers and
     * dates in their own columns, anything else serialized.
     */
    BusinessDataStoreElement(String name, Object value, BusinessDataStore store)
    {
        super(name, value);
        setStore(store);
    }

    /** An empty element, as read from the database. */
    public BusinessDataStoreElement()
    {
    }

    /** An element holding the text under the name. */
    public BusinessDataStoreElement(String name, String value)
    {
        super(name, value);
    }
}
