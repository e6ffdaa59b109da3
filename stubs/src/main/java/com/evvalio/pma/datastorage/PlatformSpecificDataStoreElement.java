// Stand-in for the platform's PlatformSpecificDataStoreElement: the persistent platform specific data store element, mapped to PLATFORM_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class PlatformSpecificDataStoreElement implements DataStoreElement
{
    private Timestamp dateValue;
    private String encoding;
    private Integer integerValue;
    private String name;
    private BigDecimal primaryKey;
    private String stringValue;
    private Object otherValue;
    private ValueHolderInterface keyValue = new ValueHolder();
    private ValueHolderInterface referenceableValue = new ValueHolder();
    private ValueHolderInterface secureTransportString = new ValueHolder();
    private ValueHolderInterface tl_EncodingDataStore = new ValueHolder();

    protected PlatformSpecificDataStoreElement()
    {
    }

    /**
     * An element of the store, as SimpleDataStoreElement keeps its value: text, whole numbers and
     * dates in their own columns, anything else serialized.
     */
    PlatformSpecificDataStoreElement(String name, Object value, PlatformSpecificDataStore store)
    {
        this.name = name;
        if (value instanceof String)
        {
            stringValue = (String) value;
        }
        else if (value instanceof Integer)
        {
            integerValue = (Integer) value;
        }
        else if (value instanceof Timestamp)
        {
            dateValue = (Timestamp) value;
        }
        else
        {
            otherValue = value;
        }
        tl_EncodingDataStore.setValue(store);
    }

    /** {@inheritDoc} */
    public Object getValue()
    {
        if (stringValue != null)
        {
            return stringValue;
        }
        if (integerValue != null)
        {
            return integerValue;
        }
        if (dateValue != null)
        {
            return dateValue;
        }
        return otherValue;
    }

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }
}
