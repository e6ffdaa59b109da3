/*
 * Serializable record pairing a DateTimeType timestamp with a description string.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	CardEvent
implements
	Serializable
{


  public  DateTimeType  eventdate;


  public  String  description;

}
