// Stand-in for the platform's GlobalDataSourceRegistry: the data sources of the process, by name.
package com.evvalio.pma.datasource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalDataSourceRegistry
{
    private static final GlobalDataSourceRegistry instance = new GlobalDataSourceRegistry();

    private final Map<String, DataSource> dataSources = new ConcurrentHashMap<String, DataSource>();

    /** The one registry of the process. */
    public static GlobalDataSourceRegistry instance()
    {
        return instance;
    }

    /** Registers the data source under its name, replacing any registered under it. */
    public void addDataSource(DataSource dataSource)
    {
        dataSources.put(dataSource.getDataSourceName(), dataSource);
    }

    /** The data source registered under the name, or null. */
    public DataSource getDataSource(String name)
    {
        return dataSources.get(name);
    }
}
