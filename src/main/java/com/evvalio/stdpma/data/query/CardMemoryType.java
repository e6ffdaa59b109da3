/*
 * Serializable wrapper for one long field named type, which defaults to 0.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	CardMemoryType
implements
    Serializable
{


  public  long  type;

}
