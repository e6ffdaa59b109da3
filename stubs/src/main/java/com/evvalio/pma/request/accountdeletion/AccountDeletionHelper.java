// Stand-in for the platform's AccountDeletionHelper: helpers for account deletion requests: date conversion, storing a consignment's requests, deleting and archiving their accounts, and the outcomes of a consignment's requests.
package com.evvalio.pma.request.accountdeletion;

import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.affinainterface.pma.AccountToDelete;
import com.evvalio.affinainterface.pma.ToBeDeletedType;
import com.evvalio.pma.card.CardStatus;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.standardinfrastructure.multiissuer.Scope;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * A request names a card account ("CardAccount", by its number) or a primary account
 * ("PrimaryAccount", by its number) in the scope of its data context. Deleting an account deletes
 * its cards with it; a card account whose cards include a valid one is kept unless the request
 * forces the deletion. A request whose account is absent (or kept) fails.
 */
public class AccountDeletionHelper
{
    private static final Logger logger = Logger.getLogger(AccountDeletionHelper.class);

    private static final String CARD_ACCOUNT = "CardAccount";
    private static final String PRIMARY_ACCOUNT = "PrimaryAccount";

    /**
     * The same instant as a java.sql.Date, or null for null.
     */
    public static java.sql.Date convertUtilToSqlDate(java.util.Date date)
    {
        return (date == null) ? null : new java.sql.Date(date.getTime());
    }

    /**
     * Stores the entry of an account deletion file as a pending request of the consignment the
     * context runs, in the context's unit of work.
     */
    public static AccountDeletionRequestDTO createBatchRequest(WorkflowContext workflowContext, AccountToDelete accountToDelete)
    {
        String type = accountToDelete.getAccountForDeletion() == null ? null : accountToDelete.getAccountForDeletion().getAccountType();
        String id = accountToDelete.getAccountForDeletion() == null ? null : accountToDelete.getAccountForDeletion().getId();
        AccountDeletionRequestDTO request = new AccountDeletionRequestDTO(consignmentOid(workflowContext), accountToDelete.getTrackingRef(),
            "AccountToDelete", accountToDelete.getDataContext().getScope(), accountToDelete.getDataContext().getId(), type, id,
            accountToDelete.isArchive(), accountToDelete.isForceDeletion());
        return (AccountDeletionRequestDTO)register(workflowContext.getUnitOfWork(), request);
    }

    /**
     * Stores a pending request of the consignment the context runs for the card account of each
     * card the request selects: the cards of its product, in the card scope of the context's data
     * context, whose chip status it names and whose expiry is within its bounds (when given).
     * Such a deletion is forced (the request chose the cards by their status).
     */
    public static void createSingleRequest(WorkflowContext workflowContext, AccountDeletionRequest accountDeletionRequest)
    {
        UnitOfWork uow = workflowContext.getUnitOfWork();
        ToBeDeletedType toBeDeleted = accountDeletionRequest.getToBeDeleted();
        Scope scope = workflowContext.getCardAndRequestLocationScope();
        Map<String, SoftCard> accounts = new LinkedHashMap<String, SoftCard>();
        for (SoftCard card : cardsOfProduct(workflowContext, toBeDeleted.getProduct().getId(), toBeDeleted.getProduct().getVersion()))
        {
            Account account = card.get_t1Account();
            boolean inScope = scope == null || (card.getArea() != null && scope.getName().equals(card.getArea().getScope().getName()));
            if (account != null && inScope && isSelected(card, toBeDeleted) && !accounts.containsKey(account.getAccountNumber()))
            {
                accounts.put(account.getAccountNumber(), card);
            }
        }
        for (Map.Entry<String, SoftCard> selected : accounts.entrySet())
        {
            AccountDeletionRequestDTO request = new AccountDeletionRequestDTO(consignmentOid(workflowContext),
                accountDeletionRequest.getTrackingRef(), "AccountDeletionRequest", accountDeletionRequest.getDataContext().getScope(),
                accountDeletionRequest.getDataContext().getId(), CARD_ACCOUNT, selected.getKey(), accountDeletionRequest.isArchive(), true);
            request.setSoftCard(selected.getValue().getPrimaryKey(), selected.getValue().getCardId());
            register(uow, request);
        }
        logger.info("Account deletion request " + accountDeletionRequest.getTrackingRef() + " selects " + accounts.size() + " account(s)");
    }

    /**
     * Deletes the account of each pending request of the consignment (with its cards), in the
     * consignment's unit of work, and records each request's outcome as an archive: state 2 with
     * the account's data (when the request archives it), or state 1.
     * @return the number of accounts deleted
     */
    public static int deleteAccounts(AccountDeletionConsignment consignment)
    {
        UnitOfWork uow = consignment.getWorkflowContext().getUnitOfWork();
        ExpressionBuilder request = new ExpressionBuilder();
        ReadAllQuery query = new ReadAllQuery(AccountDeletionRequestDTO.class,
            request.get("consignmentOid").equal(consignment.getPrimaryKey()).and(request.get("states").equal("PENDING")));
        query.addAscendingOrdering("oid");
        query.conformResultsInUnitOfWork();
        int deleted = 0;
        for (Object found : (List)uow.executeQuery(query))
        {
            AccountDeletionRequestDTO pending = (AccountDeletionRequestDTO)found;
            String archive = delete(uow, pending);
            boolean done = archive != null;
            pending.setDeleted(done);
            register(uow, new AccountDeletionArchiveDTO(pending, done ? 2 : 1, null,
                done && "true".equalsIgnoreCase(pending.getArchives()) ? archive : null));
            if (done)
            {
                deleted++;
            }
        }
        return deleted;
    }

    /**
     * The outcomes (archives) of the consignment's requests, in the order of their keys, read in
     * the consignment's unit of work.
     */
    public static Iterator<AccountDeletionArchiveDTO> locateArchivedAccountDeletionRequests(AccountDeletionConsignment consignment)
    {
        ExpressionBuilder archive = new ExpressionBuilder();
        ReadAllQuery query = new ReadAllQuery(AccountDeletionArchiveDTO.class,
            archive.get("request").get("consignmentOid").equal(consignment.getPrimaryKey()));
        query.addAscendingOrdering("oid");
        query.conformResultsInUnitOfWork();
        List<AccountDeletionArchiveDTO> archives = (List<AccountDeletionArchiveDTO>)consignment.getWorkflowContext().getUnitOfWork().executeQuery(query);
        return archives.iterator();
    }

    /** Deletes the request's account and its cards; the account's data as XML, or null when nothing is deleted. */
    private static String delete(UnitOfWork uow, AccountDeletionRequestDTO request)
    {
        if (CARD_ACCOUNT.equalsIgnoreCase(request.getAccountType()))
        {
            ExpressionBuilder builder = new ExpressionBuilder();
            Account account = (Account)first(uow, Account.class, builder.get("m_accountNumber").equal(request.getAccountTypeId())
                .and(builder.get("area").get("scope").get("name").equal(request.getScope())));
            if (account == null)
            {
                return null;
            }
            List<SoftCard> cards = cardsOf(uow, account);
            if (!request.isForceDeletion() && hasValidCard(cards))
            {
                logger.info("Account " + account.getAccountNumber() + " kept: it has a valid card and the deletion is not forced");
                return null;
            }
            String archive = archive(account.getHolderID(), CARD_ACCOUNT, account.getAccountNumber(), cards);
            uow.deleteAllObjects(cards);
            uow.deleteObject(account);
            return archive;
        }
        if (PRIMARY_ACCOUNT.equalsIgnoreCase(request.getAccountType()))
        {
            ExpressionBuilder builder = new ExpressionBuilder();
            PrimaryAccount primary = (PrimaryAccount)first(uow, PrimaryAccount.class, builder.get("m_accountNumber")
                .equal(request.getAccountTypeId()).and(builder.get("m_area").get("scope").get("name").equal(request.getScope())));
            if (primary == null)
            {
                return null;
            }
            List<SoftCard> cards = new ArrayList<SoftCard>();
            List accounts = (List)uow.executeQuery(conforming(Account.class, new ExpressionBuilder().get("tl_primaryaccount").equal(primary)));
            for (Object account : accounts)
            {
                cards.addAll(cardsOf(uow, (Account)account));
            }
            if (!request.isForceDeletion() && hasValidCard(cards))
            {
                return null;
            }
            String archive = archive(null, PRIMARY_ACCOUNT, request.getAccountTypeId(), cards);
            uow.deleteAllObjects(cards);
            uow.deleteAllObjects(accounts);
            uow.deleteObject(primary);
            return archive;
        }
        return null;
    }

    /** {@code <ArchiveData><Account .../><Card .../>*</ArchiveData>}: the deleted account and its cards. */
    private static String archive(String holderId, String accountType, String accountNumber, List<SoftCard> cards)
    {
        StringBuilder xml = new StringBuilder("<ArchiveData><Account AccountType=\"").append(escape(accountType))
            .append("\" Id=\"").append(escape(accountNumber)).append('"');
        if (holderId != null)
        {
            xml.append(" HolderId=\"").append(escape(holderId)).append('"');
        }
        xml.append("/>");
        for (SoftCard card : cards)
        {
            xml.append("<Card CardId=\"").append(escape(card.getCardId())).append("\" PlasticNumber=\"")
                .append(escape(card.getPlasticNumber())).append("\" Status=\"").append(card.getCardStatus()).append("\"/>");
        }
        return xml.append("</ArchiveData>").toString();
    }

    private static String escape(String text)
    {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static boolean hasValidCard(List<SoftCard> cards)
    {
        for (SoftCard card : cards)
        {
            if ("Active".equals(chipStatus(card)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The card's chip status as the request names them: status 1 is Active within the card's
     * validity, Pending before it and Expired after it; 2 Suspended, 3 Cancelled, 4 Blocked,
     * anything else NotAvailable.
     */
    private static String chipStatus(SoftCard card)
    {
        long now = System.currentTimeMillis();
        switch (card.getCardStatus())
        {
        case CardStatus.VALID:
            if (card.getValidTo() != null && card.getValidTo().getTime() < now)
            {
                return "Expired";
            }
            if (card.getValidFrom() != null && card.getValidFrom().getTime() > now)
            {
                return "Pending";
            }
            return "Active";
        case CardStatus.SUSPENDED:
            return "Suspended";
        case CardStatus.CANCELLED:
            return "Cancelled";
        case 4:
            return "Blocked";
        default:
            return "NotAvailable";
        }
    }

    private static boolean isSelected(SoftCard card, ToBeDeletedType toBeDeleted)
    {
        ToBeDeletedType.DeleteChipStatus flags = toBeDeleted.getDeleteChipStatus();
        String status = chipStatus(card);
        boolean selected = ("Active".equals(status) && flags.isActive()) || ("Pending".equals(status) && flags.isPending())
            || ("Expired".equals(status) && flags.isExpired()) || ("Suspended".equals(status) && flags.isSuspended())
            || ("Cancelled".equals(status) && flags.isCancelled()) || ("Blocked".equals(status) && flags.isBlocked())
            || ("NotAvailable".equals(status) && flags.isNotAvailable());
        if (!selected || card.getValidTo() == null)
        {
            return selected;
        }
        long expiry = card.getValidTo().getTime();
        if (toBeDeleted.getEarliestExpiry() != null
            && expiry < new GregorianCalendar(toBeDeleted.getEarliestExpiry().getYear(), toBeDeleted.getEarliestExpiry().getMonth() - 1, 1).getTimeInMillis())
        {
            return false;
        }
        return toBeDeleted.getLatestExpiry() == null
            || expiry < new GregorianCalendar(toBeDeleted.getLatestExpiry().getYear(), toBeDeleted.getLatestExpiry().getMonth(), 1).getTimeInMillis();
    }

    /** The cards the product (located in the context's product scope) is installed on. */
    private static List<SoftCard> cardsOfProduct(WorkflowContext workflowContext, String productId, String version)
    {
        List<SoftCard> cards = new ArrayList<SoftCard>();
        PMAProduct product = PMAProduct.locate(workflowContext, productId, version);
        if (product != null)
        {
            List installed = (List)workflowContext.getUnitOfWork().executeQuery(conforming(ManifestProduct.class,
                new ExpressionBuilder().get("productOID").equal(product.getPrimaryKey())));
            for (Object manifestProduct : installed)
            {
                SoftCard card = ((ManifestProduct)manifestProduct).getOwner();
                if (card != null && !cards.contains(card))
                {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    private static List<SoftCard> cardsOf(UnitOfWork uow, Account account)
    {
        return new ArrayList<SoftCard>((List<SoftCard>)uow.executeQuery(conforming(SoftCard.class, new ExpressionBuilder().get("account").equal(account))));
    }

    private static Object first(UnitOfWork uow, Class<?> type, org.eclipse.persistence.expressions.Expression expression)
    {
        List found = (List)uow.executeQuery(conforming(type, expression));
        return found.isEmpty() ? null : found.get(0);
    }

    private static ReadAllQuery conforming(Class<?> type, org.eclipse.persistence.expressions.Expression expression)
    {
        ReadAllQuery query = expression == null ? new ReadAllQuery(type) : new ReadAllQuery(type, expression);
        query.conformResultsInUnitOfWork();
        return query;
    }

    /** Registers the new object and gives it its key now, so keys follow the order of the requests. */
    private static Object register(UnitOfWork uow, Object object)
    {
        Object registered = uow.registerObject(object);
        uow.assignSequenceNumber(registered);
        return registered;
    }

    /** The key of the consignment the context runs. */
    private static BigDecimal consignmentOid(WorkflowContext workflowContext)
    {
        return ((AccountDeletionConsignment)workflowContext.getWorkflow()).getPrimaryKey();
    }
}
