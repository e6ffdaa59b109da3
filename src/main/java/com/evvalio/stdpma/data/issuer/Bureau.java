package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Bureau - to supply broad information about the bureau to which the cards must be sent
 */
public class Bureau implements Serializable {
	/**
	 * Scope and id together identify the bureau.
	 */
	public String scope;
	public String id;
}
