// Stand-in for the platform's DataSetElements: the persistent data set elements, mapped to DATA_SET_ELEMENTS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class DataSetElements
{
    private BigDecimal primaryKey;
    private String dataElementValues;
    private ValueHolderInterface dataSetId = new ValueHolder();
}
