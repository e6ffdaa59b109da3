// Stand-in for the platform's DataConversionDataSource data source (data conversion functions): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.misc;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class DataConversionDataSource extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public DataConversionDataSource(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
