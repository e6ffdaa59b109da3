// Stand-in for the platform's SoftCard: the persistent soft card, mapped to SOFTCARDS, with the attributes the mappings name.
package com.evvalio.pma.card;

import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.expressions.Expression;
import java.util.List;
import java.util.Iterator;
import java.util.ArrayList;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.idl.softcard.SoftCardOptions;
import com.evvalio.pma.idl.softcard.SoftCardManifest;
import com.evvalio.pma.idl.softcard.ProductPartInfo;
import com.evvalio.pma.idl.softcard.PartAction;
import com.evvalio.pma.idl.softcard.FutureProductPartInfo;
import com.evvalio.pma.idl.softcard.CurrentProductPartInfo;
import com.evvalio.pma.idl.softcard.CardManifestHolder;
import com.evvalio.pma.idl.softcard.AvailableOptionsHolder;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.cardhistory.RequestReporter;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class SoftCard implements DataGatheringNode
{
    private String cardId;
    private Integer cardStatus;
    private String plasticNumber;
    private String panSequenceNumber;
    private BigDecimal primaryKey;
    private Timestamp timeofIssue;
    private Timestamp validFrom;
    private Timestamp validTo;
    private String textualName;
    private String email;
    private Boolean reissued;
    private CardManifest manifest;
    private Account account;
    private ValueHolderInterface area = new ValueHolder();
    private BOMDataStore billOfMaterials;
    private ValueHolderInterface businessData = new ValueHolder();
    private BigDecimal componentSpecificationOID;
    private LocalDataSourceRegistry dataSources;
    private ValueHolderInterface history = new ValueHolder();
    private ValueHolderInterface platformData = new ValueHolder();
    private ValueHolderInterface espParameters = new ValueHolder(new Vector());

    /**
     * Builds the query that reads one SoftCard whose cardId is equal to the argument "cardId".
     */
    public static ReadObjectQuery createLocateByCardIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(SoftCard.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("cardId").equal(builder.getParameter("cardId")));
        query.addArgument("cardId");
        return query;
    }


    public SoftCard()
    {
    }

    /**
     * A card issued now, valid in the card status 1 (valid), on the account given.
     */
    public SoftCard(String cardId, String plasticNumber, Timestamp validFrom, Timestamp validTo, String textualName, Area area,
        Account account)
    {
        this.cardId = cardId;
        this.plasticNumber = plasticNumber;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.textualName = textualName;
        this.area.setValue(area);
        this.account = account;
        this.cardStatus = Integer.valueOf(CardStatus.VALID);
        this.timeofIssue = new Timestamp(System.currentTimeMillis());
        this.manifest = new CardManifest();
        this.history.setValue(new CardHistory());
    }

    /**
     * The card with the plastic number issued last, as the unit of work sees it, or null.
     */
    public static SoftCard locateLatestByPlasticNumber(UnitOfWork uow, String plasticNumber)
    {
        ExpressionBuilder card = new ExpressionBuilder();
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, card.get("plasticNumber").equal(plasticNumber));
        query.addOrdering(card.get("timeofIssue").descending());
        query.addOrdering(card.get("primaryKey").descending());
        query.conformResultsInUnitOfWork();
        Vector cards = (Vector)uow.executeQuery(query);
        return cards.isEmpty() ? null : (SoftCard)cards.firstElement();
    }

    /**
     * Gives the card, registered in the unit of work, its PAN sequence number as the platform's PSN
     * generation does: "00" for the first card of its plastic number, for a later card one more
     * than the highest of the others.
     */
    public void assignPANSequenceNumber(UnitOfWork uow)
    {
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, new ExpressionBuilder().get("plasticNumber").equal(plasticNumber));
        query.conformResultsInUnitOfWork();
        int next = 0;
        for (Object card : (Vector)uow.executeQuery(query))
        {
            String number = ((SoftCard)card).panSequenceNumber;
            if (card != this && number != null && number.matches("\\d+"))
            {
                next = Math.max(next, Integer.parseInt(number) + 1);
            }
        }
        panSequenceNumber = String.format("%02d", next);
    }

    /** Sets the card's id. */
    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    /** The card account the card is issued on, or null. */
    public Account get_t1Account()
    {
        return account;
    }

    /** The card's history of requests (a new card's is made with it), or null when it has none. */
    public CardHistory getCardHistory()
    {
        return (CardHistory)history.getValue();
    }

    /** The card's status (1 valid). */
    public int getCardStatus()
    {
        return cardStatus == null ? 0 : cardStatus.intValue();
    }
    /** The card's id. */
    public String getCardId()
    {
        return cardId;
    }

    /** The card's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The card's plastic number. */
    public String getPlasticNumber()
    {
        return plasticNumber;
    }

    /** Gives the card a new plastic number. */
    public void updatePlasticNumber(String plasticNumber)
    {
        this.plasticNumber = plasticNumber;
    }

    /** When the card was issued, or null. */
    public Timestamp getTimeofIssue()
    {
        return timeofIssue;
    }

    /** The start of the card's validity. */
    public Timestamp getValidFrom()
    {
        return validFrom;
    }

    /** The end of the card's validity. */
    public Timestamp getValidTo()
    {
        return validTo;
    }

    /** The area the card belongs to. */
    public Area getArea()
    {
        return (Area)area.getValue();
    }

    /** The card's manifest: the products installed on it. */
    public CardManifest getCardManifest()
    {
        return manifest;
    }

    /** The product installed on the card (see CardManifest.getInstalledManifestProduct). */
    public ManifestProduct getManifestProduct()
    {
        return manifest == null ? null : manifest.getInstalledManifestProduct();
    }

    /** The card's business data. */
    public DataStore getBusinessData()
    {
        return (DataStore)businessData.getValue();
    }

    /** Sets the card's business data. */
    public void setBusinessData(BusinessDataStore data)
    {
        businessData.setValue(data);
    }

    /** The card's platform data. */
    public DataStore getPlatformData()
    {
        return (DataStore)platformData.getValue();
    }

    /**
     * Drops the data kept while the card's data was gathered. The stand-in's data gathering keeps
     * none, so there is nothing to drop.
     */
    public void dropScratchPad()
    {
    }

    /**
     * The cards of the plastic number and PAN sequence number (compared by its value, so "0" finds
     * the card of "00"), read in the unit of work (so the cards returned are its working copies).
     * @return the one card found, or an empty Vector
     * @throws DuplicateCardException when more than one card has the number
     */
    public static Vector locateByPlasticNumber(UnitOfWork uow, String plasticNumber, String panSequenceNumber)
            throws DuplicateCardException
    {
        Vector cards = new Vector();
        for (Object card : QueryUtils.readAllObjects(uow, SoftCard.class, new ExpressionBuilder().get("plasticNumber").equal(plasticNumber)))
        {
            String number = ((SoftCard)card).panSequenceNumber;
            if (number != null && (number.equals(panSequenceNumber)
                || number.matches("\\d+") && panSequenceNumber.matches("\\d+") && Long.parseLong(number) == Long.parseLong(panSequenceNumber)))
            {
                cards.add(card);
            }
        }
        if (cards.size() > 1)
        {
            throw new DuplicateCardException(cards.size() + " cards have the plastic number " + plasticNumber
                    + " and PAN sequence number " + panSequenceNumber);
        }
        return cards;
    }

    /**
     * The card of the id in the context's card scope, or null.
     * @throws DuplicateCardException when more than one card has the id
     */
    public static SoftCard locateByCardId(WorkflowContext workflowContext, String cardId) throws DuplicateCardException
    {
        Vector cards = locate(workflowContext, new ExpressionBuilder().get("cardId").equal(cardId));
        if (cards.size() > 1)
        {
            throw new DuplicateCardException("More than one card has the id " + cardId);
        }
        return cards.isEmpty() ? null : (SoftCard)cards.firstElement();
    }

    /** The cards of the plastic number in the context's card scope; empty when none. */
    public static Vector locateByPlasticNumber(WorkflowContext workflowContext, String plasticNumber)
    {
        return locate(workflowContext, new ExpressionBuilder().get("plasticNumber").equal(plasticNumber));
    }

    /** The cards the expression selects in the context's card scope, read in its unit of work. */
    public static Vector locate(WorkflowContext workflowContext, Expression selection)
    {
        Scope scope = workflowContext.getCardAndRequestLocationScope();
        if (scope != null)
        {
            selection = selection.and(selection.getBuilder().get("area").get("scope").equal(scope));
        }
        ReadAllQuery query = new ReadAllQuery(SoftCard.class, selection);
        query.conformResultsInUnitOfWork();
        return new Vector((List)workflowContext.getUnitOfWork().executeQuery(query));
    }

    /** Gives the card a new status. */
    public void updateCardStatus(int status)
    {
        cardStatus = Integer.valueOf(status);
    }

    /** The name embossed on the card. */
    public String getTextualName()
    {
        return textualName;
    }

    /** The card holder's e-mail address. */
    public String getEmail()
    {
        return email;
    }

    /** Gives the card holder a new e-mail address. */
    public void updateEmail(String email)
    {
        this.email = email;
    }

    /** The card's PAN sequence number. */
    public String getPANSequenceNumber()
    {
        return panSequenceNumber;
    }

    /** Whether a later card has superseded this one. */
    public boolean isReissued()
    {
        return Boolean.TRUE.equals(reissued);
    }

    /** Marks the card as superseded by a later card. */
    public void markSuperseded()
    {
        reissued = Boolean.TRUE;
    }

    /** The card's ESP parameters, a Vector of ESPParameter. */
    public Vector getEspParameters()
    {
        return (Vector)espParameters.getValue();
    }

    /** Adds an ESP parameter to the card (and makes the card its owner). */
    public void addEspParameter(ESPParameter parameter)
    {
        parameter.setSoftCard(this);
        getEspParameters().add(parameter);
    }

    /** Drops the card's business data (its personal data): the store is deleted on commit. */
    public void purgeBusinessData()
    {
        businessData.setValue(null);
    }

    /** Tells the reporter of each request of the card's history, oldest first. */
    public void queryCardHistory(UnitOfWork uow, RequestReporter reporter)
    {
        CardHistory cardHistory = getCardHistory();
        if (cardHistory == null)
        {
            return;
        }
        for (Iterator requests = cardHistory.getRequests(); requests.hasNext();)
        {
            ((ReportableRequest)requests.next()).report(reporter);
        }
    }

    /**
     * The platform type of the card: the element "PlatformType" of its platform data, or null
     * when it has none.
     */
    public String getPlatformType()
    {
        DataStore data = getPlatformData();
        DataStoreElement element = data == null ? null : data.getElement("PlatformType");
        return element == null || element.getValue() == null ? null : element.getValue().toString();
    }

    /** The product of the card's latest manifest product, delivered or not, or null. */
    public PMAProduct getInstalledPMAProduct()
    {
        ManifestProduct product = getManifestProduct();
        return product == null ? null : product.getProduct();
    }

    /**
     * The product of the card's latest manifest product whose delivery the card has confirmed
     * (no staged delivery left, or a satisfied one), or null.
     */
    public PMAProduct getConfirmedInstalledPMAProduct()
    {
        ManifestProduct product = getConfirmedManifestProduct();
        return product == null ? null : product.getProduct();
    }

    /** The manifest product put on the card by the request of the tracking reference, or null. */
    public ManifestProduct getManifestProductViaRequestTrackingId(String trackingId)
    {
        if (manifest == null)
        {
            return null;
        }
        for (Iterator products = manifest.getProductsFromView(); products.hasNext();)
        {
            ManifestProduct product = (ManifestProduct)products.next();
            CardRequest request = product.getRequest();
            if (request != null && request.getCardRequestDetails() != null
                && trackingId != null && trackingId.equals(request.getCardRequestDetails().getTrackingId()))
            {
                return product;
            }
        }
        return null;
    }

    /** The card's manifest as it will be once its staged deliveries are collected. */
    public void queryManifestOptimistic(UnitOfWork uow, CardManifestHolder holder)
    {
        holder.value = buildManifest(getManifestProduct());
    }

    /** The card's manifest as the card has confirmed it. */
    public void queryManifestPessimistic(UnitOfWork uow, CardManifestHolder holder)
    {
        holder.value = buildManifest(getConfirmedManifestProduct());
    }

    /**
     * The card's product, its installed parts and what may be done to each part of the product:
     * an installed mandatory part may be updated, an installed optional part updated or deleted,
     * a mandatory part not installed loaded, an optional one loaded or left out. The stand-in keeps
     * no memory figures: they are 0.
     */
    public void queryAvailableOptions(WorkflowContext workflowContext, AvailableOptionsHolder holder)
    {
        ManifestProduct manifestProduct = getManifestProduct();
        PMAProduct product = manifestProduct == null ? null : manifestProduct.getProduct();
        SoftCardOptions options = new SoftCardOptions();
        options.currentState = currentParts(manifestProduct);
        if (product != null)
        {
            options.id = product.getId();
            options.version = product.getVersion();
            options.name = product.getName();
            List installed = new ArrayList();
            for (int i = 0; i < options.currentState.length; i++)
            {
                installed.add(options.currentState[i].part.id);
            }
            List future = new ArrayList();
            addFutureParts(future, product.getMandatoryPartList(), true, installed);
            addFutureParts(future, product.getOptionalPartList(), false, installed);
            options.futureState = (FutureProductPartInfo[])future.toArray(new FutureProductPartInfo[future.size()]);
        }
        holder.value = options;
    }

    private static void addFutureParts(List future, List parts, boolean mandatory, List installed)
    {
        for (Object element : parts)
        {
            PMAProductPart part = (PMAProductPart)element;
            FutureProductPartInfo info = new FutureProductPartInfo();
            info.part = partInfo(part);
            if (!installed.contains(part.getId()))
            {
                info.allowableActions = mandatory ? new PartAction[] { PartAction.LOAD } : new PartAction[] { PartAction.LOAD, PartAction.NONE };
            }
            else if (mandatory)
            {
                info.allowableActions = new PartAction[] { PartAction.UPDATE };
            }
            else
            {
                info.allowableActions = new PartAction[] { PartAction.UPDATE, PartAction.DELETE };
            }
            future.add(info);
        }
    }

    private ManifestProduct getConfirmedManifestProduct()
    {
        ManifestProduct confirmed = null;
        if (manifest != null)
        {
            for (Iterator products = manifest.getProductsFromView(); products.hasNext();)
            {
                ManifestProduct product = (ManifestProduct)products.next();
                if (product.getStagedDelivery() == null || product.getStagedDelivery().isSatisfied())
                {
                    confirmed = product;
                }
            }
        }
        return confirmed;
    }

    private SoftCardManifest buildManifest(ManifestProduct manifestProduct)
    {
        SoftCardManifest value = new SoftCardManifest();
        value.crdId = cardId;
        value.plastNumber = plasticNumber;
        value.PANSequenceNumber = panSequenceNumber;
        value.validFrom = validFrom == null ? 0 : validFrom.getTime();
        value.validTo = validTo == null ? 0 : validTo.getTime();
        value.status = getCardStatus();
        value.platType = getPlatformType();
        PMAProduct product = manifestProduct == null ? null : manifestProduct.getProduct();
        if (product != null)
        {
            value.prodId = product.getId();
            value.prodVersion = product.getVersion();
            value.prodName = product.getName();
        }
        value.currentPartInfoList = currentParts(manifestProduct);
        return value;
    }

    private CurrentProductPartInfo[] currentParts(ManifestProduct manifestProduct)
    {
        List current = new ArrayList();
        if (manifestProduct != null)
        {
            PMAProduct product = manifestProduct.getProduct();
            List mandatory = product == null ? new ArrayList() : product.getMandatoryPartList();
            for (Iterator parts = manifestProduct.getParts(); parts.hasNext();)
            {
                PMAProductPart part = ((ManifestProductPart)parts.next()).getPart();
                CurrentProductPartInfo info = new CurrentProductPartInfo();
                info.part = partInfo(part);
                info.isMandatory = mandatory.contains(part);
                info.validFrom = validFrom == null ? 0 : validFrom.getTime();
                info.validTo = validTo == null ? 0 : validTo.getTime();
                current.add(info);
            }
        }
        return (CurrentProductPartInfo[])current.toArray(new CurrentProductPartInfo[current.size()]);
    }

    private static ProductPartInfo partInfo(PMAProductPart part)
    {
        ProductPartInfo info = new ProductPartInfo();
        info.id = part.getId();
        info.version = part.getVersion();
        info.name = part.getName();
        info.type = part.getType();
        return info;
    }
}
