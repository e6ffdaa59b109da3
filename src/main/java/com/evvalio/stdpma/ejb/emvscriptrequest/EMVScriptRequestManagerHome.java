/*
 * EJB home interface; its create call returns a remote EMVScriptRequestManager that carries the
 * script request business methods.
 */
package com.evvalio.stdpma.ejb.emvscriptrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for EMVScriptRequestManager.
 */
public interface EMVScriptRequestManagerHome extends EJBHome
{
	public EMVScriptRequestManager create() throws RemoteException,CreateException;	
}
