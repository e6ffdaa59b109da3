// Stand-in for the platform's DataStoreNullValueException: the element named exists but holds no value.
package com.evvalio.pmaextension.utility;

public class DataStoreNullValueException extends DataStoreException
{
    public DataStoreNullValueException(String message)
    {
        super(message);
    }
}
