// Stand-in for the platform's ScriptBusinessCommandDataStoreElement: the persistent script business command data store element, mapped to COMMAND_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScriptBusinessCommandDataStoreElement
{
    private BigDecimal primaryKey;
    private Timestamp dateValue;
    private String encoding;
    private Integer integerValue;
    private String name;
    private String stringValue;
    private Object otherValue;
    private String command;
    private ValueHolderInterface keyValue = new ValueHolder();
    private ValueHolderInterface referenceableValue = new ValueHolder();
    private ValueHolderInterface secureTransportString = new ValueHolder();
    private ValueHolderInterface tl_EncodingDataStore = new ValueHolder();
    private ValueHolderInterface dseElements = new ValueHolder(new HashMap());

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }
}
