// Stand-in for the platform's AreaRights: the persistent area rights, mapped to AREA_RIGHTS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;

public class AreaRights
{
    private Boolean canReleaseConfig;
    private BigDecimal primaryKey;
    private Boolean toBusinessConfig;
    private Boolean toOperationalData;
    private Boolean toTechnicalConfig;
    private Area area;
    private Role role;
}
