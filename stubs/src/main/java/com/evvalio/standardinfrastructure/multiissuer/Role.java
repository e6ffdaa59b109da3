// Stand-in for the platform's Role: the persistent role, mapped to ROLES, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;

public class Role
{
    private String name;
    private BigDecimal primaryKey;
    private Scope scope;
}
