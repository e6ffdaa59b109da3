// Stand-in for the platform's DataSource: the data source interface, which the descriptors and mappings name.
package com.evvalio.pma.datasource;

public interface DataSource
{
}
