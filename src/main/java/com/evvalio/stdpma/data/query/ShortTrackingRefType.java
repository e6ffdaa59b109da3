/*
 * Serializable wrapper around a single string named type.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	ShortTrackingRefType
implements
	Serializable
{


  public  String  type;

}
