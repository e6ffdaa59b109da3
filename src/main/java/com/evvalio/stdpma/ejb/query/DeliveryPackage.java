package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.Period;

import java.io.Serializable;

/**
 * Class comprising information that enables a delivery agent to perform a
 * business package update
 */
public class DeliveryPackage implements Serializable
{
  /**
   * Keep this value stable. The defaults are not forced and deliveryStatus FULL (0). timeToInstall
   * excludes build time, so the total delivery time is build time plus this.
   */
  public static final long serialVersionUID = -1479720330912763702L;
  
  /*
   * The scope (i.e. namespace or domain) of the card to be personalized
   */
  public String cardScope;
     
  /*
   * Tracking number of the delivery package.
   */
  
  public String trackingNumber;
  
  /*
   * Should a forceInstall occur?
   */
  
  public boolean forced = false;
  
  /*
   * Indicates the delivery status of the DeliveryPackage
   */
  
  public int deliveryStatus = DeliveryStatus.FULL; 
  
  /*
   * Time period during which this delivery package is valid.
   */
  
  public Period validityPeriod;
  
  /*
   * Time it will take to deliver this delivery package, less the time taken to
   * build it.
   */
  
  public long timeToInstall;
  
  /*
   * List of business group indicated by the logic as being new.
   */
   
  public DeliveryGroup businessGroups[];
}
