package com.evvalio.stdpma.ejb.query;

/**
 * Class comprising the set of values an enumerated delivery action type can
 * take.
 * <p>
 * The delivery action identifies a business rule for delivering a business
 * group: whether the business group should be delivered by adding it, by
 * updating it, or by deleting it.
 * <p>
 * The comment on each value identifies what that value means.
 */

public class DeliveryAction {

   /**
    * The card should have this business group deleted.
    */
    
   public final static int DELETE = 0;

   /**
    * The business group should be loaded to the card.
    */
    
   public final static int LOAD = 1;

   /**
    * The business group should be updated on the card.
    */
    
   public final static int UPDATE = 2;
   
   /**
    * The business group should be re-perso'ed to the card.
    */
    
   public final static int REPERSO = 3;   
      
}
