// Stand-in for the platform's StorePANDetails data source (storing PAN details for the ESP exchange): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.misc;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class StorePANDetails extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public StorePANDetails(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
