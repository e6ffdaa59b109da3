package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;

import java.io.Serializable;

/**
 * Purge Superseded Card result structure.
 */
public class PurgeSupersededCardResult
  implements
    Serializable
{
  /**
   * Result
   */
  public Rejection rejection;
  
  /**
   * Tracking reference.
   */
  public TrackingReference trackingReference;
}
