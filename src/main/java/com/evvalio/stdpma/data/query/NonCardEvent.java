/*
 * Serializable record grouping an issuing system, a card product and a bureau with arrays of
 * changed business apps and state transitions.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	NonCardEvent
implements
	Serializable
{

  public  IssuingSystemType issuingsystem;

  public  CardProductType   cardproduct;

  public  BureauType        bureauType;

  public  ChangedBusinessApps changedbusapps[];

  public  StateTransitionType stateTran[];

}
