// Stand-in for the end of the platform's issuer card request workflow (data preparation and delivery are not rebuilt): the request's card is made from the request's own data, with its accounts, manifest and history, so later jobs find it.
package com.evvalio.pma.request;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.DuplicatePrimaryAccountException;
import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.substituterequest.SubstituteCardRequest;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.multiissuer.Area;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * complete gives an issuer card request (create, renew or replace) its card: the card account and
 * primary account of the request's cardholder details (found by number, or made), a SoftCard with
 * the request's plastic number, name and validity (its id is its key), its PAN sequence number and
 * its business data (the card's business data and the request's card personalisation data items),
 * the product of the request's id and version installed in its manifest (put there by the request)
 * with its mandatory parts and the parts the request names, and the request in its history; a
 * renew or replace marks the card it supersedes. The request is then in state 140 (its delivery
 * package delivered: the card is made); when it cannot be completed (no product), it gets its
 * error report and state 200 (failed).
 */
public class CardRequestCompletion
{
    /** The state of a failed request. */
    public static final int FAILED = 200;

    private static final Logger logger = Logger.getLogger(CardRequestCompletion.class);

    private CardRequestCompletion()
    {
    }

    /**
     * Completes the request in its context's unit of work.
     * @return whether the request succeeded
     */
    public static boolean complete(IssuerCardRequest request)
    {
        WorkflowContext context = request.getWorkflowContext();
        UnitOfWork uow = context.getUnitOfWork();
        IssuerRequestDetails details = request.getDetails();
        String version = details.getProductDetails().getProductVersion();
        PMAProduct product = version == null || version.length() == 0 ? PMAProduct.locate(context, details.getProductDetails().getProductId())
            : PMAProduct.locate(context, details.getProductDetails().getProductId(), version);
        if (product == null)
        {
            request.setErrorReport(-10310, "Product " + details.getProductDetails().getProductId() + " does not exist");
            request.setState(FAILED);
            return false;
        }
        Area area = request.getArea();
        Account account = cardholderAccount(uow, details.getCardHolderDetails(), area, logger);
        CardDetails card = details.getCardDetails();
        BusinessDataStore business = card.getBusinessData();
        SoftCard softCard = new SoftCard(null, card.getPlasticNumber(), time(business, "CARDVALIDFROM"), time(business, "CARDVALIDTO"),
            text(business, "CARDHOLDERNAME"), area, account);
        softCard = (SoftCard)uow.registerObject(softCard);
        uow.assignSequenceNumber(softCard);
        softCard.setCardId(softCard.getPrimaryKey().toString());
        softCard.assignPANSequenceNumber(uow);
        giveBusinessData(uow, softCard, business, details.getCardPersonalisationData());
        ManifestProduct installed = new ManifestProduct(product.getPrimaryKey(), softCard, request, 0);
        for (Object part : product.getMandatoryPartList())
        {
            installed.addPart(((PMAProductPart)part).getPrimaryKey());
        }
        for (Iterator i = details.getProductPartData() == null ? new Vector().iterator() : details.getProductPartData().getRequestPartDetails();
            i.hasNext();)
        {
            PMAProductPart part = product.getProductPart(((RequestPartDetails)i.next()).getProductPartId(), softCard.getPlatformType());
            if (part != null && !product.getMandatoryPartList().contains(part))
            {
                installed.addPart(part.getPrimaryKey());
            }
        }
        softCard.getCardManifest().install(installed);
        softCard.getCardHistory().addRequest(request);
        SoftCard superseded = request instanceof SubstituteCardRequest ? supersededCard(uow, softCard) : null;
        if (superseded != null)
        {
            superseded.markSuperseded();
        }
        request.setSoftCard(softCard);
        request.setState(CardRequestStateTable.DELIVERED);
        logger.info("Request " + request.getTrackingId() + " issued card " + softCard.getCardId() + " (" + card.getPlasticNumber() + ")");
        return true;
    }

    /**
     * Gives the card, registered in the unit of work, its business data, registered there too: the
     * elements of the card's business data and of the request's card personalisation data (either
     * may be null), the latter replacing the former under the same name.
     */
    public static void giveBusinessData(UnitOfWork uow, SoftCard card, DataStore cardData, DataStore personalisationData)
    {
        BusinessDataStore data = cardData == null ? new BusinessDataStore() : new BusinessDataStore(cardData);
        for (Iterator<? extends DataStoreElement> i = personalisationData == null ? Collections.emptyIterator()
            : personalisationData.getElements(); i.hasNext();)
        {
            DataStoreElement element = i.next();
            data.setValue(element.getName(), element.getValue());
        }
        card.setBusinessData((BusinessDataStore)uow.registerObject(data));
    }

    /**
     * The card a renew or replace request's card supersedes: of the other cards of its card
     * account not yet superseded, the latest of its plastic number, else the latest; null when
     * there is none.
     */
    private static SoftCard supersededCard(UnitOfWork uow, SoftCard card)
    {
        if (card.get_t1Account() == null)
        {
            return null;
        }
        ExpressionBuilder builder = new ExpressionBuilder();
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, builder.get("account").equal(card.get_t1Account()));
        query.addOrdering(builder.get("timeofIssue").descending());
        query.addOrdering(builder.get("primaryKey").descending());
        query.conformResultsInUnitOfWork();
        SoftCard latest = null;
        for (Object found : (Vector)uow.executeQuery(query))
        {
            SoftCard earlier = (SoftCard)found;
            if (earlier == card || earlier.isReissued())
            {
                continue;
            }
            if (card.getPlasticNumber().equals(earlier.getPlasticNumber()))
            {
                return earlier;
            }
            latest = latest == null ? earlier : latest;
        }
        return latest;
    }

    /**
     * The card account of the cardholder details, found by number or made (with its primary
     * account, found by number or made), in the unit of work; null when the details name none.
     * @param uow the unit of work of the request
     * @param holder the request's cardholder details
     * @param area the request's area
     * @param logger the caller's logger, for a primary account number held more than once
     * @return the card account
     */
    public static Account cardholderAccount(UnitOfWork uow, DataStore holder, Area area, Logger logger)
    {
        String primaryNumber = text(holder, "PRIMARYACCOUNTNUMBER");
        String accountNumber = text(holder, "CARDACCOUNTNUMBER");
        PrimaryAccount primaryAccount = null;
        try
        {
            primaryAccount = primaryNumber == null ? null : PrimaryAccount.locate(uow, primaryNumber);
        }
        catch (DuplicatePrimaryAccountException e)
        {
            logger.warn(e.getMessage());
        }
        if (primaryAccount == null && primaryNumber != null)
        {
            primaryAccount = (PrimaryAccount)uow.registerObject(new PrimaryAccount(primaryNumber,
                text(holder, "PRIMARYACCOUNTCARDHOLDERID"), area));
        }
        Account account = accountNumber == null ? null : Account.locate(uow, accountNumber);
        if (account == null && accountNumber != null)
        {
            account = (Account)uow.registerObject(new Account(accountNumber, text(holder, "CARDACCOUNTCARDHOLDERID"), area, primaryAccount));
        }
        return account;
    }

    /**
     * @return the text of the store's element of the name; null when there is none
     */
    public static String text(DataStore store, String name)
    {
        DataStoreElement element = store == null ? null : store.getElement(name);
        return element == null || element.getValue() == null ? null : element.getValue().toString();
    }

    /**
     * @return the date of the store's element of the name; null when it holds none
     */
    public static Timestamp time(DataStore store, String name)
    {
        DataStoreElement element = store == null ? null : store.getElement(name);
        if (element == null || !(element.getValue() instanceof java.util.Date))
        {
            return null;
        }
        return new Timestamp(((java.util.Date)element.getValue()).getTime());
    }
}
