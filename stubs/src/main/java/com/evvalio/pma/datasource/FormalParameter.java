// Stand-in for the platform's FormalParameter: the persistent formal parameter, mapped to FORMAL_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import java.math.BigDecimal;

public class FormalParameter
{
    private String name;
    private BigDecimal primaryKey;
    private String type;
    private DataFunction tl_input;
    private DataFunction tl_output;

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }
}
