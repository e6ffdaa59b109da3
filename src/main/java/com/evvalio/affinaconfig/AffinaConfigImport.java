/*
 * Runs the standard and the SDS configuration imports behind an instance that must first be given
 * an AffinaTOPLinkSessionManager through setSessionManager. Both import methods check that the
 * manager is set and then delegate to a static importConfig that takes only the file name, so the
 * manager itself is not passed on. Their int results are returned unchanged. test uses the manager
 * directly to create and commit one Scope.
 */
package com.evvalio.affinaconfig;

import com.evvalio.affinaconfig.sds.SDSImport;
import com.evvalio.affinaconfig.stdpma.StandardImport;
import com.evvalio.standardinfrastructure.configbeans.ScopeBean;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.multiissuer.Scope;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class AffinaConfigImport {
  private static final Logger					log	= Logger.getLogger( AffinaConfigImport.class );
  
  private AffinaTOPLinkSessionManager                      sessionManager;
  /**
   * Throws IllegalStateException when setSessionManager has not been called or was given null;
   * every public method except the setter calls this first.
   */
  private void checkInitialState() throws IllegalStateException
  {
    if ( sessionManager == null )
    {
      throw new IllegalStateException( "Required attribute SessionManager not set" );
    }

  }
  
  public int importConfig(String configFile)
  {
      checkInitialState();
	  log.trace( "importConfig(String configFile) - enter" );
	  int retVal = StandardImport.importConfig(configFile);
	  log.trace( "importConfig(String configFile) - exit" );
	  return retVal;
  }
  
  public int importSDSConfig(String configFile)
  {
      checkInitialState();
	  log.trace( "importConfig(String configFile) - enter" );
	  int retVal = SDSImport.importConfig(configFile);
	  log.trace( "importConfig(String configFile) - exit" );
	  return retVal;
  }
  
  public void test() {
      UnitOfWork uow = null;
      try {
          checkInitialState();
          uow = sessionManager.getUnitOfWork();
          ScopeBean bean = new ScopeBean();
     
          // Only the last four digits of the current time are kept, so a clock ending in 5678
          // yields the name XXTest5678, and names can repeat across runs.
          String random = String.valueOf( System.currentTimeMillis() );
          String millis = random.substring( random.length() - 4, random.length() );
          
          bean.setName( "XXTest" + millis );
    
          Scope scope = new Scope();
          try {
            scope.emergencyEdit( uow, bean );
          } catch ( Exception e ) {
            System.out.println( "*** Exception caught while updating scope" );
            e.printStackTrace();
          }
          
          Scope newScope = (Scope)uow.registerObject( scope );
          uow.assignSequenceNumber( newScope );
      } finally {
          if ( uow != null ) {
              uow.commit();
              
              sessionManager.release();
          }
        
      }
      
  }

public void setSessionManager(AffinaTOPLinkSessionManager sessionManager) {
	this.sessionManager = sessionManager;
}
  
}
