// Stand-in for the platform's Account: the persistent account, mapped to ACCOUNTS, with the attributes the mappings name.
package com.evvalio.pma.cardholder;

import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.expressions.Expression;
import java.util.Vector;
import java.util.List;
import java.util.Collections;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.card.SoftCard;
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

    /**
     * The cards of the card holder in the context's card scope; Collections.EMPTY_LIST itself
     * when the holder has none.
     */
    public static List<SoftCard> locateSoftCards(WorkflowContext workflowContext, String holderId)
    {
        ExpressionBuilder card = new ExpressionBuilder();
        Expression expression = card.get("account").get("holderID").equal(holderId);
        Scope scope = workflowContext.getCardAndRequestLocationScope();
        if (scope != null)
        {
            expression = expression.and(card.get("area").get("scope").equal(scope));
        }
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, expression);
        query.conformResultsInUnitOfWork();
        List<SoftCard> cards = (List<SoftCard>)workflowContext.getUnitOfWork().executeQuery(query);
        return cards.isEmpty() ? Collections.EMPTY_LIST : cards;
    }

    /** The account of the number in the context's card holder scope, or null. */
    public static Account locate(WorkflowContext workflowContext, String accountNumber)
    {
        ExpressionBuilder account = new ExpressionBuilder();
        Expression expression = account.get("m_accountNumber").equal(accountNumber);
        DataContext dataContext = workflowContext.getDataContext();
        if (dataContext != null && dataContext.getCardholderArea() != null)
        {
            expression = expression.and(account.get("area").get("scope").equal(dataContext.getCardholderArea().getScope()));
        }
        ReadObjectQuery query = new ReadObjectQuery(Account.class, expression);
        query.conformResultsInUnitOfWork();
        return (Account)workflowContext.getUnitOfWork().executeQuery(query);
    }

    /** The cards of the account, read in the unit of work. */
    public static Vector getAssociatedSoftcardsVector(UnitOfWork uow, Account account)
    {
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, new ExpressionBuilder().get("account").equal(account));
        query.conformResultsInUnitOfWork();
        return new Vector((List)uow.executeQuery(query));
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
