// Stand-in for the platform's AbstractAccountDeletionConsignmentListener: the persistent abstract account deletion consignment listener, mapped to ACC_DEL_CONSIGNMENT_LISTENERS, with the attributes the mappings name.
package com.evvalio.pma.consignment.accountdeletion.listener;

import java.math.BigDecimal;

public abstract class AbstractAccountDeletionConsignmentListener implements AccountDeletionConsignmentListener
{
    private BigDecimal primaryKey;
    private AccountDeletionConsignmentListener consignmentListener;
}
