// Stand-in for the platform's Account: the persistent account, mapped to ACCOUNTS, with the attributes the mappings name.
package com.evvalio.pma.cardholder;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class Account
{
    private Boolean account_lock;
    private String m_accountNumber;
    private BigDecimal primaryKey;
    private ValueHolderInterface area = new ValueHolder();
    private String holderID;
    private PrimaryAccount tl_primaryaccount;
}
