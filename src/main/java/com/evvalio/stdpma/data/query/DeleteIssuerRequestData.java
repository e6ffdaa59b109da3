/*
 * Serializable request of user, DataContext, card id, tracking reference and data item name, all
 * null until assigned.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	DeleteIssuerRequestData
implements
	Serializable
{
  public  UserType    user;

  public  DataContext datacontext;

  public  String      cardId;

  public  String      trackingRef;

  public  String      dataItemName;

}
