/*
 * Serializable holder for one identification string, null until assigned.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	BAIdentificationType
implements
    Serializable
{

  public  String  identification;

}
