// Stand-in for what the platform's persistent data store elements share: a name and a value, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

/**
 * The attributes the mappings of SimpleDataStoreElement and of the business, fulfilment,
 * personalisation and platform specific data store elements name (EclipseLink finds these private
 * fields in this superclass), and how an element keeps its value: text, whole numbers and dates in
 * their own columns, anything else serialized.
 */
public abstract class AbstractDataStoreElement implements DataStoreElement, Serializable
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

    /** An empty element, as read from the database. */
    protected AbstractDataStoreElement()
    {
    }

    /**
     * @param name the name the element is stored under
     * @param value the value, which may be null; text, whole numbers and dates keep their own columns
     */
    protected AbstractDataStoreElement(String name, Object value)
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

    /**
     * @param store the store the element belongs to
     */
    protected void setStore(Object store)
    {
        tl_EncodingDataStore.setValue(store);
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
