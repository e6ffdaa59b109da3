// Stand-in for the platform's ActualInputParameter: the persistent actual input parameter, mapped to ACTUAL_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import java.math.BigDecimal;

public class ActualInputParameter
{
    private String actualName;
    private String formalName;
    private String regexValue;
    private String regexType;
    private Boolean hasDefaultInput;
    private Boolean isOptional;
    private BigDecimal primaryKey;
    private Object defaultInput;
    private String aliasName;
    private SourcedFunction tl_function;

    /** The key under which the owning map holds this object. */
    public String getActualName()
    {
        return actualName;
    }
}
