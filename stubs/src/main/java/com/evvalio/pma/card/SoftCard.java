// Stand-in for the platform's SoftCard: the persistent soft card, mapped to SOFTCARDS, with the attributes the mappings name.
package com.evvalio.pma.card;

import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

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

    /** The product installed on the card, or null when none is installed. */
    public PMAProduct getInstalledPMAProduct()
    {
        ManifestProduct installed = getManifestProduct();
        return installed == null ? null : installed.getProduct();
    }
}
