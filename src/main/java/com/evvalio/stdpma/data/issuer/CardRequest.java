package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Primary information
 * 
 *
 */
public class CardRequest implements Serializable {
	/**
	 * tracker for readiness of request.
	 */
	public String trackingreference;

	/**
	 * The plastic number is a plain string here, not the scoped PlasticNumber.
	 */
	public String plasticnumber;
	/**
	 * The previous cards textualnumber is optional (in replace situations).
	 */
	public String previousTextualPlasticNumber;
	/**
	 * Primary account information
	 */
	public Account primaryaccount;

	/**
	 * PAN. Needed for PC (primary account check for masterpass)
	 */
	public Account cardaccount;

	/**
	 * The name and validity period are stored without checks. Nothing is initialised, so unset
	 * fields stay null.
	 */
	public String cardholdername;
	/**
	 * Cardvalidityperiod info (how it is requested)
	 */
	public TextualValidityPeriod cardvalidityperiod;

	/**
	 * Array of name/value pairs, personalisation data
	 */
	public NameValuePair[] cardpersonalisationdata;
	/**
	 * Array of BusinessApplications
	 */
	public BusinessApplication[] businessapplications;

	/**
	 * Array of name/value pairs, PMA ONLY. (won't be in the card request,
	 * placed here for ease of access).
	 */
	public NameValuePair[] fulfilmentdata;


}
