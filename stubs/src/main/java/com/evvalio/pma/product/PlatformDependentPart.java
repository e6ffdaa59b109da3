// Stand-in for the platform's PlatformDependentPart: the persistent platform dependent part, mapped to PLATFORM_DEPENDENT_PARTS, with the attributes the mappings name.
package com.evvalio.pma.product;

import com.evvalio.pma.platform.PlatformType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class PlatformDependentPart
{
    private BigDecimal primaryKey;
    private String technicalGroupId;
    private PlatformType platform;
    private PlatformType platformAddedFor;
    private PMAProductPart tl_pmaProductPart;
    private List applications = new ArrayList();
    private ValueHolderInterface newPlatformAddingSourcedFunctions = new ValueHolder(new Vector());
    private ValueHolderInterface newPlatformDeletingSourcedFunctions = new ValueHolder(new Vector());

    /** The applications of the part on its platform. */
    public List getApplications()
    {
        return applications;
    }

    /** The key under which the owning map holds this object. */
    public PlatformType getKey()
    {
        return platform;
    }
}
