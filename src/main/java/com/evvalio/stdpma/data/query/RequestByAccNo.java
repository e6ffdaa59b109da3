/*
 * Serializable request carrying user, DataContext and a card account number string.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	RequestByAccNo
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      cardAccountNumber;

}
