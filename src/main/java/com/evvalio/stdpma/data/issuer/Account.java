package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Account identified by its id and the id of its holder.
 * 
 */
public class Account implements Serializable {
	/**
	 * Both fields are public and stay null until assigned.
	 */
	public String id;
	public String holderid;
}
