package com.evvalio.stdpma.data.introduced;

import java.io.Serializable;

/**
 * The role which the user is acting in
 *
 */
public class Role implements Serializable {

	public String scope;
	public String id;

	/**
	 * @param s
	 * @param i
	 */
	public Role(String s, String i) {
		// The first argument becomes scope and the second becomes id.
		this.scope= s;
		this.id= i;
	}
}
