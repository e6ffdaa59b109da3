// Stand-in for the platform's PrimaryAccount: the persistent primary account, mapped to PRIMARY_ACCOUNTS, with the attributes the mappings name.
package com.evvalio.pma.cardholder;

import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import java.util.Vector;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.pma.multiissuer.WorkflowContext;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class PrimaryAccount
{
    private String m_accountNumber;
    private BigDecimal primaryKey;
    private ValueHolderInterface m_area = new ValueHolder();
    private String holderID;

    public PrimaryAccount()
    {
    }

    /**
     * A primary account of the holder, in the area.
     */
    public PrimaryAccount(String accountNumber, String holderID, Area area)
    {
        this.m_accountNumber = accountNumber;
        this.holderID = holderID;
        this.m_area.setValue(area);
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

    /**
     * The primary account of that number, as the context's unit of work sees it, or null.
     * @throws DuplicatePrimaryAccountException when more than one has the number
     */
    public static PrimaryAccount locate(WorkflowContext workflowContext, String accountNumber) throws DuplicatePrimaryAccountException
    {
        return locate(workflowContext.getUnitOfWork(), accountNumber);
    }

    /**
     * The primary account of that number, as the unit of work sees it, or null.
     * @throws DuplicatePrimaryAccountException when more than one has the number
     */
    public static PrimaryAccount locate(UnitOfWork uow, String accountNumber) throws DuplicatePrimaryAccountException
    {
        ReadAllQuery query = new ReadAllQuery(PrimaryAccount.class, new ExpressionBuilder().get("m_accountNumber").equal(accountNumber));
        query.conformResultsInUnitOfWork();
        Vector found = (Vector)uow.executeQuery(query);
        if (found.size() > 1)
        {
            throw new DuplicatePrimaryAccountException("More than one primary account " + accountNumber);
        }
        return found.isEmpty() ? null : (PrimaryAccount)found.firstElement();
    }
}
