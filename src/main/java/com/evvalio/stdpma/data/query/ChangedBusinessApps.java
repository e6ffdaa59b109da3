/*
 * Serializable record holding a BAActionType alongside identification and description objects, all
 * null by default.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	ChangedBusinessApps
implements
	Serializable
{

  public  BAActionType          baaction;

  public  BAIdentificationType  baidentification;

  public  BADescriptionType     badesciption;

}
