/*
 * Runs the standard configuration import. Each entry point obtains a UnitOfWork, registers the PMA
 * and SDS config types in the shared ConfigTypeRegistry, adds the extension rules to a new
 * RuleEngine, and returns the result of importWithConfigRules. The no-argument form uses
 * SessionManagerNonTx. The file form uses the sessionManager_pma bean from AppConfig and passes
 * the file on through a system property.
 */
package com.evvalio.affinaconfig.stdpma;

import com.evvalio.affinaconfig.pmaextension.ExtensionsImport;
import com.evvalio.pmaextension.ruleengine.ExtensionsRuleEngineHelper;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.ruleengine.RuleEngine;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class StandardImport extends ExtensionsImport {
	private static final Logger log = Logger.getLogger( StandardImport.class );
	
    public StandardImport(UnitOfWork uow, RuleEngine ruleEngine) {
        super(uow, ruleEngine);
    }

    public static void main(String[] args) {
    	// The import result becomes the JVM exit status, so the process ends here.
    	System.exit( importConfig() );
    }
    
    public static int importConfig() {
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        
        RuleEngine ruleEngine = new RuleEngine();
        
        StandardConfigTypeRegistryHelper.setUpRegistry(uow, ConfigTypeRegistry.getInstance());
        ExtensionsRuleEngineHelper.addRules(ruleEngine);
        StandardImport imp = new StandardImport(uow, ruleEngine);
        
        return imp.importWithConfigRules();
    }

    public static int importConfig(String configFile) {
    	log.trace( "importConfig(String configFile) - enter" );
    	// The bean is cast to AffinaTOPLinkSessionManager, so a bean of any other type fails with
    	// ClassCastException.
    	AffinaTOPLinkSessionManager sm = (AffinaTOPLinkSessionManager)AppConfig.getBean("sessionManager_pma");
        UnitOfWork uow = sm.getUnitOfWork();
        
        // These values are logged before workspace is overwritten below, so the trace shows the
        // setting that was in place before the call.
        log.trace("Will use the following System Properties:");
        log.trace("  validateDataGathering: " + System.getProperty("validateDataGathering"));
        log.trace("  Workflow.InsideContainer: " + System.getProperty("Workflow.InsideContainer"));
        log.trace("  DataGathering.Logging: " + System.getProperty("DataGathering.Logging"));
        log.trace("  DTDPath: " + System.getProperty("DTDPath"));
        log.trace("  OS_AUTH: " + System.getProperty("OS_AUTH"));
        log.trace("  workspace: " + System.getProperty("workspace"));
        log.trace("  status: " + System.getProperty("status"));
        log.trace("  ImportCommit: " + System.getProperty("ImportCommit"));
        log.trace("  enableEmergencyEdit: " + System.getProperty("enableEmergencyEdit"));
        log.trace("  EncodingType: " + System.getProperty("EncodingType"));
        
    	 // This is the only use of configFile: it is stored in the JVM-wide workspace property,
    	 // which stays set after the call returns.
    	 System.setProperty("workspace",  configFile);

        
        log.trace( "creating rule engine" );
        RuleEngine ruleEngine = new RuleEngine();
        log.trace( "setting up config registry" );
        StandardConfigTypeRegistryHelper.setUpRegistry(uow, ConfigTypeRegistry.getInstance());
        ExtensionsRuleEngineHelper.addRules(ruleEngine);
        
        StandardImport imp = new StandardImport(uow, ruleEngine);
        
        log.trace( "importing..." );
        int retVal = imp.importWithConfigRules();
        log.trace( "importConfig(String configFile) - exit" );
        return retVal;
    }
}
