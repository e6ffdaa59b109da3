package com.evvalio.stdpma.data.introduced;

import java.io.Serializable;

/**
 * The supplied records User, which has its user type, organisation, user id.
 *
 */
public class User implements Serializable {
	/**
	 * Role stays null until assigned, because User has no constructor that sets it.
	 */
	public String scope;
	public String id;
	public Role role;
}
