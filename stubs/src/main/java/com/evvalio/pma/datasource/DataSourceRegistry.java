// Stand-in for the platform's DataSourceRegistry: the data source registry interface, which the descriptors and mappings name.
package com.evvalio.pma.datasource;

public interface DataSourceRegistry
{
}
