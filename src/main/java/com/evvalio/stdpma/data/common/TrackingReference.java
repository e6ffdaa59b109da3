package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * 
 * PMA-supplied Reference to a card/request etc.
 * 
 *
 */
public class TrackingReference implements Serializable {
	/**
	 * Scope of the supplied reference id, for example the name of the creating system. 
	 */
	public String scope;
	/**
	 * unique such as a counter for all previous requests, could be <pre>&lt;cardaccount&gt;.&lt;counter&gt;</pre> 
	 */
	public String id;
	
}
