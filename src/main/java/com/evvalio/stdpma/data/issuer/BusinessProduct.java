package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Business product supplied to invoke the correct cardprofile.
 * 
 * 
 *
 */
public class BusinessProduct implements Serializable {

	/**
	 * The name is the only field and stays null until set.
	 */
	public String name;
}
