/*
 * Serializable wrapper for one long time value, which defaults to 0.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;


public
class
	DateTimeType
implements
	Serializable
{

  public  long  time;

}
