// Stand-in for the platform's PMAProduct: the persistent pma product, mapped to PMAPRODUCTS, with the attributes the mappings name.
package com.evvalio.pma.product;

import java.util.List;
import java.util.ArrayList;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.util.Iterator;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.datastorage.EditElementList;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class PMAProduct implements OperationExtension, OperationSupplier, Versionable
{
    private Boolean allowCreateFromRenewReplace;
    private Boolean iinCheckingRequired;
    private Boolean cardSecurityNotificationRequired;
    private BigDecimal primaryKey;
    private String returnBlockName;
    private Timestamp validFrom;
    private Timestamp validTo;
    private VersionMark mark;
    private ValueHolderInterface creationFulfilment = new ValueHolder();
    private EditElementList editElementList;
    private ValueHolderInterface mandatoryParts = new ValueHolder();
    private ValueHolderInterface operationExtension = new ValueHolder();
    private ValueHolderInterface optionalParts = new ValueHolder();
    private ValueHolderInterface platformSpecificData = new ValueHolder();
    private ValueHolderInterface renewalFulfilment = new ValueHolder();
    private ValueHolderInterface replacementFulfilment = new ValueHolder();
    private ValueHolderInterface updateFulfilment = new ValueHolder();
    private ValueHolderInterface issuerTransportKeys = new ValueHolder(new Vector());
    private ValueHolderInterface uploadTransportKeys = new ValueHolder(new Vector());
    private ValueHolderInterface possibleComponents = new ValueHolder(new Vector());
    private ValueHolderInterface retainedPersoDataItems = new ValueHolder();

    /**
     * Builds the query that reads one PMAProduct whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(PMAProduct.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The product's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The product's id. */
    public String getId()
    {
        return mark.getId();
    }

    /** The product's name. */
    public String getName()
    {
        return mark.getName();
    }

    /** The product's version. */
    public String getVersion()
    {
        return mark.getVersion();
    }

    /** The product's production status: 1 production, 0 test. */
    public int getProductionStatus()
    {
        return mark.getProductionStatus();
    }

    /** The product's id and version, as "id/version". */
    public String getFullIdentifier()
    {
        return getId() + "/" + getVersion();
    }

    /** The name of the card record's return block for the product, or null for none. */
    public String getReturnBlockName()
    {
        return returnBlockName;
    }

    /** Whether a card record is reported for the product's cards. */
    public boolean getCardSecurityNotificationRequired()
    {
        return Boolean.TRUE.equals(cardSecurityNotificationRequired);
    }

    /**
     * The product with the id given, in the product scope of the context when it has one; of
     * several versions, the highest. Null when there is none.
     */
    public static PMAProduct locate(WorkflowContext workflowContext, String productId)
    {
        ExpressionBuilder product = new ExpressionBuilder();
        Expression expression = product.get("mark").get("id").equal(productId);
        Scope scope = workflowContext.getProductLocationScope();
        if (scope != null)
        {
            expression = expression.and(product.get("mark").get("area").get("scope").equal(scope));
        }
        ReadAllQuery query = new ReadAllQuery(PMAProduct.class, expression);
        query.addOrdering(product.get("mark").get("version").descending());
        query.conformResultsInUnitOfWork();
        Vector products = (Vector)workflowContext.getUnitOfWork().executeQuery(query);
        return products.isEmpty() ? null : (PMAProduct)products.firstElement();
    }

    /** The area the product belongs to. */
    public Area getArea()
    {
        return mark.getArea();
    }

    /** The product's mandatory parts. */
    public List getMandatoryPartList()
    {
        TL_PartGrouper grouper = (TL_PartGrouper)mandatoryParts.getValue();
        return grouper == null ? new ArrayList() : grouper.getParts();
    }

    /** The product's optional parts. */
    public List getOptionalPartList()
    {
        TL_PartGrouper grouper = (TL_PartGrouper)optionalParts.getValue();
        return grouper == null ? new ArrayList() : grouper.getParts();
    }

    /**
     * The product's part of the id, mandatory or optional, or null. The stand-in keeps one part
     * per id for every platform, so the platform type does not change the answer.
     */
    public PMAProductPart getProductPart(String partId, String platformType)
    {
        List parts = new ArrayList(getMandatoryPartList());
        parts.addAll(getOptionalPartList());
        for (Object part : parts)
        {
            if (((PMAProductPart)part).getId().equals(partId))
            {
                return (PMAProductPart)part;
            }
        }
        return null;
    }

    /**
     * The product of that id and version, in the product scope of the context when it has one, or
     * null.
     */
    public static PMAProduct locate(WorkflowContext workflowContext, String productId, String version)
    {
        ExpressionBuilder product = new ExpressionBuilder();
        Expression expression = product.get("mark").get("id").equal(productId).and(product.get("mark").get("version").equal(version));
        Scope scope = workflowContext.getProductLocationScope();
        if (scope != null)
        {
            expression = expression.and(product.get("mark").get("area").get("scope").equal(scope));
        }
        return (PMAProduct)workflowContext.getUnitOfWork().readObject(PMAProduct.class, expression);
    }

    /** The start of the product's validity. */
    public Timestamp getValidFrom()
    {
        return validFrom;
    }

    /** The end of the product's validity. */
    public Timestamp getValidTo()
    {
        return validTo;
    }

    /** The components (FullComponentSpecification) the product may be issued on. */
    public Iterator getPossibleComponents()
    {
        return ((Vector)possibleComponents.getValue()).iterator();
    }

    /** The product's mandatory parts, or null when it has none. */
    public PMAProductPart[] getMandatoryParts(PlatformType platformType)
    {
        TL_PartGrouper grouper = (TL_PartGrouper)mandatoryParts.getValue();
        if (grouper == null)
        {
            return null;
        }
        Vector parts = grouper.getParts();
        return (PMAProductPart[])parts.toArray(new PMAProductPart[parts.size()]);
    }

    /** The product's extension profile (the card operations it supports). */
    public ExtensionProfile getExtensionProfile()
    {
        ExtensionProfile profile = (ExtensionProfile)operationExtension.getValue();
        return profile == null ? new ExtensionProfile() : profile;
    }
}
