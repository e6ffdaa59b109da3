// Stand-in for the platform's SecurityDataSetTemplate: the persistent security data set template, mapped to SECURITY_DATA_SET_TEMPLATES, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class SecurityDataSetTemplate implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;
    private ValueHolderInterface securityDataDefinitions = new ValueHolder(new Vector());
}
