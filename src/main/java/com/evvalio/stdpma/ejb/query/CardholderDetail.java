package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising a list of cardholder details.
 */
public class CardholderDetail
   implements
      Serializable
{

   /**
    * Keep this value stable. This class wraps all the CardholderDetails found for one plastic
    * number.
    */
   public static final long serialVersionUID = 4841325808739116091L;
  
   /*
    * Details of the cardholders found.
    */
    
   public CardholderDetails[] cardholderDetails;
}
