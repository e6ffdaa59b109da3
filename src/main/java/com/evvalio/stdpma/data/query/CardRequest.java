/*
 * Serializable pair of a RequestType and a boolean forced flag that defaults to false.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	CardRequest
implements
    Serializable
{

  public  RequestType requesttype;


  public  boolean forced;

}
