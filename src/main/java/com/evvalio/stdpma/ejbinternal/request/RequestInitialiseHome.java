/*
 * Home interface whose create returns a RequestInitialise reference or throws CreateException.
 */
package com.evvalio.stdpma.ejbinternal.request;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RequestInitialiseHome extends EJBHome 
{
	public RequestInitialise create() throws RemoteException, CreateException;
}
