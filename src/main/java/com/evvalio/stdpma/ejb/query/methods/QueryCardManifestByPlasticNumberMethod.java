/*
 * Serializable request carrying the user, data context and the plastic number whose card manifest
 * is queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryCardManifestByPlasticNumberMethod implements Serializable {
	public static final long serialVersionUID = 3541219061034573903L;
	
	public User user;
	public DataContext context;
	public String plasticNumber;
}
