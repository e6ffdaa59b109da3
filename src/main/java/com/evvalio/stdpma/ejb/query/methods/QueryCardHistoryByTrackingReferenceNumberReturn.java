/*
 * Serializable reply pairing a stdpmaPmaException with the single CardHistory found by tracking
 * reference number.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardHistory;

import java.io.Serializable;

public class QueryCardHistoryByTrackingReferenceNumberReturn implements Serializable {
	public static final long serialVersionUID = -9030153864105103392L;
	
	public stdpmaPmaException possibleException;
	public CardHistory cardHistory;
}
