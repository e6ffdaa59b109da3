// Stand-in for the platform's IssuerConsignmentContext: the persistent issuer consignment context, mapped to ISSUER_CONSIGNMENT_CONTEXTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.issuerconsignment;

import java.math.BigDecimal;

public class IssuerConsignmentContext
{
    private Integer failedRequests;
    private BigDecimal primaryKey;
    private Integer successfulRequests;
}
