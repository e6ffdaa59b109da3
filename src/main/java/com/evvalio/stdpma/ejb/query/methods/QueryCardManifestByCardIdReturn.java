/*
 * Serializable reply pairing a stdpmaPmaException with one CardManifest object for the requested
 * card id.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardManifest;

import java.io.Serializable;

public class QueryCardManifestByCardIdReturn implements Serializable {
	public static final long serialVersionUID = -4882347168574710232L;
	
	public stdpmaPmaException possibleException;
	public CardManifest cardManifest;
}
