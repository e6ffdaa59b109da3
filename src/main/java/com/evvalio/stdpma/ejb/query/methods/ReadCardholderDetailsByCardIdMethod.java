/*
 * Serializable request carrying the user, data context and the card id used to read cardholder
 * details.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class ReadCardholderDetailsByCardIdMethod implements Serializable {
	public static final long serialVersionUID = 5411366748435380295L;

	public User user;
	public DataContext context;
	public String cardId;
}
