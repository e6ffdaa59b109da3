/*
 * Serializable name-value string pair, used for personalisation data arrays.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class NVData implements Serializable
{
	public static final long serialVersionUID = 8932803345942181242L;
	
	public String name;
	public String value;
}
