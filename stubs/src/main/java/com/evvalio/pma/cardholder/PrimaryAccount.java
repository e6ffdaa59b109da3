// Stand-in for the platform's PrimaryAccount: the persistent primary account, mapped to PRIMARY_ACCOUNTS, with the attributes the mappings name.
package com.evvalio.pma.cardholder;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class PrimaryAccount
{
    private String m_accountNumber;
    private BigDecimal primaryKey;
    private ValueHolderInterface m_area = new ValueHolder();
    private String holderID;
}
