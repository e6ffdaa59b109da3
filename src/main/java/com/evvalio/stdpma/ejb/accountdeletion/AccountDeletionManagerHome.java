/*
 * EJB home interface; create returns a remote AccountDeletionManager that carries the business
 * methods.
 */
package com.evvalio.stdpma.ejb.accountdeletion;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for AccountDeletionManager.
 */
public interface AccountDeletionManagerHome extends EJBHome
{
	public AccountDeletionManager create() throws RemoteException,CreateException;	
}
