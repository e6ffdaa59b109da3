package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.NVData;
import com.evvalio.stdpma.ejb.common.Period;
import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * Class comprising the details of a business group that forms part of the
 * manifest of a card.
 */
public class ManifestGroup
   implements
      Serializable
{
   
   /**
    * Keep this value stable for serialization. mandatory defaults to false, and certain card
    * states require mandatory groups. validityPeriod bounds how long personalisationData is
    * considered valid.
    */
   public static final long serialVersionUID = 3158855730118456185L;

  /*
   * Business group of the manifest group.
   */
   public VersionedItem businessGroup;
   
  /*
   * Certain business groups are required for the card to be in certain states.
   */
  public boolean mandatory = false;
   
  /*
   * Period during which the personalisation data delivered by the business
   * group is considered to be valid.
   */
   public Period validityPeriod;
   
  /*
   * Personalisation data delivered by the business group.
   */
   public NVData personalisationData[];
}
