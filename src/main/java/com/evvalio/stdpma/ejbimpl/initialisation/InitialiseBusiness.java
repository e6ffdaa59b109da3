/*
 * Lifecycle contract for container initialisers with initialise, start and stop steps, each of
 * which may fail with InitialiseException or a remote error.
 */
package com.evvalio.stdpma.ejbimpl.initialisation;

import java.rmi.RemoteException;

public interface InitialiseBusiness {

	/** Container initialisation method */ 
	public void initialise() throws InitialiseException, RemoteException;

	public void start() throws InitialiseException, RemoteException;
	
	public void stop() throws InitialiseException, RemoteException;
}
