// Stand-in for the platform's CINSequenceLookUp: the persistent cin sequence look up, mapped to CIN_SEQUENCE, with the attributes the mappings name.
package com.evvalio.pmaextension.utility;

import java.math.BigDecimal;

public class CINSequenceLookUp
{
    private BigDecimal id;
    private String tracePattern;
}
