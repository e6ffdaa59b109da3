/*
 * Fills a ConfigTypeRegistry with the PMA extension config types and then the SDS extension ones,
 * always in that order, using either a DbStore or a UnitOfWork depending on the overload called.
 */
package com.evvalio.affinaconfig.stdpma;

import com.evvalio.affinaconfig.pmaextension.PMAExtensionsConfigTypeRegistryHelper;
import com.evvalio.affinaconfig.sdsextension.SDSExtensionsConfigTypeRegistryHelper;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.configmechanisms.DbStore;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Useful class wchich gets references to the config type registry
 * classes and bolts them into a given ConfigTypeRegistry
 * 
 */
public class StandardConfigTypeRegistryHelper
{
	public static void setUpRegistry( ConfigTypeRegistry registry, DbStore dbStore )
	{
		PMAExtensionsConfigTypeRegistryHelper.setUpRegistry( registry, dbStore );
		SDSExtensionsConfigTypeRegistryHelper.setUpRegistry(registry, dbStore);
	}

	/**
	 * The standard import and export entry points call this UnitOfWork variant.
	 */
	public static void setUpRegistry( UnitOfWork uow, ConfigTypeRegistry registry )
	{
		PMAExtensionsConfigTypeRegistryHelper.setUpRegistry( uow, registry );
		SDSExtensionsConfigTypeRegistryHelper.setUpRegistry(uow, registry);
	}
};
