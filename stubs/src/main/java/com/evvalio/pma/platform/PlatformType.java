// Stand-in for the platform's PlatformType: the persistent platform type, mapped to PLATFORM_TYPES, with the attributes the mappings name.
package com.evvalio.pma.platform;

import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class PlatformType implements OperationExtension, OperationPoint, OperationSupplier, Versionable
{
    private Boolean newStyle;
    private String packagerName;
    private BigDecimal primaryKey;
    private String sdsDestination;
    private VersionMark mark;
    private OS OS;
    private ValueHolderInterface operationExtension = new ValueHolder();
    private ValueHolderInterface platformSpecificData = new ValueHolder();
    private Processor processor;
    private Vector newAddingDataRequirement = new Vector();
    private Vector newDeletingDataRequirement = new Vector();

    /**
     * Builds the query that reads one PlatformType whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(PlatformType.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The name of the packager of the platform, or null. */
    public String getPackagerName()
    {
        return packagerName;
    }

    /** The platform's id. */
    public String getId()
    {
        return mark == null ? null : mark.getId();
    }

    /** The platform's version. */
    public String getVersion()
    {
        return mark == null ? null : mark.getVersion();
    }
}
