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

    /** An empty request, as read from the database. */
    public AccountDeletionRequestDTO()
    {
    }

    /**
     * A request of the consignment to delete the account, pending (states "PENDING").
     * @param consignmentOid the key of the consignment
     * @param trackingRef the request's tracking reference
     * @param requestType "AccountToDelete" (an entry of a file) or "AccountDeletionRequest"
     * @param scope the scope of the data context
     * @param dataContext the data context's id
     * @param accountType the kind of account ("CardAccount" or "PrimaryAccount")
     * @param accountTypeId the account's number
     * @param archives whether the account's data is archived with the outcome
     * @param forceDeletion whether the account is deleted even while it has valid cards
     */
    AccountDeletionRequestDTO(BigDecimal consignmentOid, String trackingRef, String requestType, String scope, String dataContext,
        String accountType, String accountTypeId, boolean archives, boolean forceDeletion)
    {
        this.consignmentOid = consignmentOid;
        this.trackingRef = trackingRef;
        this.requestType = requestType;
        this.scope = scope;
        this.dataContext = dataContext;
        this.accountType = accountType;
        this.accountTypeId = accountTypeId;
        this.archives = Boolean.toString(archives);
        this.forceDeletion = Boolean.valueOf(forceDeletion);
        this.states = "PENDING";
        this.accountDeleted = Integer.valueOf(0);
    }

    /** Names the card the request was made for. */
    void setSoftCard(BigDecimal softCardOid, String softCardId)
    {
        this.softCardOid = softCardOid;
        this.softCardId = softCardId;
    }

    /** Records the request's end: "DELETED" with the account deleted, or "FAILED". */
    void setDeleted(boolean deleted)
    {
        this.states = deleted ? "DELETED" : "FAILED";
        this.accountDeleted = Integer.valueOf(deleted ? 1 : 0);
    }

    /** Whether the account is deleted even while it has valid cards. */
    boolean isForceDeletion()
    {
        return Boolean.TRUE.equals(forceDeletion);
    }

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
