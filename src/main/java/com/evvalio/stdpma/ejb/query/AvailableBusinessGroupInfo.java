package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising details of business groups available for inclusion in the
 * manifest of a card of a given type (terminal or product) and which are not
 * currently in the manifest
 * <p>
 * It wraps a BusinessGroupInfo and provides additional information relative
 * to it to be displayed on a card manager screen because
 * the business group is _not_ already in the manifest of the card
 * 
 * Additional fields are not required for business groups which are currently in
 * the manifest because the user must choose one type of business group action
 * from a single drop down list.
 * 
 * However, the creation of a business group detail for an available business
 * group is the super set of information required in order to initiate an add
 * business group from a user interface
 * 
 * Card Manager allows users to add specified business group to a request.
 */
public class AvailableBusinessGroupInfo implements Serializable
{

   /**
    * Keep this value stable for serialization. timeToBuild and timeToInstall are both in seconds,
    * so 120 means two minutes. actions may offer several choices, whereas a group already in the
    * manifest takes one action from a single list.
    */
   public static final long serialVersionUID = -455642102410902497L;
    
   /**
    * Actions that may be performed on the business group.
    */
    
   public int actions[];
   
   /**
    * Business group to be delivered.
    */
   
   public BusinessGroupInfo businessGroupInfo;
   
   /**
    * Time (in seconds) to build.
    */
   
   public long timeToBuild;
   
   /**
    * Time (in seconds) to install.
    */
   
   public long timeToInstall;
   
}
