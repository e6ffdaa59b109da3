// Stand-in for the platform's GlobalProps: the global settings, read from the settings file shipped with the code (stdpma.properties on the class path), each overridden by a system property of the same name.
package com.evvalio.affinadeploy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class GlobalProps
{
    /** The settings file, looked up on the class path. */
    public static final String SETTINGS_RESOURCE = "stdpma.properties";

    private static Properties settings;

    private final Map<String, String> properties = new TreeMap<String, String>();

    /**
     * Reads the settings: the file's entries, each replaced by the system property of the same
     * name when that is set.
     * @throws AffinaGlobalPropConfigException when the settings file is missing or unreadable
     */
    public GlobalProps() throws AffinaGlobalPropConfigException
    {
        for (String name : settings().stringPropertyNames())
        {
            properties.put(name, System.getProperty(name, settings().getProperty(name)));
        }
    }

    /** The value of the setting, or null when it is not set. */
    public String getProperty(String name)
    {
        return properties.get(name);
    }

    /** The settings, one "name = value" line each, by name; values of password settings are hidden. */
    public String listProperties()
    {
        StringBuilder list = new StringBuilder("Global properties (" + SETTINGS_RESOURCE + ")");
        for (Map.Entry<String, String> entry : properties.entrySet())
        {
            boolean secret = entry.getKey().toLowerCase().contains("password");
            list.append('\n').append(entry.getKey()).append(" = ").append(secret ? "<set>" : entry.getValue());
        }
        return list.toString();
    }

    /** Publishes every setting as a system property of the same name. */
    public void setSystemProperties()
    {
        for (Map.Entry<String, String> entry : properties.entrySet())
        {
            System.setProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The entries of the settings file, read once per process.
     * @throws AffinaGlobalPropConfigException when the file is missing or unreadable
     */
    private static synchronized Properties settings() throws AffinaGlobalPropConfigException
    {
        if (settings == null)
        {
            InputStream in = GlobalProps.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE);
            if (in == null)
            {
                throw new AffinaGlobalPropConfigException("Settings file " + SETTINGS_RESOURCE + " not found on the class path");
            }
            Properties read = new Properties();
            try
            {
                read.load(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new AffinaGlobalPropConfigException("Cannot read settings file " + SETTINGS_RESOURCE, e);
            }
            settings = read;
        }
        return settings;
    }
}
