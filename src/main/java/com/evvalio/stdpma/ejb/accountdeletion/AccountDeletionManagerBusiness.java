/*
 * Declares the account deletion bean's remote operations: a deletion request for a single account,
 * with requester, numeric reason and comment, and an alert about a deletion file's status.
 */
package com.evvalio.stdpma.ejb.accountdeletion;

import java.rmi.RemoteException;

public interface AccountDeletionManagerBusiness 
{
	public void accountDeletionSingleRequest( String pmaProductScope, String pmaCardId, String perCardAccountId, String requestedBy, int reason, String comment) throws RemoteException;
	public void accountDeletionFileAlert( String absoluteFilePath, String type,
			String format, int status, String additionalStatusMessage )
			throws RemoteException;
}
