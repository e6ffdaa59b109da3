// Stand-in for the platform's PackagerFactory: packager classes registered by name, a new packager made on each request for one.
package com.evvalio.pma.platform;

import com.evvalio.pma.extension.ExtensionException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackagerFactory
{
    private static final PackagerFactory instance = new PackagerFactory();

    private final Map<String, Class<?>> packagers = new ConcurrentHashMap<String, Class<?>>();

    /** The one factory of the process. */
    public static PackagerFactory getInstance()
    {
        return instance;
    }

    /** Registers the packager class under the name, replacing any class registered under it. */
    public void registerPackager(String name, Class<?> packager)
    {
        packagers.put(name, packager);
    }

    /**
     * A new packager of the class registered under the name.
     * @throws ExtensionException when no class is registered under the name or it cannot be made
     */
    public Packager getPackager(String name) throws ExtensionException
    {
        Class<?> packager = packagers.get(name);
        if (packager == null)
        {
            throw new ExtensionException("No packager registered as " + name);
        }
        try
        {
            return (Packager) packager.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new ExtensionException("Cannot make packager " + name + " : " + e);
        }
    }

    /** Whether a packager is registered under the name. */
    public boolean isPackagerRegistered(String name)
    {
        return packagers.containsKey(name);
    }
}
