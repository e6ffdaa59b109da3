// Stand-in for the platform's IllegalConstructionException: a configuration bean or object could not be built from its values.
package com.evvalio.standardinfrastructure.configbeans;

public class IllegalConstructionException extends Exception
{
    /** An exception with the reason given. */
    public IllegalConstructionException(String message)
    {
        super(message);
    }
}
