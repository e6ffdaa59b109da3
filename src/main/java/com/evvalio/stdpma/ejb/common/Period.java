/*
 * Serializable date range held as two long values, from and to.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class Period implements Serializable
{
	public static final long serialVersionUID = 2018234991993540985L;
	
	public long dateFrom;
	public long dateTo;
}
