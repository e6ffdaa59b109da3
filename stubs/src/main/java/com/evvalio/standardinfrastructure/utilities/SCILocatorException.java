// Stand-in for the platform's SCILocatorException: the secure crypto engine could not be located.
package com.evvalio.standardinfrastructure.utilities;

public class SCILocatorException extends Exception
{
    public SCILocatorException(String message)
    {
        super(message);
    }
}
