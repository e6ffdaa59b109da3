/*
 * Serializable reply pairing a stdpmaPmaException with the one CardholderDetails object found by
 * card id.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardholderDetails;

import java.io.Serializable;

public class ReadCardholderDetailsByCardIdReturn implements Serializable {
	public static final long serialVersionUID = -3795657732068737699L;
	
	public stdpmaPmaException possibleException;
	public CardholderDetails cardholderDetails;
}
