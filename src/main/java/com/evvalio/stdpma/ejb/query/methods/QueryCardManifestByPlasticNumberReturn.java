/*
 * Serializable reply pairing a stdpmaPmaException with the single CardManifest found by plastic
 * number.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.CardManifest;

import java.io.Serializable;

public class QueryCardManifestByPlasticNumberReturn implements Serializable {
	public static final long serialVersionUID = 7935957669960834735L;
	
	public stdpmaPmaException possibleException;
	public CardManifest cardManifest;
}
