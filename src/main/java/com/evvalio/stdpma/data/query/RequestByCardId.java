/*
 * Serializable request of user, DataContext and a card id string, each initially null.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	RequestByCardId
implements
	Serializable
{

  public  UserType    user;
  public  DataContext datacontext;
  public  String      cardId;

}
