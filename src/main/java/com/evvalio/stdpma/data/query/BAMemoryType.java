/*
 * Serializable holder for a single long field, which defaults to 0.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	BAMemoryType
implements
    Serializable
{

  public  long  memorytype;

}
