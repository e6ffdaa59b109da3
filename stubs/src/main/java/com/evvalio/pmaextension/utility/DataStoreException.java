// Stand-in for the platform's DataStoreException: a data store has no element, or no value of the kind asked for, under a name.
package com.evvalio.pmaextension.utility;

public class DataStoreException extends Exception
{
    public DataStoreException(String message)
    {
        super(message);
    }
}
