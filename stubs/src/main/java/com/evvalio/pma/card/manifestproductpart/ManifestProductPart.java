// Stand-in for the platform's ManifestProductPart: the persistent manifest product part, mapped to MANIFEST_PMAPRODUCT_PARTS, with the attributes the mappings name.
package com.evvalio.pma.card.manifestproductpart;

import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ManifestProductPart implements DataGatheringNode, ManifestProductPartVisitable
{
    private Timestamp dateCreated;
    private BigDecimal primaryKey;
    private Integer status;
    private BigDecimal partOID;
    private BOMDataStore billOfMaterials;
    private LocalDataSourceRegistry dataSources;
    private ManifestProduct tl_product;
    private ValueHolderInterface applications = new ValueHolder(new Vector());

    /** An empty manifest part, as the persistence builds it before reading a row. */
    public ManifestProductPart()
    {
    }

    /** The manifest part of the product part (by its key) in the manifest product, created now. */
    public ManifestProductPart(BigDecimal partOID, ManifestProduct product)
    {
        this.partOID = partOID;
        this.tl_product = product;
        this.dateCreated = new Timestamp(System.currentTimeMillis());
        this.status = Integer.valueOf(0);
    }

    /** The product part the manifest part installs. */
    public PMAProductPart getPart()
    {
        return (PMAProductPart)WorkflowServices.getUnitOfWork().readObject(PMAProductPart.class, new ExpressionBuilder().get("primaryKey").equal(partOID));
    }

    /** The manifest product the part belongs to. */
    public ManifestProduct getManifestProduct()
    {
        return tl_product;
    }

    /** The manifest applications of the part, in order. */
    public Iterator getManifestApplications()
    {
        return ((Vector)applications.getValue()).iterator();
    }

    /** The product part's id and version, as "id/version". */
    public String getFullIdentifier()
    {
        return getPart().getFullIdentifier();
    }
}
