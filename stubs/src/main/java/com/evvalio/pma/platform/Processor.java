// Stand-in for the platform's Processor: the persistent processor, mapped to PROCESSORS, with the attributes the mappings name.
package com.evvalio.pma.platform;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;

public class Processor implements Versionable
{
    private Boolean coprocessor;
    private Integer eeprom;
    private Boolean hardwareRNG;
    private BigDecimal primaryKey;
    private Integer ram;
    private Integer speed;
    private VersionMark mark;
}
