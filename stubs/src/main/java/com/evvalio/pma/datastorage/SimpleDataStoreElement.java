// Stand-in for the platform's SimpleDataStoreElement: a data store element holding a name and any value, mapped to SIMPLE_DATA_STORE_ELEMENTS with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class SimpleDataStoreElement extends AbstractDataStoreElement
{
    private String aliasName;

    protected SimpleDataStoreElement()
    {
    }

    /**
     * @param name the name the element is stored under
     * @param value the value, which may be null; text, whole numbers and dates keep their own columns
     */
    public SimpleDataStoreElement(String name, Object value)
    {
        super(name, value);
    }
}
