/*
 * Serializable reply pairing a stdpmaPmaException with the one CardholderDetails object found by
 * plastic number.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardholderDetails;

import java.io.Serializable;

public class ReadCardholderDetailsByPlasticNumberReturn implements Serializable {
	public static final long serialVersionUID = -2114746462747590599L;
	
	public stdpmaPmaException possibleException;
	public CardholderDetails cardholderDetails;
}
