/*
 * Home interface through which clients obtain a new remote card-update session by calling
 * create().
 */
package com.evvalio.stdpma.ejb.updatecard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UpdateCardManagerHome extends EJBHome 
{
	public UpdateCardManager create() throws RemoteException, CreateException;
}
