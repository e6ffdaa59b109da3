// Stand-in for the platform's LocalDataSourceRegistry: the persistent local data source registry, mapped to DATA_SOURCE_REGISTRIES, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class LocalDataSourceRegistry implements DataSourceRegistry
{
    private BigDecimal primaryKey;
    private Map registry = new HashMap();
}
