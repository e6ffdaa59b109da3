/*
 * Serializable record of scope, id, version and name strings, all initially null.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	CardProductType
implements
    Serializable
{

    
  public  String  scope;


  public  String  id;


  public  String  version;


  public  String  name;

}
