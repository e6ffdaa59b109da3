// Stand-in for the platform's SecurityDataSet: the persistent security data set, mapped to SECURITY_DATA_SETS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.sessions.UnitOfWork;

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

    /** The set's item of the given name, or null. */
    public SecurityData getSecurityData(String name)
    {
        for (Iterator elements = ((Vector)securityDataElements.getValue()).iterator(); elements.hasNext();)
        {
            SecurityData data = ((SecurityDataElement)elements.next()).getSecurityData();
            if (data != null && name.equals(data.getName()))
            {
                return data;
            }
        }
        return null;
    }
}
