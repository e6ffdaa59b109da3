// Stand-in for the platform's BasicDataSource: the base of the data sources whose data functions are inner classes.
package com.evvalio.pma.datasource;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * A data source named at construction. Its data functions are inner classes implementing
 * IDataFunction: data gathering sets their public i_i fields, calls execute, then reads their
 * public o_o fields.
 */
public class BasicDataSource implements DataSource
{
    /**
     * One data function of a data source.
     */
    public interface IDataFunction
    {
        /** Computes the o_o fields from the i_i fields. */
        void execute(UnitOfWork uow) throws DataCollectionException;
    }

    private final String dataSourceName;

    /**
     * @param dsname the name the data source is registered under
     * @throws DataSourceConfigurationException when the name is null or empty
     */
    public BasicDataSource(String dsname) throws DataSourceConfigurationException
    {
        if (dsname == null || dsname.length() == 0)
        {
            throw new DataSourceConfigurationException("A data source needs a name");
        }
        this.dataSourceName = dsname;
    }

    /** {@inheritDoc} */
    public String getDataSourceName()
    {
        return dataSourceName;
    }
}
