// Stand-in for the platform's CertSerialNumberLookUp: the persistent cert serial number look up, mapped to CERT_SN_SEQUENCE, with the attributes the mappings name.
package com.evvalio.pmaextension.utility;

import java.math.BigDecimal;

public class CertSerialNumberLookUp
{
    private BigDecimal id;
    private String tracePattern;
}
