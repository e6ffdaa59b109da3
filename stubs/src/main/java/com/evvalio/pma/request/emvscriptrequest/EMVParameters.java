// Stand-in for the platform's EMVParameters: the persistent emv parameters, mapped to EMV_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;

public class EMVParameters
{
    private BigDecimal primaryKey;
    private String applicationType;
    private String applicationVersion;
    private String name;
    private String tag;
    private String value;
}
