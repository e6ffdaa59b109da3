package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DeleteExpiredPhotosResult class 
 *
 */

public class DeleteExpiredPhotosResult implements Serializable {

	/**
	 * Rejection process.
	 */
	
	public Rejection rejection;
	
	/**
	 * Tracking reference.
	 */
	
	public TrackingReference trackingReference;
  
	/**
	 * The card identity.
	 */
	
	public ArrayList cardId = new ArrayList();
 
}
