package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * Class comprising information that enables a delivery agent to deliver a single
 * business group during post-issuance.
 */
public class DeliveryGroup implements Serializable
{
  /**
   * Keep this value stable. deliveryAction takes the DeliveryAction constants and defaults to LOAD
   * (1).
   */
  public static final long serialVersionUID = -2083297659883207239L;
     
  /*
   * Business group to be delivered.
   */
  
  public VersionedItem businessGroup;
  
  /*
   * Action to be performed in relation to the business group.
   */
  
  public int deliveryAction = DeliveryAction.LOAD;
}
