// Stand-in for the platform's AccountDeletionArchiveDTO: the persistent outcome of one account deletion request, mapped to ACC_DEL_ARCHIVES, with the attributes the mappings name (states: 1 failed, 2 deleted, 3 reported).
package com.evvalio.pma.request.accountdeletion;

import java.math.BigDecimal;

public class AccountDeletionArchiveDTO
{
    private BigDecimal oid;
    private AccountDeletionRequestDTO request;
    private Integer states;
    private String description;
    private String archiveData;

    /** An empty archive, as read from the database. */
    public AccountDeletionArchiveDTO()
    {
    }

    /**
     * The outcome of the request.
     * @param request the request
     * @param states 1 failed, 2 deleted
     * @param description the error of a failed request, or null
     * @param archiveData the archived account data, as XML, or null
     */
    AccountDeletionArchiveDTO(AccountDeletionRequestDTO request, int states, String description, String archiveData)
    {
        this.request = request;
        this.states = Integer.valueOf(states);
        this.description = description;
        this.archiveData = archiveData;
    }

    /** The archive's key. */
    public BigDecimal getOid()
    {
        return oid;
    }

    /** The request the archive records the outcome of. */
    public AccountDeletionRequestDTO getRequest()
    {
        return request;
    }

    /** The key of the request's consignment. */
    public BigDecimal getConsignmentOid()
    {
        return request == null ? null : request.getConsignmentOid();
    }

    /** 1 failed, 2 deleted, 3 reported. */
    public int getStates()
    {
        return states == null ? 0 : states.intValue();
    }

    /** Sets the state: 1 failed, 2 deleted, 3 reported. */
    public void setStates(int states)
    {
        this.states = Integer.valueOf(states);
    }

    /** The error of a failed request, or null. */
    public String getDescription()
    {
        return description;
    }

    /** The archived account data, as XML, or null. */
    public String getArchiveData()
    {
        return archiveData;
    }
}
