// Stand-in for the platform's configuration type registry: the config types registered with the configuration tool, in the order they were registered.
package com.evvalio.standardinfrastructure.configmechanisms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigTypeRegistry
{
    private static final ConfigTypeRegistry instance = new ConfigTypeRegistry();

    private final List<ConfigType> types = new ArrayList<ConfigType>();

    /** The registry of the JVM. */
    public static ConfigTypeRegistry getInstance()
    {
        return instance;
    }

    /**
     * Adds the type at the end; a type whose name is registered already keeps its place.
     */
    public synchronized void registerConfigType(ConfigType type)
    {
        if (getConfigType(type.getName()) == null)
        {
            types.add(type);
        }
    }

    /** The type of the given name, or null. */
    public synchronized ConfigType getConfigType(String name)
    {
        for (ConfigType type : types)
        {
            if (type.getName().equals(name))
            {
                return type;
            }
        }
        return null;
    }

    /** The registered types, in the order they were registered. */
    public synchronized List<ConfigType> getConfigTypes()
    {
        return Collections.unmodifiableList(new ArrayList<ConfigType>(types));
    }
}
