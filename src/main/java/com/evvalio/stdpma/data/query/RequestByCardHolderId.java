/*
 * Serializable request carrying user, DataContext and a card holder id, all null by default.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	RequestByCardHolderId
implements
	Serializable
{

  public  UserType    user;
  public  DataContext datacontext;

  public  String      cardHolderId;

}
