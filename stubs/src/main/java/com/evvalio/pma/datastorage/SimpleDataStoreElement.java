// Stand-in for the platform's SimpleDataStoreElement: a data store element holding a name and any value, mapped to SIMPLE_DATA_STORE_ELEMENTS with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class SimpleDataStoreElement implements DataStoreElement, Serializable
{
    private Timestamp dateValue;
    private String encoding;
    private Integer integerValue;
    private String name;
    private BigDecimal primaryKey;
    private String stringValue;
    private String aliasName;
    private Object otherValue;
    private ValueHolderInterface keyValue = new ValueHolder();
    private ValueHolderInterface referenceableValue = new ValueHolder();
    private ValueHolderInterface secureTransportString = new ValueHolder();
    private ValueHolderInterface tl_EncodingDataStore = new ValueHolder();

    protected SimpleDataStoreElement()
    {
    }

    /**
     * @param name the name the element is stored under
     * @param value the value, which may be null; text, whole numbers and dates keep their own columns
     */
    public SimpleDataStoreElement(String name, Object value)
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
    }

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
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
}
