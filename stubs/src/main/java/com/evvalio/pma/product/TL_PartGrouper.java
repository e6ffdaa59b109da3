// Stand-in for the platform's TL_PartGrouper: the persistent tl part grouper, mapped to PMAPRODUCT_GROUPS, with the attributes the mappings name.
package com.evvalio.pma.product;

import java.util.List;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class TL_PartGrouper
{
    private BigDecimal primaryKey;
    private ValueHolderInterface parts = new ValueHolder(new Vector());

    /** The parts grouped. */
    public Vector getParts()
    {
        return (Vector)parts.getValue();
    }
}
