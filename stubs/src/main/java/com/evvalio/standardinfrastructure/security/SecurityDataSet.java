// Stand-in for the platform's SecurityDataSet: the persistent security data set, mapped to SECURITY_DATA_SETS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class SecurityDataSet implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;
    private SecurityDataSetTemplate template;
    private ValueHolderInterface securityDataElements = new ValueHolder(new Vector());
}
