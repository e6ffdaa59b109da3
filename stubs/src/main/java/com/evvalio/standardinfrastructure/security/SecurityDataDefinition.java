// Stand-in for the platform's SecurityDataDefinition: the persistent security data definition, mapped to SECURITY_DATA_DEFINITIONS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import java.math.BigDecimal;

public class SecurityDataDefinition
{
    private String name;
    private BigDecimal primaryKey;
    private String type;
    private String aliasName;
    private SecurityDataSetTemplate tl_Template;
}
