/*
 * Serializable request carrying the user, data context, tracking number, the cardholder id to
 * update and an email address.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class UpdateCardholderMethod implements Serializable {
	public static final long serialVersionUID = -4362663103481107725L;
	
	public User user;
	public DataContext context;
	public String trackingNumber;
	public String cardholderId;
	public String email;
}
