/*
 * Serializable reply whose only field carries a stdpmaPmaException for the cardholder update.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class UpdateCardholderReturn implements Serializable {
	public static final long serialVersionUID = -3542542023225457825L;
	
	public stdpmaPmaException possibleException;
}
