package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;

/**
 * Update Cardholder email address class.
 */

public class UpdateCardHolderEmailEJB implements Serializable {
	
	/**
	 * Rejection process
	 */
	public Rejection rejection;
	
	/**
	 * Tracking reference.
	 */
	public TrackingReference trackingReference;

}
