// Stand-in for the platform's PSNGeneration data source (PAN sequence number generation): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.psn;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class PSNGeneration extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public PSNGeneration(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
