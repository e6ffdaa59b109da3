// Stand-in for the platform's GenericSecurityDataSource data source (generic security data functions): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.platformsecurity;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class GenericSecurityDataSource extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public GenericSecurityDataSource(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
