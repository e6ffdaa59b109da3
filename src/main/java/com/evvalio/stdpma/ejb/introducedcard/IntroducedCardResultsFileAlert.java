/*
 * Serializable holder for a single public file name field.
 */
package com.evvalio.stdpma.ejb.introducedcard;

import java.io.Serializable;

public class IntroducedCardResultsFileAlert implements Serializable
{
	public static final long serialVersionUID = -526080819556738592L;
	
	public String fileName;
}
