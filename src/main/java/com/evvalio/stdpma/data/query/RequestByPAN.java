/*
 * Serializable request of user, DataContext and a textual plastic number, all null until assigned.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	RequestByPAN
implements
	Serializable
{

  public  UserType    user;
  public  DataContext datacontext;
  public  String      textualPlasticNumber;

}
