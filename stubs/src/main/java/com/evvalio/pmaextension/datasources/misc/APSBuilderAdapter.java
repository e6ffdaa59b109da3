// Stand-in for the platform's APSBuilderAdapter data source (the APS application build data functions): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.datasources.misc;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class APSBuilderAdapter extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public APSBuilderAdapter(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
