// Stand-in for the platform's EmvDataHandler data source (EMV data handling): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.emv;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class EmvDataHandler extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public EmvDataHandler(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
