// Stand-in for the platform's ClassifiedSecurityDataSetGroup: the persistent classified security data set group, mapped to PMASEC_CLASSIFIED_DS_GROUPS, with the attributes the mappings name.
package com.evvalio.pma.security;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ClassifiedSecurityDataSetGroup implements DataStoreElementReferenceable
{
    private BigDecimal primaryKey;
    private ValueHolderInterface dsGroups = new ValueHolder(new HashMap());
}
