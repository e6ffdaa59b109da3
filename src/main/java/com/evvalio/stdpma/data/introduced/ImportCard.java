package com.evvalio.stdpma.data.introduced;

import com.evvalio.pma.request.uploadrequest.CardEvent;
import com.evvalio.stdpma.data.common.VersionType;
import com.evvalio.stdpma.data.issuer.Account;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.BusinessApplication;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * information needed for import card
 * 
 *
 */
public class ImportCard implements Serializable {
	/**
	 * Included to ensure the cardrequest can be processed by the correct
	 * profile-interpreting-CSP-client
	 */
	public DataContext dataContext;
	/**
	 * tracker for readiness of request.
	 */
	public String trackingreference;
	/**
	 * System which initiated this request, to allow for responses to be sent to
	 * the correct source.
	 */
	public String issuingSystem;
	/**
	 * Bureau and product come without their own notes. Product is a VersionType, so its version
	 * may be absent.
	 */
	public Bureau bureau;
	public VersionType product;
	/**
	 * The plastic number here is a plain string, not the scoped PlasticNumber type.
	 */
	public String plasticnumber;
	public String cardholdername;
	/**
	 * Cardvalidityperiod info (how it is requested)
	 */
	public TextualValidityPeriod cardvalidityperiod;
	/**
	 * Primary account information
	 */
	public Account primaryaccount;
	/**
	 * PAN. Needed for PC (primary account check for masterpass)
	 */
	public Account cardaccount;
	/**
	 * Array of BusinessApplications
	 */
	public BusinessApplication[] businessapplications;
	/**
	 * Array of name/value pairs, personalisation data
	 */
	public NameValuePair[] cardpersonalisationdata;

	/**
	 * Array of name/value pairs, production data
	 */
	public NameValuePair[] productiondata;
	/**
	 * Array of name/value pairs, PMA ONLY. (won't be in the card request,
	 * placed here for ease of access).
	 */
	public NameValuePair[] fulfilmentdata;

	/**
	 * None of these fields are checked. The date is a BigInteger, so its size has no fixed limit.
	 */
	public BigInteger personalisationDate;
	public String cardId;
	public String stockReference;
	public String chipStatus;

	/**
	 * The card event array is never initialised here. It stays null until assigned and may also be
	 * empty.
	 */
	public CardEvent[] cardEvent;

}
