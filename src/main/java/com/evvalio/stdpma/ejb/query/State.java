package com.evvalio.stdpma.ejb.query;

/**
 * Class comprising the set of values an enumerated state type can take.
 * <p>
 * The comment on each value identifies what that value means.
 */
public class State
{
   /**
    * The card doesn't exist yet.
    */
    
   public final static int INITIAL = 0;

   /**
    * The card has been created.
    */
    
   public final static int CREATED = 1;

   /**
    * The card has been validated.
    */
    
   public final static int VALIDATED = 2;

   /**
    * The card has been stocked in a facility store in stock.
    */
    
   public final static int STOCKED = 3;

   /**
    * The card is being prepared for personalisation, but may not be perso'ed
    * yet.
    */
    
   public final static int READY = 4;

   /**
    * Data is being sought to perso a card.
    */
    
   public final static int GATHERINGDATA = 5;

   /**
    * The data to perso the card has been gathered.
    */
    
   public final static int DATAGATHERED = 6;
   
   /**
    * The card has been added to a delivery package.
    */
    
   public final static int ADDEDTODELIVERYPACKAGE = 7;
   
   /**
    * A delivery package exists for the card.
    */
    
   public final static int HAVEDELIVERYPACKAGE = 8;
   
   /**
    * The delivery package has been sent.
    */
    
   public final static int SENTDELIVERYPACKAGE = 9;
      
   /**
    * The delivery package has been delivered to the card.
    */
    
   public final static int DELIVEREDTOCARD = 10;

   /**
    * The card has failed during the process and it has been decommissioned.
    */
    
   public final static int FAILED = 11;
}
