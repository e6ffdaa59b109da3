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

    /** The card holder's id. */
    public String getHolderID()
    {
        return holderID;
    }

    /** The account number. */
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
}
