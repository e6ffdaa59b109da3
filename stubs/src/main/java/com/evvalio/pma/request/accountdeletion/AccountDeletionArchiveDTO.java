// Stand-in for the platform's AccountDeletionArchiveDTO: the persistent account deletion archive dto, mapped to ACC_DEL_ARCHIVES, with the attributes the mappings name.
package com.evvalio.pma.request.accountdeletion;

import java.math.BigDecimal;

public class AccountDeletionArchiveDTO
{
    private BigDecimal oid;
    private AccountDeletionRequestDTO request;
    private String states;
    private String description;
    private String archiveData;
}
