/*
 * Serializable reply whose only field carries a stdpmaPmaException for the chip status request.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class SetChipStatusByCardIdReturn implements Serializable {
	public static final long serialVersionUID = 984350801611974574L;

	public stdpmaPmaException possibleException;
}
