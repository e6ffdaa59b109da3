/*
 * Serializable request of DataContext, card id, tracking reference and reason; unlike the other
 * requests here it has no user field.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	PurgeSupersededCard
implements
	Serializable
{

  public  DataContext   datacontext;

  public  String        cardId;

  public  String        trackingRef;

  public  String        reason;

}
