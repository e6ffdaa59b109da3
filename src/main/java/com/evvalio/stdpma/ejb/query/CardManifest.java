package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising a Card Manifest.
 */
public class CardManifest
   implements
      Serializable
{

   /**
    * Keep this value stable. Each Card in cards carries its own manifest groups.
    */
   public static final long serialVersionUID = -8339205713840894094L;
  
   /*
    * Details identifying the card with its current plastic number and with the
    * state it is in on the card path.
    */
    
   public Card cards[];
}
