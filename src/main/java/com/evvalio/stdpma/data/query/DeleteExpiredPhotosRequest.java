/*
 * Serializable request holding only user, DataContext and a tracking reference string, each null
 * by default.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	DeleteExpiredPhotosRequest
implements
	Serializable
{

  public  UserType            user;

  public  DataContext         datacontext;

  public  String              trackingRef;

}
