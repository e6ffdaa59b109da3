// Stand-in for the platform's SDS configuration import: imports the SDS config types of a workspace directory through the extension import.
package com.evvalio.affinaconfig.sds;

import com.evvalio.affinaconfig.pmaextension.ExtensionsImport;
import com.evvalio.affinaconfig.sdsextension.SDSExtensionsConfigTypeRegistryHelper;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.ruleengine.RuleEngine;

import org.eclipse.persistence.sessions.UnitOfWork;

public class SDSImport extends ExtensionsImport
{
    private SDSImport(UnitOfWork uow)
    {
        super(uow, new RuleEngine(), SDSExtensionsConfigTypeRegistryHelper.GROUP);
    }

    /**
     * Imports the SDS config types of the workspace directory given, in a unit of work of the
     * "sessionManager_pma" session; the system property "workspace" is set to the directory.
     * @return the status of the import (see ExtensionsImport)
     */
    public static int importConfig(String configFile)
    {
        UnitOfWork uow = ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getUnitOfWork();
        SDSExtensionsConfigTypeRegistryHelper.setUpRegistry(uow, ConfigTypeRegistry.getInstance());
        System.setProperty("workspace", configFile);
        return new SDSImport(uow).importWithConfigRules();
    }
}
