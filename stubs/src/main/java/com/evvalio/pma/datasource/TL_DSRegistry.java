// Stand-in for the platform's TL_DSRegistry: the persistent tl ds registry, mapped to DATA_SOURCES, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import java.math.BigDecimal;

public class TL_DSRegistry
{
    private BigDecimal primaryKey;
    private String dataSourceName;
    private LocalDataSourceRegistry tl_registry;

    /** The key under which the owning map holds this object. */
    public String getDataSourceName()
    {
        return dataSourceName;
    }
}
