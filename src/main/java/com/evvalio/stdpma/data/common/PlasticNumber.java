package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * 
 * Combination of a cards Plastic Number from the POV of a supplied scope.
 * <br/><b>Idea:</b> to be used as a Business Unique ID within a scope, which can
 * be different from the PAN. Optional since there are normally more ways to 
 * reference a card.
 * 
 *
 */
public class PlasticNumber implements Serializable {
	/**
	 * Scope of the supplied ID, for example the name of the this system or another system. 
	 */
	public String scope;
	/**
	 * unique ID of the plastic from the point of view of the supplied scope
	 */
	public String id;
}
