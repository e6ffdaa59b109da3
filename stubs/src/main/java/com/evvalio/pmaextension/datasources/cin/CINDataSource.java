// Stand-in for the platform's CINDataSource data source (card identification number generation): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.cin;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class CINDataSource extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public CINDataSource(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
