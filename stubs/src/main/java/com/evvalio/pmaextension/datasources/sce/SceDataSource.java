// Stand-in for the platform's SceDataSource data source (the secure crypto engine's data functions): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.sce;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class SceDataSource extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public SceDataSource(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
