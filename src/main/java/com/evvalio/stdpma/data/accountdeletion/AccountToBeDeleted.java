package com.evvalio.stdpma.data.accountdeletion;

import java.io.Serializable;
import java.sql.Date;

/**
 * Represents the selection criteria for the proposed account deletion.
 *
 */
public class AccountToBeDeleted implements Serializable {
	/** Cards ID -BIN,SIN, profile etc */
	public String productId;
	/** Cards' product version, optional */
	public String productVersion;
	/**
	 * For Card Status='Suspended'
	 */
	public boolean isCS_Suspended;
	/**
	 * For Card Status='Cancelled'
	 */
	public boolean isCS_Cancelled;
	/**
	 * For Card Status='Active'
	 */
	public boolean isCS_Active;
	/**
	 * For Card Status='Expired'
	 */
	public boolean isCS_Expired;
	/**
	 * For Card Status='Pending'
	 */
	public boolean isCS_Pending;
	/**
	 * For Card Status='Blocked'
	 */
	public boolean isCS_Blocked;
	/**
	 * For Card Status='NotAvailable'
	 */
	public boolean isCS_NotAvailable;
	/**
	 * Earliest card expiry included
	 */
	public Date earliestExpiry;
	/**
	 * Latest card expiry included
	 */
	public Date latestExpiry;

}
