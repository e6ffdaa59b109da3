// Stand-in for the platform's PMAProductPart: the persistent pma product part, mapped to PMAPRODUCT_PARTS, with the attributes the mappings name.
package com.evvalio.pma.product;

import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.application.Application;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class PMAProductPart implements OperationExtension, OperationSupplier, Versionable
{
    private Integer daysValidFor;
    private Boolean newStyle;
    private Boolean autoRenew;
    private BigDecimal primaryKey;
    private String returnBlockName;
    private String type;
    private VersionMark mark;
    private ValueHolderInterface operationExtension = new ValueHolder();
    private ValueHolderInterface platformSpecificData = new ValueHolder();
    private ValueHolderInterface platformDependentParts = new ValueHolder(new HashMap());
    private ValueHolderInterface sourcedFunctions = new ValueHolder(new Vector());

    /**
     * Builds the query that reads one PMAProductPart whose primaryKey is equal to the argument
     * "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(PMAProductPart.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The product part's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The product part's id. */
    public String getId()
    {
        return mark.getId();
    }

    /** The product part's name. */
    public String getName()
    {
        return mark.getName();
    }

    /** The product part's version. */
    public String getVersion()
    {
        return mark.getVersion();
    }

    /** The product part's id and version, as "id/version". */
    public String getFullIdentifier()
    {
        return getId() + "/" + getVersion();
    }

    /** The name of the card record's return block for the product part, or null for none. */
    public String getReturnBlockName()
    {
        return returnBlockName;
    }

    /** The part's type. */
    public String getType()
    {
        return type;
    }

    /** The part's platform dependent parts, one per platform. */
    public Collection getPlatformDependentParts()
    {
        return ((Map)platformDependentParts.getValue()).values();
    }

    /** The part's applications, or null when it has none for the platform. */
    public Application[] getApplications(PlatformType platformType)
    {
        return null;
    }
}
