/*
 * Serializable request of user, DataContext, card holder id, tracking reference and eMail strings,
 * all null until set.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	UpdateCardHolderEmailData
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      cardHolderId;

  public  String      trackingRef;

  public  String      eMail;

}
