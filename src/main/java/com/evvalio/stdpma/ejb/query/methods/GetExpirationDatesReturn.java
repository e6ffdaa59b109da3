/*
 * Serializable reply pairing a stdpmaPmaException with an array of CardDate values, so one plastic
 * number may yield several dates.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.CardDate;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class GetExpirationDatesReturn implements Serializable {
	public static final long serialVersionUID = 847306772582811030L;

	public stdpmaPmaException possibleException;
	public CardDate cardDates[];
}
