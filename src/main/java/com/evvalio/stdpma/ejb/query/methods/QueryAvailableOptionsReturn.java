/*
 * Serializable reply pairing a stdpmaPmaException with one AvailableOptions object for the card
 * named in the request.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.AvailableOptions;

import java.io.Serializable;

public class QueryAvailableOptionsReturn implements Serializable {
	public static final long serialVersionUID = 4786208629423314868L;

	public stdpmaPmaException possibleException;
	public AvailableOptions availableOptions;
}
