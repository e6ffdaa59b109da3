/*
 * Serializable request carrying the user, data context and the card id whose available options are
 * queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryAvailableOptionsMethod implements Serializable {
	public static final long serialVersionUID = -5798397160929639772L;

	public User user;
	public DataContext context;
	public String cardId;
}
