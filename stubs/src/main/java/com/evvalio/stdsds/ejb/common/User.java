// Stand-in for the secure delivery system's User: the user a call is made for, with its roles.
package com.evvalio.stdsds.ejb.common;

import java.io.Serializable;

public class User implements Serializable
{
    public String name;
    public Role[] roles;
}
