/*
 * Serializable request carrying the user, data context and the account number used to read
 * cardholder details.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class ReadCardholderDetailsByAccountNumberMethod implements Serializable {
	public static final long serialVersionUID = 8977185203578761856L;

	public User user;
	public DataContext context;
	public String accountNumber;
}
