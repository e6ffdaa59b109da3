// Stand-in for the platform's ActualOutputParameter: the persistent actual output parameter, mapped to ACTUAL_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import java.math.BigDecimal;

public class ActualOutputParameter
{
    private String actualName;
    private Boolean alwaysRefresh;
    private String formalName;
    private Boolean hasDefaultOutput;
    private Boolean keepInManifest;
    private BigDecimal primaryKey;
    private Object defaultOutput;
    private SourcedFunction tl_function;

    /** The key under which the owning map holds this object. */
    public String getActualName()
    {
        return actualName;
    }
}
