// Stand-in for the platform's DataFunction: the persistent data function, mapped to DATA_FUNCTIONS, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DataFunction implements Versionable
{
    private BigDecimal primaryKey;
    private Integer timeOutInMinutes;
    private VersionMark mark;
    private Map inputs = new HashMap();
    private Map outputs = new HashMap();
}
