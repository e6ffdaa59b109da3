// Stand-in for the platform's DataElementName: the persistent data element name, mapped to DATA_ELEMENT_NAMES, with the attributes the mappings name.
package com.evvalio.pma.platform;

import com.evvalio.pma.application.Application;
import java.math.BigDecimal;

public class DataElementName
{
    private String name;
    private BigDecimal primaryKey;
    private String type;
    private Application tl_application;
    private PlatformType tl_platformTypeAdding;
    private PlatformType tl_platformTypeDeleting;
}
