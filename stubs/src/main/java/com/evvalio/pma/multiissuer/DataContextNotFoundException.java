// Stand-in for the platform's DataContextNotFoundException: no data context has the name given.
package com.evvalio.pma.multiissuer;

public class DataContextNotFoundException extends Exception
{
    public DataContextNotFoundException(String message)
    {
        super(message);
    }
}
