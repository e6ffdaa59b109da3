/*
 * Serializable reply whose only field carries a stdpmaPmaException for the delete request.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class DeleteDeliveryPackageReturn implements Serializable {
	public static final long serialVersionUID = -3849663346386194109L;

	public stdpmaPmaException possibleException;
}
