package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * 
 * Any of the separate applications the data serves. <br>
 * <b>Idea:</b> the cards CSP client should be able to split the applications
 * into physical areas of a memory area etc. (should they be required to by the
 * profile). Allocate an id of your choosing to each BusinessApplication object,
 * and let the csp client make sense of it Ids: idea: let the confidential ids be
 * used by the profile to identify spaces/objects. let the confidential ids be
 * interpreted, if needed, by the CSP client, associated to the cardprofile used
 * for each request. For example, map an ID to an appl-ID, a space, etc..
 *
 */
public class BusinessApplication implements Serializable {

	/**
	 * The id is used to identify the object (or an associated object) in the
	 * chip definition. It could (for instance) signify the appl-id or
	 * space-code. Having this id 'private' to the specific Profile keeps some
	 * information secret.
	 */
	public String id;
	/**
	 * Personalisation data that matches the Profile definition of
	 * BusinessApplication# (where the number matches the applications ordinal
	 * position in the request).
	 */
	public NameValuePair[] personalisationdata;
}
