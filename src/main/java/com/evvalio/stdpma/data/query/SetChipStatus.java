/*
 * Serializable request carrying user, DataContext, card id, tracking reference, a reason, and a
 * chip status held as a plain String rather than a ChipStatusType.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;

import java.io.Serializable;

public
class
	SetChipStatus
implements
	Serializable
{

  public  UserType    user;

  public  DataContext datacontext;

  public  String      cardId;

  public  String      trackingRef;

  public  String      chipStatus;

  public  String      reason;

}
