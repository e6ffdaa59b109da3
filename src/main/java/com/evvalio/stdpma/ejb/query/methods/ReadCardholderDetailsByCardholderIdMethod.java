/*
 * Serializable request carrying the user, data context and the cardholder id used to read
 * cardholder details.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class ReadCardholderDetailsByCardholderIdMethod implements Serializable {
	public static final long serialVersionUID = 913574537001795241L;

	public User user;
	public DataContext context;
	public String cardholderId;
}
