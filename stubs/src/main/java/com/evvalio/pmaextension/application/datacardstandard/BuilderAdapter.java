// Stand-in for the platform's BuilderAdapter data source (the standard card application build data functions): registered by name at initialisation; its data functions are not rebuilt here.
package com.evvalio.pmaextension.application.datacardstandard;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataSourceConfigurationException;

public class BuilderAdapter extends BasicDataSource
{
    /**
     * @param dsname the name the data source is registered under
     */
    public BuilderAdapter(String dsname) throws DataSourceConfigurationException
    {
        super(dsname);
    }
}
