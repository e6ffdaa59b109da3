// Stand-in for the platform's DirectUser: the persistent direct user, mapped to DIRECT_USERS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;
import java.util.Vector;

public class DirectUser
{
    private String name;
    private BigDecimal primaryKey;
    private Scope scope;
    private Vector roles = new Vector();
}
