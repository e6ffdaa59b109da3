/*
 * Serializable reply pairing a stdpmaPmaException with the one CardholderDetails object found by
 * account number.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardholderDetails;

import java.io.Serializable;

public class ReadCardholderDetailsByAccountNumberReturn implements Serializable {
	public static final long serialVersionUID = 2080202271301258169L;
	
	public stdpmaPmaException possibleException;
	public CardholderDetails cardholderDetails;
}
