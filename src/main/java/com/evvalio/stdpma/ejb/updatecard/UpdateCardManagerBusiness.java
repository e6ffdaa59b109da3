/*
 * Declares the one card-update operation that the remote interface inherits; any call can fail
 * with RemoteException, so callers must handle remote failures.
 */
package com.evvalio.stdpma.ejb.updatecard;

import com.evvalio.stdpma.data.introduced.User;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.ejb.common.BusinessGroupOption;

import java.rmi.RemoteException;

public interface UpdateCardManagerBusiness 
{
	/**
	 * Card details arrive as plain strings, with a link flag, group options and an int type passed
	 * alongside.
	 */
	public void updateCard ( User user, DataContext dataContext, 
								String cardId, String cardNumber, String expiryDate, String issueNumber, String startDate, 
									String cardName, String cardAddress, boolean updateCardLink, 
										BusinessGroupOption[] businessGroupOptions,int type
									) throws RemoteException;
}
