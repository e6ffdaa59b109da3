/*
 * Serializable reply pairing a stdpmaPmaException with one CardHistory object for the requested
 * card id.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardHistory;

import java.io.Serializable;

public class QueryCardHistoryByCardIdReturn implements Serializable {
	public static final long serialVersionUID = 8959411662749509325L;
	
	public stdpmaPmaException possibleException;
	public CardHistory cardHistory;
}
