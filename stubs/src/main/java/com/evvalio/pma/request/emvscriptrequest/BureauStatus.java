// Stand-in for the platform's BureauStatus: the persistent bureau status, mapped to BUREAU_STATUS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class BureauStatus
{
    private BigDecimal primaryKey;
    private String bureauId;
    private String bureauScope;
    private String status;
    private Timestamp dateModified;
}
