// Stand-in for the secure delivery system's Role: a role of a user in a scope.
package com.evvalio.stdsds.ejb.common;

import java.io.Serializable;

public class Role implements Serializable
{
    public String scope;
    public String roleName;
}
