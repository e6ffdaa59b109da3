// Stand-in for the platform's DataSource: a named source of the data functions that data gathering calls; the descriptors and mappings name it.
package com.evvalio.pma.datasource;

public interface DataSource
{
    /** The name the data source is registered under. */
    String getDataSourceName();
}
