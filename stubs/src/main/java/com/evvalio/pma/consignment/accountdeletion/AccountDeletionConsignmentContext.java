// Stand-in for the platform's AccountDeletionConsignmentContext: the persistent account deletion consignment context, mapped to ACC_DEL_CONSIGNMENT_CONTEXTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.accountdeletion;

import java.math.BigDecimal;

public class AccountDeletionConsignmentContext
{
    private Integer failedRequests;
    private BigDecimal primaryKey;
    private Integer successfulRequests;
}
