/*
 * Groups identification, memory, description and load-state objects into one serializable record;
 * each field starts null.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	BusinessAppOptions
implements
    Serializable
{

  public  BAIdentificationType  baidentification;

  public  BAMemoryType          bamemory;

  public  BADescriptionType     badescription;

  public  BALoadStateType       baloadstate;

}
