package com.evvalio.stdpma.ejb.multiissuer;

import java.io.Serializable;

/**
 * Class representing the credentials of a user (esp. multi-issuer),
 * specifically the name and associated roles.
 */
public class User implements Serializable
{
  /**
   * Keep this value stable. Each roles entry is a Role, so Role must stay Serializable too.
   */
  public static final long serialVersionUID = 2220544950751287224L;
  
  /*
   * Name that uniquely identifies the user.
   */
  
  public String userName;
  
  /*
   * The set of roles associated with the user.
   */
  
  public Role[] roles;
}
