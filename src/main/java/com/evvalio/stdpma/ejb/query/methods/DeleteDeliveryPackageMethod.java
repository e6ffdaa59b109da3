/*
 * Serializable request bundle holding the calling user, its data context, a tracking number, and
 * the tracking number of the delivery package to delete.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.multiissuer.DataContext;
import com.evvalio.stdpma.ejb.multiissuer.User;

import java.io.Serializable;

public class DeleteDeliveryPackageMethod implements Serializable {
	public static final long serialVersionUID = -7530147145979630375L;

	public User user;
	public DataContext context;
	public String trackingNumber;
	public String trackingNumberToBeDeleted;
}
