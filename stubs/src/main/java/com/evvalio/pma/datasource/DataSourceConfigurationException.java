// Stand-in for the platform's DataSourceConfigurationException: a data source could not be set up.
package com.evvalio.pma.datasource;

public class DataSourceConfigurationException extends Exception
{
    public DataSourceConfigurationException(String message)
    {
        super(message);
    }
}
