/*
 * Serializable request naming a user, a data context, a plastic number and a CardDate expiration,
 * the two values the certificate id lookup is keyed on.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.CardDate;
import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class GetCertIdByPANAndExpirationMethod implements Serializable {
	public static final long serialVersionUID = 3234717868035834097L;

	public User user;
	public DataContext context;
	public String plasticNumber;
	public CardDate expDate;
	
}
