package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;

/**
 * ChipStatus result class.
 */

public class ChipStatusResult implements Serializable {
	
	/**
	 * Rejection process
	 */
	
	public Rejection rejection;
	
	/**
	 * Tracking reference
	 */

	public TrackingReference trackingReference;
	
}
