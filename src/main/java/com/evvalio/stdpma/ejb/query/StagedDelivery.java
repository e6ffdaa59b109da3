package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising the delivery packages staged for a card.
 */
public class StagedDelivery implements Serializable
{
  /**
   * Keep this value stable. requestPending defaults to false. URLUpdateCollection is where the
   * packages are picked up once the final state is reached.
   */
  public static final long serialVersionUID = 2810581523543983485L;
      
  /*
   * Whether a request is pending for the card.
   */
   public boolean requestPending = false;
   
  /*
   * Delivery packages staged for the card.
   */
   public DeliveryPackage deliveryPackages[];
   
  /*
   * URL to be used by the application to pick up the collection of packages to
   * be delivered once the final state is reached.
   */
   public String URLUpdateCollection;

}
