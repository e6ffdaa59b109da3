// Stand-in for the platform's SDS extension config type helper: registers the SDS extension types (creation destinations, bureaus and their component specifications) with a config type registry.
package com.evvalio.affinaconfig.sdsextension;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.configmechanisms.DbStore;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class SDSExtensionsConfigTypeRegistryHelper
{
    private static final Logger logger = Logger.getLogger(SDSExtensionsConfigTypeRegistryHelper.class);

    /** The group the types are registered under. */
    public static final String GROUP = "SDS";

    /** The type names, in the order they are registered. */
    public static final String[] TYPES = { "CreationDestination", "BureauWithManagementPreference", "DestinationComponentSpecification" };

    /**
     * Registers the types, in order, for items kept in the given unit of work.
     */
    public static void setUpRegistry(UnitOfWork uow, ConfigTypeRegistry registry)
    {
        for (int i = 0; i < TYPES.length; i++)
        {
            registry.registerConfigType(new ConfigType(TYPES[i], GROUP));
        }
        logger.debug(GROUP + " config types registered");
    }

    /**
     * Registers the types, in order, for items kept in the store's unit of work.
     */
    public static void setUpRegistry(ConfigTypeRegistry registry, DbStore dbStore)
    {
        setUpRegistry(dbStore.getUnitOfWork(), registry);
    }
}
