// Stand-in for the platform's ScriptBusinessCommandDataStoreItemElement: the persistent script business command data store item element, mapped to COMMAND_DATASTORE_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScriptBusinessCommandDataStoreItemElement
{
    private BigDecimal primaryKey;
    private Timestamp dateValue;
    private String encoding;
    private Integer integerValue;
    private String name;
    private String stringValue;
    private String tag;
    private Object otherValue;
    private ValueHolderInterface keyValue = new ValueHolder();
    private ValueHolderInterface referenceableValue = new ValueHolder();
    private ValueHolderInterface secureTransportString = new ValueHolder();
    private ScriptBusinessCommandDataStoreElement tl_encodingDataStoreElement;

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }
}
