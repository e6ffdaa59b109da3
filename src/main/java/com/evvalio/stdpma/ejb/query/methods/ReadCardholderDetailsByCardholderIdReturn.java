/*
 * Serializable reply pairing a stdpmaPmaException with the one CardholderDetails object found by
 * cardholder id.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardholderDetails;

import java.io.Serializable;

public class ReadCardholderDetailsByCardholderIdReturn implements Serializable {
	public static final long serialVersionUID = 2074688831885812458L;
	
	public stdpmaPmaException possibleException;
	public CardholderDetails cardholderDetails;
}
