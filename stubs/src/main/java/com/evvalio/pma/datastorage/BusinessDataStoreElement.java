// Stand-in for the platform's BusinessDataStoreElement: the persistent business data store element, mapped to BUSINESS_DATA_STORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class BusinessDataStoreElement implements DataStoreElement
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

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }

    /** An empty element, as read from the database. */
    public BusinessDataStoreElement()
    {
    }

    /** An element holding the text under the name. */
    public BusinessDataStoreElement(String name, String value)
    {
        this.name = name;
        this.stringValue = value;
    }

    /** The element's value: its text, number, date or other value, whichever is set. */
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
        return dateValue != null ? dateValue : otherValue;
    }
}
