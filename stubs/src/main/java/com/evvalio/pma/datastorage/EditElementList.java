// Stand-in for the platform's EditElementList: the persistent edit element list, mapped to EDIT_ELEMENT_LISTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class EditElementList
{
    private String description;
    private String id;
    private String name;
    private BigDecimal primaryKey;
    private String type;
    private ValueHolderInterface editElements = new ValueHolder(new Vector());
}
