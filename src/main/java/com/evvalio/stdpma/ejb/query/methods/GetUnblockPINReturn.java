/*
 * Serializable reply with a stdpmaPmaException field and the unblock PIN as a String.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class GetUnblockPINReturn implements Serializable {
	public static final long serialVersionUID = -4559564699843831469L;

	public stdpmaPmaException possibleException;
	public String unblockPIN;
}
