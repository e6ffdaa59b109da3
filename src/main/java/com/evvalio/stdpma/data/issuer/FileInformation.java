package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Information contained in the filename
 * 
 *
 */
public class FileInformation implements Serializable {
	/**
	 * optional unique identifier.
	 */
	public String instance;
	/**
	 * creation date
	 */
	public long creationdate;
}
