/*
 * Serializable wrapper for one issuing-system string, null by default.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	IssuingSystemType
implements
    Serializable
{


  public  String  issuingsystem;

}
