package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

public class SingleCardRequest implements Serializable {
// Card Fulfilment record
	public String trackingreference;
	/**
	 * The request type is a free string and is expected to match the ProcessType request
	 * constants.
	 */
	public String requestType;
	public String previousTextualPlasticNumber;
	public String plasticnumber;
	public Account primaryaccount;
	public Account cardaccount;
	public String cardholdername;
	public TextualValidityPeriod cardvalidityperiod;
	public NameValuePair[] cardpersonalisationdata;
	public BusinessApplication[] businessapplications;
	public NameValuePair[] fulfilmentdata;
	// 'Issuer' is actually the data context, and may be different to the bureau
	public String issuingsystem;
	/**
	 * The data context is held apart from the bureau, and the two may differ.
	 */
	public DataContext datacontext;
	public String businessproduct;
	public Bureau bureau;

}
