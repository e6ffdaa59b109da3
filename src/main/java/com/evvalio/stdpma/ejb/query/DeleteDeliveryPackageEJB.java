package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;

/**
 * Delete delivery package result class.
 */

public class DeleteDeliveryPackageEJB implements Serializable {
	
	/**
	 * Rejection process
	 */
	public Rejection rejection;
	
	/**
	 * Tracking reference
	 */
	public TrackingReference trackingReference;
	
	
	
}
