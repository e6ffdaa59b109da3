package com.evvalio.stdpma.data.issuer;

import com.evvalio.stdpma.data.common.PlasticNumber;
import com.evvalio.stdpma.data.common.ProcessType;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;

/**
 * Per-card result: returnblocks is optional and may be null.
 */
public class CardRecord implements Serializable {
	public ProcessType processtype;
	public TrackingReference trackingreference;
	public TextualValidityPeriod validityperiod;
	public PlasticNumber plasticnumber;
	/**
	 * Array of ReturnBlock. Idea: return additional delivery
	 * information or raw data to the PMA.
	 */
	public ReturnBlock[] returnblocks;

}
