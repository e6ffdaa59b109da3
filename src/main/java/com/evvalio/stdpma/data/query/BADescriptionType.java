/*
 * Serializable holder for one description string, null until assigned.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	BADescriptionType
implements
    Serializable
{

  public  String  desciption;

}
