/*
 * Serializable request carrying user, DataContext, plastic number, tracking reference and data
 * item name, all null until set.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	DeleteDataItemByPANRequest
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      plasticNumber;

  public  String      trackingRef;

  public  String      dataItemName;

}
