// Stand-in for the platform's AppBuilderFactory: application builder classes registered by name, a new builder made on each request for one.
package com.evvalio.pma.application;

import com.evvalio.pma.extension.ExtensionException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppBuilderFactory
{
    private static final AppBuilderFactory instance = new AppBuilderFactory();

    private final Map<String, Class<?>> builders = new ConcurrentHashMap<String, Class<?>>();

    /** The one factory of the process. */
    public static AppBuilderFactory getInstance()
    {
        return instance;
    }

    /** Registers the builder class under the name, replacing any class registered under it. */
    public void registerBuilder(String name, Class<?> builder)
    {
        builders.put(name, builder);
    }

    /**
     * A new builder of the class registered under the name.
     * @throws ExtensionException when no class is registered under the name or it cannot be made
     */
    public BuildEngine getBuilder(String name) throws ExtensionException
    {
        Class<?> builder = builders.get(name);
        if (builder == null)
        {
            throw new ExtensionException("No builder registered as " + name);
        }
        try
        {
            return (BuildEngine) builder.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new ExtensionException("Cannot make builder " + name + " : " + e);
        }
    }

    /** Whether a builder is registered under the name. */
    public boolean isBuilderRegistered(String name)
    {
        return builders.containsKey(name);
    }
}
