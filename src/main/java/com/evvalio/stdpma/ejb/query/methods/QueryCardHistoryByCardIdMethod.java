/*
 * Serializable request carrying the user, data context and the card id whose history is queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryCardHistoryByCardIdMethod implements Serializable {
	public static final long serialVersionUID = 4704252437506737497L;
	
	public User user;
	public DataContext context;
	public String cardId;
}
