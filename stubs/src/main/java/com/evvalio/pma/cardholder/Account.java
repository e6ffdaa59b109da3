// Stand-in for the platform's Account: the persistent account, mapped to ACCOUNTS, with the attributes the mappings name.
package com.evvalio.pma.cardholder;

import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import java.util.Vector;
import com.evvalio.standardinfrastructure.multiissuer.Area;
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

    public Account()
    {
    }

    /**
     * A card account of the holder, in the area, belonging to the primary account (or none).
     */
    public Account(String accountNumber, String holderID, Area area, PrimaryAccount primaryAccount)
    {
        this.m_accountNumber = accountNumber;
        this.holderID = holderID;
        this.area.setValue(area);
        this.tl_primaryaccount = primaryAccount;
    }

    /** The account's number. */
    public String getAccountNumber()
    {
        return m_accountNumber;
    }

    /** The id of the account's holder. */
    public String getHolderID()
    {
        return holderID;
    }

    /** The primary account the card account belongs to, or null. */
    public PrimaryAccount tl_getPrimaryAccount() throws DuplicatePrimaryAccountException
    {
        return tl_primaryaccount;
    }

    /** The card account of that number, as the unit of work sees it, or null. */
    public static Account locate(UnitOfWork uow, String accountNumber)
    {
        ReadAllQuery query = new ReadAllQuery(Account.class, new ExpressionBuilder().get("m_accountNumber").equal(accountNumber));
        query.conformResultsInUnitOfWork();
        Vector found = (Vector)uow.executeQuery(query);
        return found.isEmpty() ? null : (Account)found.firstElement();
    }
}
