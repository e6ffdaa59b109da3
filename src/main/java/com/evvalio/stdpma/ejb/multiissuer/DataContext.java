package com.evvalio.stdpma.ejb.multiissuer;

import java.io.Serializable;

/**
 * Class comprising the context (domain) and name associated with an issuer data
 * contribution.
 */
public class DataContext implements Serializable
{

   /**
    * Keep this value fixed. Client and server must agree on it, or deserializing a DataContext
    * fails.
    */
   public static final long serialVersionUID = 4883883999396058453L;

   /*
    * The name of the context.
    */
   public String dataContextName;

   /*
    * The scope or domain of the context.
    */
   public String scope;
}
