// Stand-in for the platform's extension configuration export: lays out a workspace directory with one sub-directory per registered config type, as the import reads it.
package com.evvalio.affinaconfig.pmaextension;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Arguments: the target directory, then optionally the names of the config types to export (all
 * registered types when none are named). Types are exported in the registry's order.
 */
public class ExtensionsExport
{
    private static final Logger logger = Logger.getLogger(ExtensionsExport.class);

    private final File target;
    private final List<ConfigType> types = new ArrayList<ConfigType>();

    /**
     * @param args the target directory, then optional config type names
     * @throws IllegalArgumentException when no target is given or a name is not a registered type
     */
    public ExtensionsExport(String[] args) throws Exception
    {
        if (args == null || args.length == 0)
        {
            throw new IllegalArgumentException("Usage: <target directory> [config type ...]");
        }
        target = new File(args[0]);
        ConfigTypeRegistry registry = ConfigTypeRegistry.getInstance();
        for (ConfigType type : registry.getConfigTypes())
        {
            boolean named = args.length == 1;
            for (int i = 1; i < args.length; i++)
            {
                named |= type.getName().equals(args[i]);
            }
            if (named)
            {
                types.add(type);
            }
        }
        for (int i = 1; i < args.length; i++)
        {
            if (registry.getConfigType(args[i]) == null)
            {
                throw new IllegalArgumentException(args[i] + " is not a registered config type");
            }
        }
    }

    /**
     * Makes the target directory with a directory for each type exported.
     * @throws IOException when a directory cannot be made
     */
    public void export() throws IOException
    {
        for (ConfigType type : types)
        {
            File dir = new File(target, type.getName());
            if (!dir.isDirectory() && !dir.mkdirs())
            {
                throw new IOException("Cannot make " + dir);
            }
            logger.info(type + " exported to " + dir);
        }
    }
}
