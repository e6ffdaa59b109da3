// Stand-in for the platform's SecurityDataSetGroup: the persistent security data set group, mapped to PMASEC_DATASET_GROUPS, with the attributes the mappings name.
package com.evvalio.pma.security;

import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class SecurityDataSetGroup implements DataStoreElementReferenceable
{
    private String name;
    private BigDecimal primaryKey;
    private ClassifiedSecurityDataSetGroup tl_ClassifiedSecurityDataSetGroup;
    private ValueHolderInterface securityDataSets = new ValueHolder(new Vector());

    /** The key under which the owning map holds this object. */
    public String getName()
    {
        return name;
    }

    /**
     * Builds the query that reads one SecurityDataSetGroup whose name is equal to the argument
     * "name".
     */
    public static ReadObjectQuery createLocateByNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(SecurityDataSetGroup.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("name").equal(builder.getParameter("name")));
        query.addArgument("name");
        return query;
    }
}
