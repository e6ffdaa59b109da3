// Stand-in for the platform's DataStoreHelper: reads the elements of a data store by name, failing when one is absent, empty or of another kind.
package com.evvalio.pmaextension.utility;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

public class DataStoreHelper
{
    private final DataStore dataStore;

    /**
     * @param dataStore the store read by this helper
     */
    public DataStoreHelper(DataStore dataStore)
    {
        this.dataStore = dataStore;
    }

    /** Whether the store has an element under the name, whatever its value. */
    public boolean containsElement(String name)
    {
        return dataStore.getElement(name) != null;
    }

    /**
     * The element under the name.
     * @throws DataStoreNullValueException when the element holds no value
     * @throws DataStoreException when the store has no element under the name
     */
    public DataStoreElement getElement(String name) throws DataStoreException
    {
        DataStoreElement element = dataStore.getElement(name);
        if (element == null)
        {
            throw new DataStoreException("No element named '" + name + "' in the data store");
        }
        if (element.getValue() == null)
        {
            throw new DataStoreNullValueException("Element '" + name + "' has a null value");
        }
        return element;
    }

    /**
     * The text value of the element under the name.
     * @throws DataStoreException when the element is absent, empty (DataStoreNullValueException) or not text
     */
    public String getStringValue(String name) throws DataStoreException
    {
        Object value = getElement(name).getValue();
        if (!(value instanceof String))
        {
            throw new DataStoreException("Element '" + name + "' is not a string but a " + value.getClass().getName());
        }
        return (String) value;
    }

    /**
     * The byte array value of the element under the name.
     * @throws DataStoreException when the element is absent, empty (DataStoreNullValueException) or not a byte array
     */
    public byte[] getByteArrayValue(String name) throws DataStoreException
    {
        Object value = getElement(name).getValue();
        if (!(value instanceof byte[]))
        {
            throw new DataStoreException("Element '" + name + "' is not a byte array but a " + value.getClass().getName());
        }
        return (byte[]) value;
    }
}
