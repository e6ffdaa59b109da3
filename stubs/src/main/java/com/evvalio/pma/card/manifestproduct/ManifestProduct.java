// Stand-in for the platform's ManifestProduct: the persistent manifest product, mapped to MANIFEST_PMAPRODUCTS, with the attributes the mappings name.
package com.evvalio.pma.card.manifestproduct;

import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.stageddelivery.StagedDelivery;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ManifestProduct implements DataGatheringNode
{
    private Timestamp dateCreated;
    private Integer m_orderingindex;
    private BigDecimal primaryKey;
    private Integer status;
    private BigDecimal productOID;
    private BOMDataStore billOfMaterials;
    private LocalDataSourceRegistry dataSources;
    private SoftCard tl_owner;
    private ValueHolderInterface request = new ValueHolder();
    private StagedDelivery stagedDelivery;
    private ValueHolderInterface parts = new ValueHolder(new Vector());

    /** An empty manifest product, as the persistence builds it before reading a row. */
    public ManifestProduct()
    {
    }

    /**
     * The manifest of the product (by its key) installed on the card, created now.
     */
    public ManifestProduct(BigDecimal productOID, SoftCard owner)
    {
        this.productOID = productOID;
        this.tl_owner = owner;
        this.dateCreated = new Timestamp(System.currentTimeMillis());
        this.m_orderingindex = Integer.valueOf(0);
        this.status = Integer.valueOf(0);
    }
    /** The card the product is installed on. */
    public SoftCard getOwner()
    {
        return tl_owner;
    }


    /**
     * The manifest of the product (by its key) put on the card by the request, at the position
     * given among the card's manifest products, created now.
     */
    public ManifestProduct(BigDecimal productOID, SoftCard owner, CardRequest request, int orderingIndex)
    {
        this(productOID, owner);
        this.request.setValue(request);
        this.m_orderingindex = Integer.valueOf(orderingIndex);
    }

    /** Adds the manifest part of the product part (by its key) after the others. */
    public void addPart(BigDecimal partOID)
    {
        ((Vector)parts.getValue()).add(new ManifestProductPart(partOID, this));
    }

    /** The product the manifest product installs. */
    public PMAProduct getProduct()
    {
        return (PMAProduct)WorkflowServices.getUnitOfWork().readObject(PMAProduct.class, new ExpressionBuilder().get("primaryKey").equal(productOID));
    }

    /** The manifest parts of the product, in order. */
    public Iterator getParts()
    {
        return ((Vector)parts.getValue()).iterator();
    }

    /** The delivery staged for the product, or null. */
    public StagedDelivery getStagedDelivery()
    {
        return stagedDelivery;
    }

    /** Stages the delivery of the product to the card. */
    public void setStagedDelivery(StagedDelivery stagedDelivery)
    {
        this.stagedDelivery = stagedDelivery;
    }

    /** The request that put the product on the card. */
    public CardRequest getRequest()
    {
        return (CardRequest)request.getValue();
    }
}
