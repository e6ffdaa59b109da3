// Stand-in for the platform's DuplicateVersionException: a versioned item has more than one item of the version asked for.
package com.evvalio.standardinfrastructure.configbeans;

public class DuplicateVersionException extends Exception
{
    /**
     * @param message what went wrong
     */
    public DuplicateVersionException(String message)
    {
        super(message);
    }
}
