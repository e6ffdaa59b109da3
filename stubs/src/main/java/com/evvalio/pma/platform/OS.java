// Stand-in for the platform's OS: the persistent os, mapped to OS, with the attributes the mappings name.
package com.evvalio.pma.platform;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;

public class OS implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;
}
