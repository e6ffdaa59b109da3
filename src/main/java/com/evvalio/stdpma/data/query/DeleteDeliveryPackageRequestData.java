/*
 * Serializable request carrying the user and DataContext, a tracking reference string, and a
 * separate TrackingReference object in trfToDelete; all fields start null.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	DeleteDeliveryPackageRequestData
implements
	Serializable
{

  public  UserType            user;

  public  DataContext         datacontext;

  public  String              trackingRef;

  public  TrackingReference   trfToDelete;

}
