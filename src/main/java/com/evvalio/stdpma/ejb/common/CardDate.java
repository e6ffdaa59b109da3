package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

/**
 * Helper class that holds a card month and year.
 *
 */
public class CardDate implements Serializable
{
	public static final long serialVersionUID = 1297854223409044656L;
	/**
	 * Year and month are strings. No format or range is checked here.
	 */
	public String year;
	public String month;
}
