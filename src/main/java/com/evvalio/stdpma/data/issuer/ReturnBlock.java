package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Optional return data to be sent to the FMC. make element names unique to
 * avoid deserialisation problems
 * 
 *
 */
public class ReturnBlock implements Serializable {

	/**
	 * returntype names the block. Element names should stay unique, per the class note.
	 */
	public String returntype;
	public NameValuePair[] personalisationdata;
}
