/*
 * Serializable pairing of a business group id, a BusinessGroupAction code that defaults to NONE,
 * and name-value personalisation data.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

/**
 * This class encapsulates business group options.
 *
 */
public class BusinessGroupOption implements Serializable{

	public static final long serialVersionUID = 5268662403603988050L;

	public String businessGroupId;
	public int action = BusinessGroupAction.NONE;
	public NVData[] personalisationData;
	
}
