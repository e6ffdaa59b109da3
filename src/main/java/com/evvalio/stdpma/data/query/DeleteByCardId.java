/*
 * Serializable request holding the user, DataContext, a tracking reference and a data item name,
 * all null until set.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	DeleteByCardId
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      TrackingRef;

  public  String      dataItem;

}
