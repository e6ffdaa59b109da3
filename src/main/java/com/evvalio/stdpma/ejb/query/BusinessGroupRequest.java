package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * Class comprising the CardManifestRequest business group and its associate
 * action type
 * <p>
 * At least one business group must be specified to complete a request.
 */
public class BusinessGroupRequest implements Serializable
{
  /**
   * Keep this value stable for serialization. The default action, 3, equals
   * DeliveryAction.REPERSO. A complete request needs at least one of these objects.
   */
  public static final long serialVersionUID = -4535272764300872555L;
     
  /*
   * Business group to be delivered.
   */
  
  public VersionedItem businessGroup;
  
  /*
   * Type of the business (platform, card manager, etc.)
   */
   
  public String type;
 
  /* 
   * Action to perform on the business group
   */
  public int action = 3;

}
