/*
 * Command-line entry point for the standard configuration export.
 */
package com.evvalio.affinaconfig.stdpma;

import com.evvalio.affinaconfig.pmaextension.ExtensionsExport;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;

import org.eclipse.persistence.sessions.UnitOfWork;

public class StandardExport extends ExtensionsExport
{
	public StandardExport( String[] args ) throws Exception
	{
		super( args );
	}

	public static void main( String[] args ) throws Exception
	{
		// The shared registry singleton is filled through a non-transactional unit of work before
		// the exporter is built from the arguments and run.
		UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
		StandardConfigTypeRegistryHelper.setUpRegistry( uow,
				ConfigTypeRegistry.getInstance() );

		StandardExport exp = new StandardExport( args );
		exp.export( );
	}
}
