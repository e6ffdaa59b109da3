/*
 * Serializable request carrying the user, data context and the tracking number whose card history
 * is queried.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class QueryCardHistoryByTrackingReferenceNumberMethod implements Serializable {
	public static final long serialVersionUID = 946000323408034211L;
	
	public User user;
	public DataContext context;
	public String trackingNumber;
}
