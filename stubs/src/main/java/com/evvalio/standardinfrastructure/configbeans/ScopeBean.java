// Stand-in for the platform's ScopeBean: the configuration values of a scope, as an edit of it carries them.
package com.evvalio.standardinfrastructure.configbeans;

public class ScopeBean
{
    private String name;

    /** The scope's name. */
    public String getName()
    {
        return name;
    }

    /** Sets the scope's name. */
    public void setName(String name)
    {
        this.name = name;
    }
}
