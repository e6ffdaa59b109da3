package com.evvalio.stdpma.ejbimpl.initialisation;

/**
 * Application exception - thrown in the case of some kind of error
 *
 */
public class InitialiseException extends Exception {

	/**
	 * Only a message is kept; callers put any cause's text into it.
	 */
	public InitialiseException(String reason) {
		super(reason);
	}
	
}
