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
    private Integer accountDeleted;

    /** The request's key. */
    public BigDecimal getOid()
    {
        return oid;
    }

    /** The key of the request's consignment. */
    public BigDecimal getConsignmentOid()
    {
        return consignmentOid;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The type of the account to delete. */
    public String getAccountType()
    {
        return accountType;
    }

    /** The id of the account to delete. */
    public String getAccountTypeId()
    {
        return accountTypeId;
    }

    /** The scope of the account. */
    public String getScope()
    {
        return scope;
    }

    /** Non-zero when the account was deleted. */
    public int getAccountDeleted()
    {
        return accountDeleted == null ? 0 : accountDeleted.intValue();
    }

    /** "true" when the account's data is archived with the outcome. */
    public String getArchives()
    {
        return archives;
    }
}
