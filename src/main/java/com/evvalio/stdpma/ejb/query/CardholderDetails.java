package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.BasicCardInformation;

import java.io.Serializable;

/**
 * Class comprising the details associated with a cardholder.
 */
public class CardholderDetails
   implements
      Serializable
{

   /**
    * Keep this value stable. nonExpiredCards holds BasicCardInformation entries for this
    * cardholder's cards that have not expired.
    */
   public static final long serialVersionUID = 4841325808739116090L;

   /*
    * Scope (I.e. namespace or domain) associated with the cardholder.
    */
   public String cardholderScope;

   /*
    * Details identifying the cardholder.
    */
  
   public String cardholderId;
  
   /**
    * A list of at least non-expired cards belonging to the supplied cardholder
    * id.
    * 
    */
   
   
   public BasicCardInformation nonExpiredCards[];
   
}
