// Stand-in for the platform's SimpleDataStoreElement: a data store element holding a name and any value.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import java.io.Serializable;

public class SimpleDataStoreElement implements DataStoreElement, Serializable
{
    private String name;
    private Object value;

    /**
     * @param name the name the element is stored under
     * @param value the value, which may be null
     */
    public SimpleDataStoreElement(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    /** {@inheritDoc} */
    public String getName()
    {
        return name;
    }

    /** {@inheritDoc} */
    public Object getValue()
    {
        return value;
    }
}
