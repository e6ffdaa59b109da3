// Stand-in for the platform's ScopeRights: the persistent scope rights, mapped to SCOPE_RIGHTS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;

public class ScopeRights
{
    private BigDecimal primaryKey;
    private Boolean toAreas;
    private Boolean toRights;
    private Boolean toRoles;
    private Boolean toUsers;
    private Role role;
    private Scope scope;
}
