/*
 * Serializable record of scope, id, name and Version strings, each null until set.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	LatestProduct
implements
    Serializable
{


  public  String  scope;


  public  String  id;


  public  String  name;


  public  String  Version;

}
