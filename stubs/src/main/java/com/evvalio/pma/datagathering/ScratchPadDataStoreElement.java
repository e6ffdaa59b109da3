// Stand-in for the platform's ScratchPadDataStoreElement: the persistent scratch pad data store element, mapped to SCRATCH_PAD_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datagathering;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ScratchPadDataStoreElement
{
    private Boolean available;
    private Timestamp dateValue;
    private String encoding;
    private Integer integerValue;
    private String name;
    private BigDecimal primaryKey;
    private Boolean refreshable;
    private Boolean saveInManifest;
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
}
