/*
 * Declares initialise, start and stop, each able to throw InitialiseException or RemoteException,
 * plus an ejb reference name constant.
 */
package com.evvalio.stdpma.ejbinternal.request;

import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;

import java.rmi.RemoteException;

public interface RequestInitialiseBusiness 
{
	public static final String requestInitialiseRefName = "ejb/RequestInitialise";

	public void initialise() throws InitialiseException, RemoteException;
	
	public void start() throws InitialiseException, RemoteException;
	
	public void stop() throws InitialiseException, RemoteException;
}
