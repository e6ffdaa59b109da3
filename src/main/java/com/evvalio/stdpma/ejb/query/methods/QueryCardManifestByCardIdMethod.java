/*
 * Serializable request carrying the user, data context and the card id whose manifest is queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryCardManifestByCardIdMethod implements Serializable {
	public static final long serialVersionUID = 4657320231378997561L;
	
	public User user;
	public DataContext context;
	public String cardId;
}
