// Stand-in for the platform's PMA extension config type helper: registers the PMA extension types (the data sources, builders, packagers and card brokers the extension registry names) with a config type registry.
package com.evvalio.affinaconfig.pmaextension;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.configmechanisms.DbStore;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class PMAExtensionsConfigTypeRegistryHelper
{
    private static final Logger logger = Logger.getLogger(PMAExtensionsConfigTypeRegistryHelper.class);

    /** The group the types are registered under. */
    public static final String GROUP = "PMA";

    /** The type names, in the order they are registered. */
    public static final String[] TYPES = { "DataSource", "Builder", "Packager", "CardBroker" };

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
