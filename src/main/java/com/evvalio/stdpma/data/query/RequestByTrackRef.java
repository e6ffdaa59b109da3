/*
 * Serializable request of user, DataContext and a TrackingRef string, each null by default.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	RequestByTrackRef
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      TrackingRef;

}
