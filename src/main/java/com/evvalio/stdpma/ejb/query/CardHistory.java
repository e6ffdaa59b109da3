package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising the history of a card together with the scope
 * (i.e. namespace or domain) of the card.
 * <p>
 * The history of a card comprises the series of requests issued by
 * source.
 */
public class CardHistory
   implements
      Serializable
{

   /**
    * Keep this value stable. cardRequests is the card's history: the series of requests issued by
    * a source.
    */
   public static final long serialVersionUID = 7505945450546995077L;
  
   /*
    * Scope (i.e. namespace or domain) of the card for which the history is
    * requested.
    */
    
   public String cardScope;

  
   /*
    * The history of the card.
    */

   public CardRequest cardRequests[];
   
}
