// Stand-in for the platform's DataCollectionException: a data function could not collect its data.
package com.evvalio.pma.datasource;

public class DataCollectionException extends Exception
{
    public DataCollectionException(String message)
    {
        super(message);
    }
}
