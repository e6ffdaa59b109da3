/*
 * Serializable record of a change date plus the from and to StateType values.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;



public
class
	StateTransitionType
implements
	Serializable
{


  public  DateTimeType changedate;


  public  StateType fromstate;


  public  StateType tostate;

}
