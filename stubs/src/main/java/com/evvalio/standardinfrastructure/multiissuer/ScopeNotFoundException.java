// Stand-in for the platform's ScopeNotFoundException: no scope has the name given.
package com.evvalio.standardinfrastructure.multiissuer;

public class ScopeNotFoundException extends Exception
{
    public ScopeNotFoundException(String message)
    {
        super(message);
    }
}
