package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Information known about the file prior to processing. 
 *
 */
public class BatchFile implements Serializable {

	/** Count of requests defined in the batchfile **/
	private int cardrequestcount;
	
	/**
	 * Initialise the batch file object
	 * @param count
	 */
	public BatchFile(int count) {
		// The count is stored as given, so zero or negative values are accepted. It cannot change
		// afterwards.
		this.cardrequestcount= count;
	}

	/**
	 * @return the cardrequestcount
	 */
	public int getCardRequestCount() {
		return cardrequestcount;
	}
	
	
}
