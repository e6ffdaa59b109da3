/*
 * Serializable record with the same four parts as BusinessAppOptions (identification, description,
 * memory and load state), each null by default.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	CurrentBusinessApp
implements
    Serializable
{

  public  BAIdentificationType          baidentification;
  public  BADescriptionType             badescription;
  public  BAMemoryType                  bamemory;
  public  BALoadStateType               baloadstate;

}
