// Stand-in for the platform's configuration type: a named kind of configuration item that the configuration tool imports and exports.
package com.evvalio.standardinfrastructure.configmechanisms;

/**
 * A kind of configuration item, named as the directory of the workspace that holds its items and
 * as the root element of each item file.
 */
public class ConfigType
{
    private final String name;
    private final String group;

    /**
     * @param name the type's name
     * @param group the extension group that registered it (e.g. "PMA", "SDS")
     */
    public ConfigType(String name, String group)
    {
        this.name = name;
        this.group = group;
    }

    /** The type's name. */
    public String getName()
    {
        return name;
    }

    /** The extension group that registered the type. */
    public String getGroup()
    {
        return group;
    }

    public String toString()
    {
        return group + ":" + name;
    }
}
