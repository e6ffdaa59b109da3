/*
 * Serializable request holding the user, data context, tracking number, card id and a challenge
 * string for an unblock PIN query.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class GetUnblockPINMethod implements Serializable {
	public static final long serialVersionUID = 4579438435583128182L;

	public User user;
	public DataContext context;
	public String trackingNumber;
	public String cardId;
	public String challenge;
}
