/*
 * Serializable request carrying the user, data context and the card id whose staged updates are
 * queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryStagedUpdatesMethod implements Serializable {
	public static final long serialVersionUID = -8269667006952519266L;

	public User user;
	public DataContext context;
	public String cardId;
}
