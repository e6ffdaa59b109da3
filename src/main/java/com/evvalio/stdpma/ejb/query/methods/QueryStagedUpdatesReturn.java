/*
 * Serializable reply pairing a stdpmaPmaException with a single StagedDelivery, not an array, for
 * the requested card.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.StagedDelivery;

import java.io.Serializable;

public class QueryStagedUpdatesReturn implements Serializable {
	public static final long serialVersionUID = -1987655959121302830L;

	public stdpmaPmaException possibleException;
	public StagedDelivery stagedDelivery;	
}
