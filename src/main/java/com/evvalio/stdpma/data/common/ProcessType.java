package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Composition of process- and plastic type applicable to the card request.
 * 
 * 
 *
 */
public class ProcessType implements Serializable {
	/**
	 * These constants are the expected values for the two strings. The constructor does not check
	 * its arguments against them, so any string is kept as given.
	 */
	public static final String CardCategory_Test = "Test";
	public static final String CardCategory_Production = "Production";
	public static final String CardRequestType_CreateRequest = "CreateRequest";
	public static final String CardRequestType_RenewRequest = "RenewRequest";
	public static final String CardRequestType_ReplaceRequest = "ReplaceRequest";
	public static final String CardRequestType_UpdateRequest = "UpdateRequest";
	private String cardrequest_type;
	private String cardcategory_type;

	/**
	 * Create new ProcessType object using the two strings that specify it
	 * 
	 * @param requesttype
	 * @param categorytype
	 */
	public ProcessType(String requesttype, String categorytype) {
		// Argument order matters: the request type comes first and the category second. Both are
		// plain strings, so swapping them still compiles.
		this.cardrequest_type = requesttype;
		this.cardcategory_type = categorytype;
	}

	/**
	 * @return CardRequestType
	 */
	public String getCardRequestType() {
		return cardrequest_type;
	}

	/**
	 * @return CardCategoryType : test/production
	 */
	public String getCardCategoryType() {
		return cardcategory_type;
	}
}
