package com.evvalio.stdpma.ejb.multiissuer;

import java.io.Serializable;

/**
 * Class comprising the set of data by which a request may identify a
 * destination.
 */
public class DestinationId implements Serializable
{
   /**
    * Keep this value fixed, or DestinationId instances serialized by the other side cannot be
    * read.
    */
   public static final long serialVersionUID = 5974479887483907414L;

   /*
    * The name of the destination
    */
   
   public String destinationName;
   
   /*
    * The scope or domain of the destination
    */
   
   public String scope;
}
