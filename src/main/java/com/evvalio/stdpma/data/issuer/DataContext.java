package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * allow the splitting of the cardprofile on scope Idea: the scope can identify
 * the issuer. this can be used to select the correct profile-dll from a number
 * of issuers (is you go down that lane).
 * 
 *
 */
public class DataContext implements Serializable {
	/**
	 * Scope and id together form the context, and both stay null until set.
	 */
	public String scope;
	public String id;
}
