// Stand-in for the platform's AffinaGlobalPropConfigException: the global properties could not be loaded.
package com.evvalio.affinadeploy;

public class AffinaGlobalPropConfigException extends Exception
{
    public AffinaGlobalPropConfigException(String message)
    {
        super(message);
    }

    public AffinaGlobalPropConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
