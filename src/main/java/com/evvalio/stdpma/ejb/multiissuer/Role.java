package com.evvalio.stdpma.ejb.multiissuer;

import java.io.Serializable;

/**
 * Class comprising the data associated with a user role.
 */
public class Role implements Serializable
{
   /**
    * Changing this makes Role instances serialized by the other side unreadable.
    */
   public static final long serialVersionUID = -3484898624975151432L;

   /*
    * The name of the role.
    */

   public String roleName;

   /*
    * The scope or domain of the role.
    */
   
   public String scope;
}
