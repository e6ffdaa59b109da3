// Stand-in for the platform's Application: the persistent application, mapped to APPLICATIONS, with the attributes the mappings name.
package com.evvalio.pma.application;

import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class Application implements OperationExtension, OperationPoint, OperationSupplier, Versionable
{
    private Timestamp buildTime;
    private String builderName;
    private String applicationType;
    private String applicationVersion;
    private Boolean scriptable;
    private Timestamp installTime;
    private Integer memorySize;
    private Integer minRAMNeeded;
    private Boolean newStyle;
    private BigDecimal primaryKey;
    private String returnBlockName;
    private Timestamp validFrom;
    private Timestamp validTo;
    private VersionMark mark;
    private ValueHolderInterface appImage = new ValueHolder();
    private ValueHolderInterface extensionProfile = new ValueHolder();
    private ValueHolderInterface platformData = new ValueHolder();
    private ValueHolderInterface newBuildingDataRequired = new ValueHolder(new Vector());
    private ValueHolderInterface newPlatformsCompatibleWith = new ValueHolder(new Vector());
    private ValueHolderInterface sourcedFunctions = new ValueHolder(new Vector());
    private ValueHolderInterface businessFunctions = new ValueHolder(new Vector());

    /**
     * Builds the query that reads one Application whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Application.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The application's id. */
    public String getId()
    {
        return mark.getId();
    }

    /** The application's name. */
    public String getName()
    {
        return mark.getName();
    }

    /** The application's version. */
    public String getVersion()
    {
        return mark.getVersion();
    }

    /** The application's id and version, as "id/version". */
    public String getFullIdentifier()
    {
        return getId() + "/" + getVersion();
    }

    /** The name of the card record's return block for the application, or null for none. */
    public String getReturnBlockName()
    {
        return returnBlockName;
    }

    /** The application's type, as the ESP names it, or null. */
    public String getApplicationType()
    {
        return applicationType;
    }

    /** The version of the application's type, or null. */
    public String getApplicationVersion()
    {
        return applicationVersion;
    }

    /** The name of the builder that builds the application. */
    public String getBuilderName()
    {
        return builderName;
    }

    /** The start of the application's validity. */
    public Timestamp getValidFrom()
    {
        return validFrom;
    }

    /** The end of the application's validity. */
    public Timestamp getValidTo()
    {
        return validTo;
    }
}
