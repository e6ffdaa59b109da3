// Stand-in for the platform's Configuration: the persistent configuration, mapped to CONFIGURATION_VERSIONS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.versioning;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class Configuration implements Versionable
{
    private Timestamp created;
    private BigDecimal primaryKey;
    private VersionMark mark;
}
