// Stand-in for the platform's AccountDeletionRequestDTO: the persistent account deletion request dto, mapped to ACC_DEL_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.accountdeletion;

import java.math.BigDecimal;

public class AccountDeletionRequestDTO
{
    private BigDecimal oid;
    private BigDecimal consignmentOid;
    private String trackingRef;
    private String requestType;
    private String scope;
    private String dataContext;
    private String accountType;
    private String accountTypeId;
    private BigDecimal softCardOid;
    private String softCardId;
    private String archives;
    private Boolean forceDeletion;
    private String states;
    private Boolean accountDeleted;
}
