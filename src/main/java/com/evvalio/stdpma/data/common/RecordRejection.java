package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Pairs one record's tracking reference with the reason that record was rejected.
 */
public class RecordRejection implements Serializable {
	/**
	 * the tracking reference of the card request
	 */
	public TrackingReference trackingreference;
	/**
	 * All information about the rejection
	 */
	public Rejection rejection;
}
