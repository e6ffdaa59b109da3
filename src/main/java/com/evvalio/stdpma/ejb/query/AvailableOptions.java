package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * Class comprising the business group options available for a card product.
 */
public class AvailableOptions implements Serializable
{
  /**
   * Keep this value stable for serialization. current holds the groups already in the manifest,
   * and available holds those not in it. The two memory totals are meaningful for java certified
   * cards.
   */
  public static final long serialVersionUID = 8683537486455769005L;
     
  /*
   * Scope (i.e. namespace or domain) of the card product for which options are
   * being queried.
   */
   
  public String productScope;
  
  /*
   * Version of the card product for which options are being queried.
   */
   
  public VersionedItem product;

  /*
   * Business Groups of the manifest for a particular card
   */
  public BusinessGroupInfo current[];
 /*
  * List of business groups that are available 
  */ 
  public AvailableBusinessGroupInfo available[];
   
  /*
   * Total memory used on a card (which contains the contents of current list)
   * Used by java certified cards  
   */
  public long totalUsableMemory;
  
  /*
   * Total memory available on a card (which contains the contents of current list)
   * Used by java certified cards 
   */
  public long totalAvailableMemory;
}
