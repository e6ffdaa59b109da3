/*
 * Serializable request carrying the user, data context and the plastic number used to read
 * cardholder details.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class ReadCardholderDetailsByPlasticNumberMethod implements Serializable {
	public static final long serialVersionUID = -2272346394761980441L;

	public User user;
	public DataContext context;
	public String plasticNumber;
}
