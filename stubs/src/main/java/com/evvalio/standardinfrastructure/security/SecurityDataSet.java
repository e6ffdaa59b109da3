// Stand-in for the platform's SecurityDataSet: the persistent security data set, mapped to SECURITY_DATA_SETS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.Vector;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class SecurityDataSet implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;
    private SecurityDataSetTemplate template;
    private ValueHolderInterface securityDataElements = new ValueHolder(new Vector());

    /**
     * The security data set of the name in the scope, read in the unit of work, or null when the
     * scope has none.
     */
    public static SecurityDataSet locate(UnitOfWork uow, Scope scope, String name)
    {
        ExpressionBuilder set = new ExpressionBuilder();
        ReadObjectQuery query = new ReadObjectQuery(SecurityDataSet.class,
            set.get("mark").get("name").equal(name).and(set.get("mark").get("area").get("scope").equal(scope)));
        query.conformResultsInUnitOfWork();
        return (SecurityDataSet)uow.executeQuery(query);
    }

    /** The element of the set with the name, or null. */
    public SecurityData getSecurityData(String name)
    {
        for (Object element : (Vector)securityDataElements.getValue())
        {
            if (element instanceof KeySecurityData && name.equals(((KeySecurityData)element).getName()))
            {
                return (SecurityData)element;
            }
        }
        return null;
    }
}
