// Stand-in for the platform's FullComponentSpecification: the persistent full component specification, mapped to FULL_COMPONENT_SPECIFICATIONS, with the attributes the mappings name.
package com.evvalio.pma.platform;

import com.evvalio.pma.datastorage.EditElementList;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class FullComponentSpecification implements OperationExtension, OperationPoint, OperationSupplier, Versionable
{
    private String cardBrokerName;
    private String gpVersion;
    private String gpIIN;
    private BigDecimal primaryKey;
    private VersionMark mark;
    private EditElementList editElementList;
    private ValueHolderInterface operationExtension = new ValueHolder();
    private ValueHolderInterface platformSpecificData = new ValueHolder();
    private PlatformType platformType;

    /**
     * Builds the query that reads one FullComponentSpecification whose primaryKey is equal to the
     * argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(FullComponentSpecification.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /** The stock reference of the component: its id. */
    public String getStockReference()
    {
        return mark.getId();
    }

    /** The component whose stock reference is given, in the scope (any scope when null), or null when there is none. */
    public static FullComponentSpecification locateByStockReference(UnitOfWork uow, String stockReference, Scope scope)
    {
        ExpressionBuilder component = new ExpressionBuilder();
        if (scope == null)
        {
            return (FullComponentSpecification)uow.readObject(FullComponentSpecification.class,
                component.get("mark").get("id").equal(stockReference));
        }
        return (FullComponentSpecification)uow.readObject(FullComponentSpecification.class,
            component.get("mark").get("id").equal(stockReference).and(component.get("mark").get("area").get("scope").equal(scope)));
    }

    /** The classification of the version trails of component specifications. */
    public static String getVersionClassification()
    {
        return "FullComponentSpecification";
    }

    /** The component's platform. */
    public PlatformType getPlatformType()
    {
        return platformType;
    }

    /** The name of the card broker of the component, or null. */
    public String getCardBrokerName()
    {
        return cardBrokerName;
    }

    /** The component's id. */
    public String getId()
    {
        return mark.getId();
    }

    /** The component's version. */
    public String getVersion()
    {
        return mark.getVersion();
    }
}
