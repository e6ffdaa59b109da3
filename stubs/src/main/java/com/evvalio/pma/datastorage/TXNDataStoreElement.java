// Stand-in for the platform's TXNDataStoreElement: the persistent txn data store element, mapped to TXN_DATA_STORES_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class TXNDataStoreElement
{
    private BigDecimal primaryKey;
    private ValueHolderInterface tl_EncodingDataStore = new ValueHolder();
    private String name;
    private String encoding;
    private Timestamp dateValue;
    private Integer integerValue;
    private String stringValue;

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }
}
