/*
 * Serializable pair of int month and year; nothing here checks their ranges.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;


public
class
	MonthYearType
implements
	Serializable
{


  public  int month;


  public  int year;

}
