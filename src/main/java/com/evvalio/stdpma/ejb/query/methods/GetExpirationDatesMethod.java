/*
 * Serializable request carrying a user, a data context and the plastic number whose expiration
 * dates are asked for.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class GetExpirationDatesMethod implements Serializable {
	public static final long serialVersionUID = -2189838170110294696L;

	public User user;
	public DataContext context;
	public String plasticNumber;
}
