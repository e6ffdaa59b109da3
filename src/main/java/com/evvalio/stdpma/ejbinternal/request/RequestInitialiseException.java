package com.evvalio.stdpma.ejbinternal.request;

/**
 * Checked exception carrying only a reason message, with no chained cause.
 */
public class RequestInitialiseException extends Exception {

	/**
	 * Creates a new RequestInitialiseException with the specified reason.
	 * @param _reason Reason for the exception being thrown
	 */
	public RequestInitialiseException(String _reason) {
		super(_reason);
	}	

}
